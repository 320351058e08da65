/*
 * Drives LaunchService directly through Robolectric's ServiceController and the player interface
 * its onBind returns, and records sleep-timer and play-mode callbacks in lists the tests assert
 * on. Songs are tiny cache files whose 10 s duration is registered with
 * ShadowMediaMetadataRetriever. Playback time is simulated by advancing the main looper's clock,
 * while waitReady also sleeps so work done off the main thread can progress. Tests also reach into
 * service fields such as player, currentIndex, presenter and urlRequester to check or replace
 * internals.
 */
package com.app.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.KeyEvent;

import com.app.styleable.Constants;
import com.app.styleable.MusicPlaybackService;
import com.app.styleable.MusicRepository;
import com.app.styleable.PlayUrlFetcher;
import com.app.styleable.PrefsUtil;
import com.google.android.exoplayer2.Player;
import com.library.musicplay.PlayerCallback;
import com.library.musicplay.PlayerStubHolder;
import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LaunchServiceTest {
    /**
     * Kept so a test can destroy the service and check what stops.
     */
    private ServiceController<LaunchService> controller;
    private LaunchService service;
    private PlayerStubHolder binder;
    /**
     * Every remaining-seconds value the service reports, in order.
     */
    private final List<Long> sleepTimer = new ArrayList<>();
    private final List<Integer> modes = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        controller = Robolectric.buildService(LaunchService.class).create();
        service = controller.get();
        binder = PlayerStubHolder.PlayerStub.asInterface(service.onBind(new Intent()));
        binder.registerCallback(new PlayerCallback.Stub() {
            public void onMusicChanged(MusicEntity entity) {
            }

            public void onProgressChanged(long position, long bufferedPosition, long duration) {
            }

            public void onSleepTimerChanged(long seconds) {
                sleepTimer.add(seconds);
            }

            public void onPlayModeChanged(int playMode) {
                modes.add(playMode);
            }

            public void onPlayStateChanged(boolean playing) {
            }
        });
    }

    // A song file of 10 s (the stand-in player takes the duration from MediaMetadataRetriever).
    private MusicEntity song(String id) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), id + ".wav");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        return new MusicEntity(id, "Title " + id, "Author", "Album", file.getPath(), "", 10, 0, false, false, false);
    }

    private List<MusicEntity> songs(String... ids) throws Exception {
        List<MusicEntity> list = new ArrayList<>();
        for (String id : ids) {
            list.add(song(id));
        }
        return list;
    }

    private void waitReady() throws Exception {
        // Up to 400 rounds of 5 ms, about 2 s of real time. The sleep lets work off the main
        // thread progress, and idle() runs whatever it posted back.
        for (int i = 0; i < 400 && service.player.state != Player.STATE_READY; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Player.STATE_READY, service.player.state);
    }

    private void idleFor(long ms) {
        // Moves the main looper's clock forward and runs every task that falls due in the window,
        // so 3000 plays 3 s of song instantly.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private String currentId() throws Exception {
        return binder.getCurrentMusic() == null ? null : binder.getCurrentMusic().getId();
    }

    @Test
    public void playsListThroughBinder() throws Exception {
        binder.setPlaylist(songs("a", "b", "c"), 0);
        waitReady();
        assertEquals("a", currentId());
        assertTrue(binder.isMusicPlaying());
        idleFor(3000);
        // 3000 ms of simulated play from the start, within 50 ms; the duration is the 10000 that
        // song() registered.
        assertEquals(3000, binder.getCurrentPosition(), 50);
        assertEquals(10000, binder.getDuration());

        binder.seekTo(8000);
        // 8000 plus 2500 is 10500 ms, past the 10000 ms end, so song a finishes and b starts.
        idleFor(2500);
        waitReady();
        assertEquals("b", currentId());

        binder.skipToNext();
        assertEquals("c", currentId());
        binder.skipToPrevious();
        assertEquals("b", currentId());
        // changePlayState returns the new state: playing becomes paused (false), then playing
        // again (true).
        assertFalse(binder.changePlayState());
        assertTrue(binder.changePlayState());

        // The first change from mode 0 gives 1, which is written to the PLAY_MODE preference and
        // reported once to the callback.
        assertEquals(1, binder.changePlayMode());
        assertEquals(1, PrefsUtil.getInt(service, "PLAY_MODE", 0));
        assertEquals(Arrays.asList(1), modes);

        waitReady();
        binder.setSleepTimer(2);
        idleFor(2500);
        assertFalse(binder.isMusicPlaying());
        // The callback got each remaining count after a one-second tick, 1 then 0, but not the
        // starting 2, and playback paused at zero.
        assertEquals(Arrays.asList(1L, 0L), sleepTimer);
    }

    @Test
    public void sleepTimerSetToTrackEndPausesAtTheNextSong() throws Exception {
        // With this preference the timer waits for the song to end instead of pausing when it runs
        // out.
        PrefsUtil.put(service, "TIMEING_TYPE_END", true);
        binder.setPlaylist(songs("a", "b"), 0);
        waitReady();
        binder.setSleepTimer(1);
        idleFor(1500);
        assertTrue(binder.isMusicPlaying());

        // 1500 plus 9000 is 10500 ms, past a's 10 s, so b starts and is paused right away.
        idleFor(9000);
        waitReady();
        assertEquals("b", currentId());
        assertFalse(binder.isMusicPlaying());
    }

    @Test
    public void lockScreenPauseGivesUpAudioFocus() throws Exception {
        binder.setPlaylist(songs("a"), 0);
        waitReady();
        // Pausing through the media session must abandon audio focus with the service's own
        // listener.
        service.mediaSessionCallback.onPause();
        assertFalse(binder.isMusicPlaying());
        assertEquals(service.audioFocusListener, shadowOf(service.audioManager).getLastAbandonedAudioFocusListener());
    }

    @Test
    public void listOfMissingLocalSongsIsSkippedOnce() throws Exception {
        List<MusicEntity> missing = new ArrayList<>();
        for (String id : new String[]{"m1", "m2"}) {
            // Unlike song(), these entries have the ninth argument true and content URIs for which
            // no file exists.
            missing.add(new MusicEntity(id, id, "", "", "content://media/external/audio/media/" + id, "", 10, 0, true, false, false));
        }
        binder.setPlaylist(missing, 0);
        // The call has to return with nothing playing; a list in which every song is skipped must
        // not go round again.
        assertFalse(binder.isMusicPlaying());
    }

    @Test
    public void destroyedServiceStopsItsPlayerAndTimers() throws Exception {
        binder.setPlaylist(songs("a"), 0);
        waitReady();
        binder.setSleepTimer(60);
        controller.destroy();
        // Ticks reported before destroy are dropped, so only ticks that come after it would count.
        sleepTimer.clear();
        // A running 60 s timer would report 59, 58 and 57 in these 3 s.
        idleFor(3000);
        assertTrue(sleepTimer.isEmpty());
        assertFalse(service.player.isPlaying());
    }

    @Test
    public void notificationShowsSongAndItsActionsWork() throws Exception {
        binder.setPlaylist(songs("a", "b"), 0);
        waitReady();
        // Id 1 is the player notification, and its title follows the current song.
        Notification n = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals("Title a", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(3, n.actions.length);

        // actions[2] skips to the next song and actions[1] pauses; idling 10 ms lets each sent
        // intent be handled.
        n.actions[2].actionIntent.send();
        idleFor(10);
        assertEquals("b", currentId());
        n.actions[1].actionIntent.send();
        idleFor(10);
        assertFalse(binder.isMusicPlaying());
    }

    @Test
    public void playModesOrderNextSongs() throws Exception {
        // Starting at index 2 of three, next wraps to index 0 and previous wraps back to 2.
        binder.setPlaylist(songs("a", "b", "c"), 2);
        binder.skipToNext();
        assertEquals("a", currentId());
        binder.skipToPrevious();
        assertEquals("c", currentId());

        // In mode 2 each next picks a song other than the current one, checked five times.
        binder.setPlayMode(2);
        for (int i = 0; i < 5; i++) {
            String before = currentId();
            binder.skipToNext();
            assertNotEquals(before, currentId());
        }
        // A song added as next plays next even in mode 2.
        binder.addNext(song("x"), false);
        String before = currentId();
        binder.skipToNext();
        assertEquals("x", currentId());
        assertNotEquals(before, currentId());

        // The mode is kept for the next service.
        controller.destroy();
        MusicPlaybackService<?> next = Robolectric.buildService(LaunchService.class).create().get();
        assertEquals(2, next.playMode);
    }

    @Test
    public void songEndsIntoNextOrRepeats() throws Exception {
        binder.setPlaylist(songs("a", "b"), 0);
        waitReady();
        // 10.5 s covers a's 10 s, so play moves on to b.
        idleFor(10500);
        waitReady();
        assertEquals("b", currentId());

        // Mode 1 repeats the current song: after another 10.5 s, b is still current and still
        // playing.
        binder.changePlayMode();
        idleFor(10500);
        assertEquals("b", currentId());
        assertTrue(binder.isMusicPlaying());
    }

    @Test
    public void queueEdits() throws Exception {
        List<MusicEntity> list = songs("a", "b", "c", "d");
        binder.setPlaylist(list, 1);
        // Moving a from 0 to 2 gives b, c, a, d, and currentIndex follows b to 0.
        binder.moveItem(0, 2);
        assertEquals("b", binder.getPlaylist().get(service.currentIndex).getId());

        // Removing the current song makes the one after it, c, current.
        binder.removeMusic(list.get(1));
        assertEquals("c", currentId());
        // The list is now c, a, d; removing a and then the current c leaves d.
        binder.removeMusic(list.get(0));
        binder.removeMusic(list.get(2));
        assertEquals("d", currentId());

        // Removing the last song leaves nothing current, and the notification falls back to the
        // default title with no actions.
        binder.removeMusic(list.get(3));
        assertNull(binder.getCurrentMusic());
        Notification n = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals(service.getString(com.app.styleable.StringRes.notification_title), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(0, n.actions == null ? 0 : n.actions.length);
    }

    @Test
    public void emptyPlaylistIsIgnored() throws Exception {
        // An empty list returns null and sets nothing, so next and play/pause afterwards have no
        // song to act on.
        assertNull(binder.setPlaylist(new ArrayList<>(), 0));
        binder.skipToNext();
        binder.changePlayState();
        assertNull(binder.getCurrentMusic());
        assertFalse(binder.isMusicPlaying());
    }

    @Test
    public void urlSourcesFallBackInOrder() throws Exception {
        List<String> calls = new ArrayList<>();
        // Records which request the service makes instead of making it.
        service.urlRequester = new PlayUrlFetcher<>(service.presenter, null) {
            public void requestH5Play(boolean all, MusicEntity e, boolean low) {
                calls.add("h5");
            }

            public void requestH5aPlay(boolean all, MusicEntity e) {
                calls.add("h5a");
            }

            public void requestH5iPlay(boolean all, MusicEntity e) {
                calls.add("h5i");
            }

            public void requestMp3Play(boolean all, MusicEntity e) {
                calls.add("mp3");
            }
        };
        // The eighth argument is 1 here and 0 in song(); starting on this entity triggers a URL
        // request.
        MusicEntity video = new MusicEntity("v", "Video", "Author", "", "", "", 10, 1, false, false, false);
        List<MusicEntity> list = songs("a");
        list.add(0, video);
        binder.setPlaylist(list, 0);
        assertEquals(Arrays.asList("h5"), calls);
        // Each failure moves on to the next request in order: h5a, h5i, then mp3.
        service.onUrlFailed(video, 1, false);
        service.onUrlFailed(video, 8, false);
        service.onUrlFailed(video, 9, false);
        assertEquals(Arrays.asList("h5", "h5a", "h5i", "mp3"), calls);
        // A failure after the last request gives up on the video and plays the next song, a.
        service.onUrlFailed(video, 4, false);
        assertEquals("a", currentId());
    }

    @Test
    public void playedSongGoesToRecentPlays() throws Exception {
        binder.setPlaylist(songs("a"), 0);
        waitReady();
        SongListEntity recent = new SongListEntity();
        recent.set_id(Constants.RECENT_PLAY_LIST_ID);
        List<MusicEntity> played = new ArrayList<>();
        // Polls up to 200 times at 10 ms, about 2 s, since nothing here waits for the recent-play
        // row to be written.
        for (int i = 0; i < 200 && played.isEmpty(); i++) {
            Thread.sleep(10);
            played = ((MusicRepository) service.presenter).getMusicList(recent);
        }
        assertEquals("a", played.get(0).getId());
    }

    @Test
    public void mediaButtonActsOncePerPress() throws Exception {
        binder.setPlaylist(songs("a", "b", "c"), 0);
        // One press is a DOWN broadcast then an UP broadcast; acting on both would skip twice and
        // land on c.
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            service.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)
                    .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, KeyEvent.KEYCODE_MEDIA_NEXT)));
        }
        idleFor(10);
        assertEquals("b", currentId());
    }

    @Test
    public void redeliveredStartPostsNoForegroundNotification() {
        // These flags mark a redelivered start, which must post no foreground notification; the
        // ordinary start below posts it with id 1.
        service.onStartCommand(new Intent(), Service.START_FLAG_REDELIVERY | Service.START_FLAG_RETRY, 1);
        assertNull(shadowOf(service).getLastForegroundNotification());
        service.onStartCommand(new Intent(), 0, 2);
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
    }
}
