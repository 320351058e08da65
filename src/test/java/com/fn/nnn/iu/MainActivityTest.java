/*
 * Starts MainActivity through Robolectric and checks what it builds from shared state. That state
 * is the MediaStore rows served by AudioProvider, the lists in the app's DAO session, the
 * permission grant, and the AppConfig fields that decide which prompt shows. setUp makes RxJava's
 * io scheduler run inline and registers AudioProvider under the media authority, so a scan
 * finishes inside start(). start() idles the main looper and records each controller so tearDown
 * can destroy it. Tests set config fields and preference keys before start(), since the activity
 * reads them while starting.
 */
package com.fn.nnn.iu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.app.popup.LaunchService;
import com.app.popup.PopupPresenter;
import com.app.styleable.AppConfig;
import com.core.gamecore.AdSdk;
import com.app.styleable.EventBusManager;
import com.app.styleable.LocalMusicChangedEvent;
import com.app.styleable.MainActivity2;
import com.app.styleable.MusicListRefreshEvent;
import com.app.styleable.PrefsUtil;
import com.fn.nnn.iu.bdialog.CaozuoPopup;
import com.fn.nnn.iu.bdialog.PingjiaPopup;
import com.fn.nnn.iu.bdialog.TongbuPopup;
import com.fn.nnn.iu.bdialog.UpdatePopup;
import com.fn.nnn.iu.bdialog.XinjianPopup;
import com.happymusic.music.downloader.free.online.offline.music.R;
import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import server.BackendServer;

