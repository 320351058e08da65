/*
 * Checks that a post through EventBusManager reaches both a subscriber registered directly on the
 * default EventBus and one registered through the manager. After both are unregistered, a further
 * post must reach neither. The handlers use MAIN thread mode and the test posts from the
 * Robolectric main thread, so the fields are checked right after each post.
 */
package com.app.styleable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EventBusManagerTest {

    // Registered on the default bus, as the player screen registers itself.
    public static class PlayerScreen {
        /**
         * Counts deliveries, so an event delivered by both routes would show as 2.
         */
        int updates;
        String id;

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void refreshMusic(ListItemUpdateEvent event) {
            updates++;
            id = event.getSongId();
        }
    }

    // Registered through the app's bus, as the other screens register theirs.
    public static class SubscribeScreen {
        boolean playing;

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void refreshMusic(ListItemUpdateEvent event) {
            playing = event.isPlaying();
        }
    }

    @Test
    public void postReachesDefaultBusAndManagerHandlers() {
        PlayerScreen player = new PlayerScreen();
        SubscribeScreen home = new SubscribeScreen();
        EventBus.getDefault().register(player);
        EventBusManager.getInstance().register(home);

        EventBusManager.getInstance().post(new ListItemUpdateEvent("song1", true));
        assertEquals(1, player.updates);
        assertEquals("song1", player.id);
        assertTrue(home.playing);

        EventBus.getDefault().unregister(player);
        EventBusManager.getInstance().unregister(home);
        // Unchanged fields after this post prove that neither handler ran: updates stays 1, and
        // playing stays true where false would have been written.
        EventBusManager.getInstance().post(new ListItemUpdateEvent(null, false));
        assertEquals(1, player.updates);
        assertTrue(home.playing);
    }
}
