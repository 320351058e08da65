/*
 * Runs PopupPresenter against the HTTP server from OnBackend and talks to it through its
 * IDownloadService binder, recording the callback's progress, status and removal events as
 * strings. Slow work is awaited by polling: await() idles the main looper between sleeps, while
 * markCleared() and the DAO loops only sleep. The last two tests open the player screen with
 * HostServices as the context shadow, so its bindService reaches real services, and check the
 * free-download count.
 */
package com.app.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.app.host.HostServices;
import com.app.host.OnBackend;
import com.app.styleable.Constants;
import com.app.styleable.MusicApplication;
import com.app.styleable.PlayApi;
import com.app.styleable.PrefsUtil;
import com.fn.nnn.iu.PlayActivity;
import com.fn.nnn.iu.bdialog.LookAdPopup;
import com.happymusic.music.downloader.free.online.offline.music.R;
import com.library.musicplay.IDownloadService;
import com.library.musicplay.MusicPlayCallbackStub;
import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.MusicEntityDao;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

// Downloads from the player screen and through the download service's binder, against the
// backend stand-in.
@RunWith(RobolectricTestRunner.class)
public class PopupPresenterTest extends OnBackend {
    /**
     * Each entry is an event word followed by a song id, matched exactly by await().
     */
    final List<String> events = new ArrayList<>();
    PopupPresenter service;
    IDownloadService binder;