// Home as the app joins it: the scan, the lists and songs, the prompts and the list actions.
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    final MainActivity2 app = (MainActivity2) RuntimeEnvironment.getApplication();
    final List<ActivityController<MainActivity>> started = new ArrayList<>();
    /**
     * The application's own AppConfig object, which tests change in place before starting the
     * screen.
     */
    AppConfig config;

    // The device's MediaStore audio table: rows until deleted.
    public static class AudioProvider extends ContentProvider {
        /**
         * Static, so the rows are shared with the provider instance Robolectric creates. setUp
         * clears them before each test.
         */
        static final List<Object[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Ignores projection, selection and order and returns every row in this column order.
            // Rows must match it: id, title, artist, album, duration.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "title", "artist", "album", "duration"});
            for (Object[] row : rows) cursor.addRow(row);
            return cursor;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Removes the row whose id equals the id at the end of the URI and returns 1 if one
            // went, else 0. row[0] must be a boxed Long, as addAudio stores it, or the cast fails.
            return rows.removeIf(row -> (long) row[0] == ContentUris.parseId(uri)) ? 1 : 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Counts LocalMusicChangedEvent posts on the app-wide bus, so a test can check that one scan
     * announces itself once.
     */
    public static class ScanListener {
        int scans;

        @Subscribe
        public void onScan(LocalMusicChangedEvent event) {
            scans++;
        }
    }

    @Before
    public void setUp() {
        // Work scheduled on io runs on the calling thread, so the scan and its DAO writes are done
        // before start() returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AudioProvider.rows.clear();
        // Registers AudioProvider under the media authority, so MediaStore queries from the
        // activity reach it.
        Robolectric.setupContentProvider(AudioProvider.class, "media");
        config = app.getAdConfig();
        // Home needs neither service; they stay unbound.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, LaunchService.class));
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, PopupPresenter.class));
    }

    @After
    public void tearDown() {
        // Off the app-wide bus again.
        for (ActivityController<MainActivity> controller : started) controller.destroy();
        RxJavaPlugins.reset();
    }

    MainActivity start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(controller);
        // Idles the main looper so work posted during setup runs before the test reads the views.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    void addAudio(int count) {
        // Ids run from 1 to count as Long and titles are Song 1 and up. Duration is 1000 ms times
        // the id, so song 3 lasts 3000.
        for (long i = 1; i <= count; i++) AudioProvider.rows.add(new Object[]{i, "Song " + i, "Artist", "Album", 1000L * i});
    }

    void addLists(int count) {
        // The null first argument leaves the id to the DAO. Names run from List 1 upward in
        // insertion order.
        for (int i = 1; i <= count; i++) app.getDaoSession().getSongListEntityDao().insert(new SongListEntity(null, "List " + i, "", ""));
    }

    @Test
    public void scanStoresTheDevicesAudioAsLocalSongs() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        addAudio(3);
        ScanListener subscriber = new ScanListener();
        EventBusManager.getInstance().register(subscriber);
        // Unregistering in finally keeps a failing start from leaving the listener on the bus for
        // later tests.
        try {
            start();
        } finally {
            EventBusManager.getInstance().unregister(subscriber);
        }
        List<MusicEntity> stored = app.getDaoSession().getMusicEntityDao().loadAll();
        assertEquals(3, stored.size());
        // Stored songs are keyed by the full content URI of the audio item, built from its
        // MediaStore id.
        MusicEntity first = app.getDaoSession().getMusicEntityDao().load(
                ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 1).toString());
        assertEquals("Song 1", first.getTitle());
        // A local song's URL is the same content URI as its id.
        assertEquals(first.getId(), first.getUrl());
        assertTrue(first.getIsLocalMusic());
        assertEquals(1, subscriber.scans);
    }

    @Test
    public void homeShowsTheFirstSixListsAndTenOfTheSongs() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        addAudio(12);
        addLists(7);
        MainActivity main = start();
        // Seven lists are stored but only the first six are shown, in insertion order. Of twelve
        // songs, ten are shown, and the HashSet check below confirms they are distinct.
        assertEquals(6, main.binding.songGrid.getChildCount());
        List<String> names = new ArrayList<>();
        for (SongListEntity list : main.songListAdapter.getData()) names.add(list.getName());
        assertEquals(List.of("List 1", "List 2", "List 3", "List 4", "List 5", "List 6"), names);
        assertEquals(10, main.binding.songRecycler.getChildCount());
        assertEquals(10, new HashSet<>(main.musicAdapter.getData()).size());
    }

    @Test
    public void withoutTheStoragePermissionStoredListsStillShow() {
        // Without a grant the scan stores no songs and a permission request is left pending, while
        // the lists still load from the DAO.
        addAudio(2);
        addLists(2);
        MainActivity main = start();
        assertEquals(2, main.songListAdapter.getData().size());
        assertEquals(0, main.musicAdapter.getData().size());
        assertTrue(shadowOf(main).getLastRequestedPermission() != null);
    }

    @Test
    public void buttonsOpenTheirScreens() {
        MainActivity main = start();
        // Each row holds a view, the activity it should start and the expected INTENT_KEY extra.
        // -1 is also the default getIntExtra returns when the extra is absent.
        Object[][] buttons = {{main.binding.searchButton, SousuoActivity.class, -1}, {main.binding.settingsButton, SettingActivity.class, -1},
                {main.binding.editButton, EditSonglistActivity.class, -1}, {main.binding.editFromButton, EditSonglistActivity.class, -1},
                {main.binding.tab1Button, MusicActivity.class, 1}, {main.binding.tab2Button, MusicActivity.class, 2},
                {main.binding.tab3Button, MusicActivity.class, 3}, {main.binding.tab3AltButton, MusicActivity.class, 3}};
        for (Object[] button : buttons) {
            ((View) button[0]).performClick();
            // getNextStartedActivity consumes the intent, so each click is checked against the
            // start it caused.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) button[1]).getName(), next.getComponent().getClassName());
            assertEquals(button[2], next.getIntExtra("INTENT_KEY", -1));
        }
    }

    @Test
    public void ratingPromptOnTheThirdStartOnlyUntilRated() throws Exception {
        // Two starts show no dialog, and the third shows PingjiaPopup.
        start();
        start();
        assertNull(ShadowDialog.getLatestDialog());
        start();
        PingjiaPopup rating = (PingjiaPopup) ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        while (rating.mStarView.getIsAnimator()) Thread.sleep(50);
        // With five stars, tapping a1_ closes the dialog, stores RATINGGO and opens the store page
        // for this package.
        rating.mStarView.setRating(5);
        rating.findViewById(R.id.a1_).performClick();
        assertFalse(rating.isShowing());
        assertTrue(PrefsUtil.getBoolean(app, "RATINGGO", false));
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
        // Writing 2 to RATINGMAIN_ restores the state before the third start. With RATINGGO stored
        // no new dialog appears, so the latest is still the old one.
        PrefsUtil.putInt(app, "RATINGMAIN_", 2);
        start();
        assertTrue(ShadowDialog.getLatestDialog() == rating);
    }

    @Test
    public void oneStartShowsOnlyTheFirstDuePrompt() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        // Makes every prompt due at once: an error prompt, a forced update, an upgrade value of
        // 1000 and a due PingjiaPopup. Each later start clears one condition, which shows the
        // order: error dialog, then UpdatePopup, then the store upgrade intent, then PingjiaPopup.
        PrefsUtil.putInt(app, "RATINGMAIN_", 2);
        config.promptType = 1;
        config.promptContent = "Service moved";
        config.mandatoryUp = 1;
        config.upgrade = 1000;
        MainActivity main = start();
        // Only the error dialog is shown, so everything else is held back on that start.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals("Service moved", shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertNull(shadowOf(main).getNextStartedActivityForResult());

        config.promptType = 0;
        // RATINGMAIN_ is rewritten before each start so PingjiaPopup stays due throughout.
        PrefsUtil.putInt(app, "RATINGMAIN_", 2);
        main = start();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpdatePopup);
        assertNull(shadowOf(main).getNextStartedActivityForResult());

        config.mandatoryUp = 0;
        PrefsUtil.putInt(app, "RATINGMAIN_", 2);
        main = start();
        // The dialog count stays at two, because the upgrade appears as a store intent started for
        // result rather than as a dialog.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        ShadowActivity.IntentForResult upgrade = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("market://details?id=" + app.getPackageName(), upgrade.intent.getDataString());

        config.upgrade = 0;
        PrefsUtil.putInt(app, "RATINGMAIN_", 2);
        start();
        // With every earlier condition cleared, PingjiaPopup finally shows as the third dialog.
        assertEquals(3, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getLatestDialog() instanceof PingjiaPopup);
    }

    @Test
    public void anUpgradeIsOfferedOncePerVersion() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        config.upgrade = 1000;
        assertTrue(shadowOf(start()).getNextStartedActivityForResult() != null);
        // The second start offers nothing, so the offer is remembered across starts for the same
        // upgrade value.
        assertNull(shadowOf(start()).getNextStartedActivityForResult());
    }

    @Test
    public void actionSheetLetsGoOfTheAdListenerWithItsScreen() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        CaozuoPopup actions = new CaozuoPopup(controller.get());
        // Destroying the screen must also remove the popup's reward listener from the AdSdk
        // singleton's list.
        controller.destroy();
        assertFalse(AdSdk.instance.listeners.contains(actions.mRewardListener));
    }

    @Test
    public void errorDialogStaysAndSendsToTheSupportApp() {
        config.promptType = 1;
        config.packageName = "com.example.support";
        start();
        Dialog error = ShadowDialog.getLatestDialog();
        ((android.app.AlertDialog) error).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(error.isShowing());
        assertEquals("market://details?id=com.example.support", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void forcedUpdateOkOpensTheStore() {
        config.mandatoryUp = 1;
        config.mandatoryContent = "Please update";
        start();
        UpdatePopup update = (UpdatePopup) ShadowDialog.getLatestDialog();
        // The UpdatePopup shows mandatoryContent as its text, and a1_ both closes it and opens
        // this app's store page.
        assertEquals("Please update", update.mTvName.getText().toString());
        update.findViewById(R.id.a1_).performClick();
        assertFalse(update.isShowing());
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void firstLaunchSyncImportsTheSharedListAfterTheGrant() throws Exception {
        // Port 0 asks for any free port, and port() supplies the one used for BASE_URL.
        BackendServer server = BackendServer.start(0, new File("stubs/server/data"));
        try {
            PrefsUtil.putString(app, "BASE_URL", "http://127.0.0.1:" + server.port() + "/");
            // With sourcePk equal to this package plus the request key and value, the first start
            // syncs the shared list named Rainy Mix.
            config.sourcePk = app.getPackageName();
            config.requestKey = "Rainy Mix";
            config.requestVal = "rainy-mix";
            MainActivity main = start();
            // The activity asked for storage at start. The grant is set on the shadow before
            // onRequestPermissionsResult is called with the same request code, so the activity
            // sees the permission held when it reacts.
            ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
            shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
            main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
            // Idling lets the posted sync finish. The sync popup is closed, the imported list
            // comes first, three song links are stored and FIRST_LUNCH3 is set.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(main.syncPopup.isShowing());
            SongListEntity imported = main.songListAdapter.getData().get(0);
            assertEquals("Rainy Mix", imported.getName());
            assertEquals(3, app.getDaoSession().getSongListMusicEntityDao().queryBuilder().list().size());
            assertTrue(PrefsUtil.getBoolean(app, "FIRST_LUNCH3", false));
        } finally {
            server.stop();
        }
    }

    @Test
    public void listsCreatedAndDeletedFromThePopupsReachHome() {
        MainActivity main = start();
        XinjianPopup create = new XinjianPopup(main);
        create.showSongList(null);
        create.mEtName.setText("Road");
        // Saving through a1_ closes the popup, and after the looper idles, the home adapter shows
        // the new list first.
        create.findViewById(R.id.a1_).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(create.isShowing());
        SongListEntity road = main.songListAdapter.getItem(0);
        assertEquals("Road", road.getName());

        CaozuoPopup actions = new CaozuoPopup(main);
        actions.bindSongList(road);
        // ni deletes the bound list from both the home adapter and the DAO.
        actions.findViewById(R.id.ni).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, main.songListAdapter.getData().size());
        assertNull(app.getDaoSession().getSongListEntityDao().load(road.get_id()));
    }
}
