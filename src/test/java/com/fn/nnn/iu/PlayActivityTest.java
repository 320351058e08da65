/*
 * Runs PlayActivity against the player service reached through a bindService connection, with
 * HostServices as a shadow. It checks that the screen mirrors and drives the player: title, play
 * and mode icons, cover rotation, lyrics, the queue popup and the download row. setUp runs
 * RxJava's io scheduler inline, pauses the Choreographer, points BASE_URL at a port with no
 * backend, and then binds the player. open() sets the playlist and waits until the service reports
 * playing before building the activity, so the screen starts with a current song. tearDown
 * destroys every activity opened.
 */
package com.fn.nnn.iu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaMetadataRetriever;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;

import com.app.host.HostServices;
import com.app.popup.LaunchService;
import com.app.styleable.DownloadFinishedEvent;
import com.app.styleable.EventBusManager;
import com.app.styleable.MainActivity2;
import com.app.styleable.PrefsUtil;
import com.happymusic.music.downloader.free.online.offline.music.R;
import com.library.musicplay.PlayerStubHolder;
import com.library.musicplay.greendao.MusicEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import server.BackendServer;

// The player screen on the real service, bound the way the phone binds it.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostServices.class)
public class PlayActivityTest {
    final MainActivity2 app = (MainActivity2) RuntimeEnvironment.getApplication();
    /**
     * Every controller built in a test, so tearDown can destroy them all.
     */
    final List<ActivityController<PlayActivity>> opened = new ArrayList<>();
    /**
     * The bound player interface from setUp, used to set playlists and read the service's state.
     */
    PlayerStubHolder player;

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // The turning cover would otherwise move the clock on every idle.
        ShadowChoreographer.setPaused(true);
        // No backend unless a test starts one.
        PrefsUtil.putString(app, "BASE_URL", "http://127.0.0.1:1/");
        player = bindPlayer(app);
    }

    @After
    public void tearDown() {
        // The bus outlives the test's application.
        for (ActivityController<PlayActivity> c : opened) c.destroy();
        RxJavaPlugins.reset();
    }

    // The player service bound the way the phone binds it.
    static PlayerStubHolder bindPlayer(Context app) {
        // A one-element array lets the anonymous connection hand the binder back to this method.
        PlayerStubHolder[] player = new PlayerStubHolder[1];
        app.bindService(new Intent(app, LaunchService.class), new ServiceConnection() {
            public void onServiceConnected(ComponentName name, IBinder service) {
                player[0] = PlayerStubHolder.PlayerStub.asInterface(service);
            }

            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        // The connection callback is delivered on the main looper, so idling here fills the array
        // before it is read. Without the idle this method would return null.
        idle(0);
        return player[0];
    }

    static MusicEntity song(String id, boolean local) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), id + ".wav");
        // A real three-byte file makes the path exist. The duration comes from the metadata
        // registered for that path, 10000 ms.
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        return new MusicEntity(id, "Title " + id, "Author", "", file.getPath(), "", 10, 0, local, false, false);
    }

    static void idle(long ms) {
        // idleFor advances the paused clock by ms and runs whatever is due. An argument of 0 runs
        // only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    PlayActivity open(MusicEntity... songs) throws Exception {
        player.setPlaylist(new ArrayList<>(Arrays.asList(songs)), 0);
        // Waiting first lets the screen start with the song already playing.
        waitPlaying();
        PlayActivity activity = start();
        idle(100);
        return activity;
    }

    void waitPlaying() throws Exception {
        // Up to 400 rounds of 5 ms, about two seconds, idling each round so the player's callbacks
        // are delivered.
        for (int i = 0; i < 400 && !player.isMusicPlaying(); i++) {
            Thread.sleep(5);
            idle(0);
        }
    }

    PlayActivity start() {
        opened.add(Robolectric.buildActivity(PlayActivity.class).setup());
        return opened.get(opened.size() - 1).get();
    }

    int icon(View view) {
        // Returns the resource id the drawable was created from, so icons can be compared without
        // decoding bitmaps.
        return shadowOf(((android.widget.ImageView) view).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheCurrentSongAndDrivesThePlayer() throws Exception {
        PlayActivity activity = open(song("a", false), song("b", false));
        assertEquals("Title a", activity.binding.tvTitle.getText().toString());
        // While playing, the button shows pg and the cover rotation is running.
        assertEquals(R.drawable.pg, icon(activity.binding.ivPlay));
        assertFalse(activity.rotateAnimator.isPaused());

        // Tapping play pauses the service. The icon switches to pi and the rotation is paused
        // rather than ended.
        activity.binding.ivPlay.performClick();
        idle(0);
        assertFalse(player.isMusicPlaying());
        assertEquals(R.drawable.pi, icon(activity.binding.ivPlay));
        assertTrue(activity.rotateAnimator.isPaused());

        // Next and previous move through the two-song playlist, and the title follows the
        // service's current song.
        activity.binding.ivNext.performClick();
        idle(0);
        assertEquals("Title b", activity.binding.tvTitle.getText().toString());
        activity.binding.ivPrevious.performClick();
        idle(0);
        assertEquals("Title a", activity.binding.tvTitle.getText().toString());

        // One tap moves the play mode to 1, shown with the pc icon.
        activity.binding.ivMode.performClick();
        idle(0);
        assertEquals(1, player.getPlayMode());
        assertEquals(R.drawable.pc, icon(activity.binding.ivMode));
    }

    @Test
    public void showsTheLyricOfASongThatHasOneAndNoneForALocalSong() throws Exception {
        BackendServer server = BackendServer.start(0, new File("stubs/server/data"));
        try {
            PrefsUtil.putString(app, "BASE_URL", "http://127.0.0.1:" + server.port() + "/");
            PlayActivity activity = open(song("rn01", false));
            // The line at the view's current index and the second line both come from the server's
            // lyric for rn01.
            assertEquals("Rain on the Window", activity.binding.lrcView.texts.get(activity.binding.lrcView.current));
            assertEquals("Drops on the glass", activity.binding.lrcView.texts.get(1));

            // The service reports a local song.
            activity.onEntityChanged(song("local", true));
            idle(0);
            // A local song gets no lyric, so the lines from the previous song are cleared.
            assertTrue(activity.binding.lrcView.texts.isEmpty());
        } finally {
            server.stop();
        }
    }

    @Test
    public void screenClosesWhenTheLastSongLeavesTheQueue() throws Exception {
        MusicEntity only = song("a", false);
        PlayActivity activity = open(only);
        // Removing the only song empties the queue, and the screen finishes itself.
        player.removeMusic(only);
        idle(0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void queueTapPlaysAndDeleteRemovesTheSong() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        List<MusicEntity> songs = Arrays.asList(song("a", false), song("b", false), song("c", false));
        PlayActivity activity = open(songs.toArray(new MusicEntity[0]));
        activity.binding.ivList.performClick();
        assertTrue(activity.musicListPopup.isShowing());
        assertEquals(3, activity.musicListPopup.adapter.getItemCount());

        // Calls the item listener directly for position 2, the third song. The service switches to
        // c and the adapter marks it as playing.
        activity.musicListPopup.adapter.onItemClickListener.onItemClick(activity.musicListPopup.adapter, null, 2);
        waitPlaying();
        assertEquals("c", player.getCurrentMusic().getId());
        assertEquals("c", activity.musicListPopup.adapter.playingId);

        // The listeners get views that carry only an id. ma on row 0 opens the row menu, and ni in
        // that menu removes the song.
        View more = new View(activity);
        more.setId(R.id.ma);
        activity.musicListPopup.adapter.onItemChildClickListener.onItemClick(activity.musicListPopup.adapter, more, 0);
        View delete = new View(activity);
        delete.setId(R.id.ni);
        activity.musicListPopup.menuPopup.clickView(delete);
        idle(0);
        assertEquals(2, player.getPlaylist().size());
        // Deleting row 0 removes a from both the service playlist and the popup's list, leaving b
        // and c in order.
        assertEquals(Arrays.asList("b", "c"), Arrays.asList(activity.musicListPopup.adapter.getItem(0).getId(), activity.musicListPopup.adapter.getItem(1).getId()));
    }

    @Test
    public void queueButtonReadsTheSongWhenNoneIsSetYet() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        PlayActivity activity = open(song("a", false));
        // With no song held by the screen, opening the queue must still mark a as playing, taken
        // from the service.
        activity.currentMusic = null;
        activity.binding.ivList.performClick();
        assertTrue(activity.musicListPopup.isShowing());
        assertEquals("a", activity.musicListPopup.adapter.playingId);
    }

    @Test
    public void downloadRowFollowsTheStoredStateAndFinishedDownloads() throws Exception {
        // Media type 3 makes the download row visible for a song not yet saved.
        app.getAdConfig().setMediaType(3);
        MusicEntity song = song("d", false);
        PlayActivity activity = open(song);
        assertEquals(View.VISIBLE, activity.binding.llDownload.getVisibility());

        // Saving the entry and posting DownloadFinishedEvent makes the screen read the stored
        // state again and hide the row.
        app.getView().saveEntry(song, true);
        EventBusManager.getInstance().post(new DownloadFinishedEvent());
        idle(100);
        assertEquals(View.GONE, activity.binding.llDownload.getVisibility());
    }

    @Test
    public void finishedDownloadBeforeASongIsCurrentIsIgnored() {
        // Created, not yet connected to the player.
        opened.add(Robolectric.buildActivity(PlayActivity.class).create());
        PlayActivity activity = opened.get(0).get();
        // Before any song is current, the event is handled without effect and the row stays
        // hidden.
        activity.refreshMusic(new DownloadFinishedEvent());
        assertEquals(View.GONE, activity.binding.llDownload.getVisibility());
    }
}