    final MusicPlayCallbackStub callback = new MusicPlayCallbackStub.Stub() {
        public void onProgressUpdate(String songId, int progress, String progressString) {
            events.add("progress " + songId);
        }

        // A status change is recorded as failed; the tests only expect one after a failure.
        public void onSongStatusChanged(String songId) {
            events.add("failed " + songId);
        }

        public void onSongRemoved(String songId) {
            events.add("removed " + songId);
        }
    };

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // What the phone does with the provider the okdownload AAR declares.
        Robolectric.setupContentProvider(OkDownloadProvider.class, app.getPackageName() + ".com.liulishuo.okdownload");
        // A phone's storage has room; Robolectric reports none, and okdownload checks it.
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19);
        service = Robolectric.buildService(PopupPresenter.class).create().get();
        binder = IDownloadService.Stub.asInterface(service.onBind(new Intent()));
        binder.registerCallback(callback);
    }

    /**
     * Only the id, the isMv flag and the url are set; tests pass a null url for songs the server
     * knows by id, or a full URL to aim at another server.
     */
    static MusicEntity song(String id, int isMv, String url) {
        MusicEntity e = new MusicEntity();
        e.setId(id);
        e.setIs_mv(isMv);
        e.setUrl(url);
        return e;
    }

    boolean await(String event) throws InterruptedException {
        // Up to 400 rounds of 20 ms, about 8 s; idling after each sleep runs main-looper tasks so
        // events posted there get recorded.
        for (int i = 0; i < 400 && !events.contains(event); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return events.contains(event);
    }

    // The downloading mark is cleared off the main thread after a failure.
    static boolean markCleared(MusicEntity song) throws InterruptedException {
        // Up to 100 rounds of 20 ms, about 2 s; only sleeping, no looper idling.
        for (int i = 0; i < 100 && MusicApplication.getInstance().getView().isSaved(song); i++) {
            Thread.sleep(20);
        }
        return !MusicApplication.getInstance().getView().isSaved(song);
    }

    @Test
    public void downloadWritesTheFileAndMarksTheSongDownloaded() throws Exception {
        MusicEntity song = song("rn01", 1, null);
        binder.download(song);
        // The song is listed as downloading as soon as download() returns.
        assertEquals(song, binder.getDownloadingList().get(0));
        // The removed event marks the end of a finished transfer, with at least one progress event
        // before it.
        assertTrue(await("removed rn01"));
        assertTrue(events.contains("progress rn01"));
        // The saved file, named by the song id alone in downloadDir, has the same size as the
        // server's data file.
        assertEquals(new File("stubs/server/data/media/rn01.wav").length(), new File(Constants.downloadDir, "rn01").length());
        assertFalse(binder.isDownloading(song));
        MusicEntity stored = null;
        // The database row is updated after the callback, so it is polled for about 2 s.
        for (int i = 0; i < 100 && (stored == null || !stored.getIsDownloadSuccess()); i++) {
            Thread.sleep(20);
            stored = MusicApplication.getInstance().getDaoSession().getMusicEntityDao().load("rn01");
        }
        assertTrue(stored.getIsDownloadSuccess());
    }

    @Test
    public void unknownSongFailsAfterEverySource() throws Exception {
        MusicEntity song = song("nope", 1, null);
        binder.download(song);
        // Every source fails for an id the server does not know, and then the url_failed toast is
        // shown.
        assertTrue(await("failed nope"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.url_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(binder.getDownloadingList().isEmpty());
        assertTrue(markCleared(song));
        // A failed song can be downloaded again: the retry is accepted and listed as downloading.
        binder.download(song);
        assertTrue(binder.isDownloading(song));
    }

    @Test
    public void failedTransferIsRetriedOnceThenReported() throws Exception {
        // Each attempt is a GET (okdownload's trial) and, as it gets no length, a HEAD.
        List<String> gets = new ArrayList<>();
        // Port 0 on loopback lets the system pick a free port for a server that answers every
        // request with 500 and no body (length -1).
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", ex -> {
            // Counting GETs counts attempts.
            if (ex.getRequestMethod().equals("GET")) gets.add(ex.getRequestURI().getPath());
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        failing.start();
        try {
            MusicEntity song = song("x1", 0, "http://127.0.0.1:" + failing.getAddress().getPort() + "/x1");
            binder.download(song);
            assertTrue(await("failed x1"));
            assertTrue(markCleared(song));
            // The pause and extra idle give a third attempt or a second failed event time to
            // appear before counting.
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
            // 2 GETs are the first attempt plus one retry, and the failure is reported only once.
            assertEquals(2, gets.size());
            assertEquals(1, events.stream().filter("failed x1"::equals).count());
        } finally {
            failing.stop(0);
        }
    }

    @Test
    public void offlineDownloadLeavesNoSongMarked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A null active network makes the connectivity check report no network.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        List<MusicEntity> songs = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            songs.add(song("off" + i, 1, null));
            binder.download(songs.get(i));
            // Each of the 40 requests is refused at once with the request_unavailable toast.
            assertEquals(app.getString(R.string.request_unavailable), ShadowToast.getTextOfLatestToast());
        }
        // Every song is stored by at least one of its two writes, and then cleared.
        MusicEntityDao dao = MusicApplication.getInstance().getDaoSession().getMusicEntityDao();
        // Waits up to 250 rounds of 20 ms, about 5 s, for every song's row.
        for (int i = 0; i < 250 && songs.stream().anyMatch(s -> dao.load(s.getId()) == null); i++) {
            Thread.sleep(20);
        }
        for (MusicEntity s : songs) {
            assertNotNull(dao.load(s.getId()));
            assertTrue(s.getId(), markCleared(s));
        }
        // A write that came late would have marked a song again.
        Thread.sleep(300);
        for (MusicEntity s : songs) {
            assertFalse(s.getId(), MusicApplication.getInstance().getView().isSaved(s));
        }
    }

    @Test
    public void cancelAndRemoveDropsTheRow() throws Exception {
        MusicEntity song = song("rn02", 1, null);
        binder.download(song);
        // Cancelling right after starting drops the song and reports removal before the call
        // returns, with no waiting.
        binder.cancelAndRemove(song);
        assertTrue(events.contains("removed rn02"));
        assertFalse(binder.isDownloading(song));
    }

    @Test
    public void restartedServiceShowsTheNotificationWithoutAnIntent() {
        // A null intent, as the system passes when it restarts a sticky service; notification id 2
        // must still appear.
        service.onStartCommand(null, 0, 1);
        NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(nm).getNotification(2));
    }

    // The player screen bound to the services as on a phone (HostServices).
    PlayActivity playScreen() {
        // blockingFirst waits on the test thread for the first configuration the API returns, and
        // it is stored before the screen is built.
        MusicApplication.getInstance().setAdConfig(PlayApi.getConfig().blockingFirst(), 0);
        // setup() takes the activity through create, start and resume; its bindService calls go
        // through HostServices.
        return Robolectric.buildActivity(PlayActivity.class).setup().get();
    }

    @Test
    @Config(shadows = HostServices.class)
    public void downloadFromThePlayerScreenSpendsOneFreeDownload() throws Exception {
        MusicEntity song = song("rn04", 1, null);
        PlayActivity activity = playScreen();
        activity.downloadMusic(song);
        // With no stored count the read default is 20, so one download leaves 19.
        assertEquals(19, PrefsUtil.getInt(RuntimeEnvironment.getApplication(), "DOWNLOAD_COUNT", 20));
        assertTrue(activity.playerService.isDownloading(song));
    }

    @Test
    @Config(shadows = HostServices.class)
    public void noFreeDownloadLeftOffersTheAdAndStartsNothing() throws Exception {
        // No free downloads are left before the screen opens.
        PrefsUtil.putInt(RuntimeEnvironment.getApplication(), "DOWNLOAD_COUNT", 0);
        PlayActivity activity = playScreen();
        activity.downloadMusic(song("rn05", 1, null));
        LookAdPopup popup = (LookAdPopup) ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        // Clicking this view of the popup and idling must leave the count at 0 and start no
        // download.
        popup.findViewById(R.id.a1_).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, PrefsUtil.getInt(RuntimeEnvironment.getApplication(), "DOWNLOAD_COUNT", 20));
        assertTrue(activity.playerService.getDownloadingList().isEmpty());
    }
}
