package com.app.styleable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EventBusManagerTest {

    // Marked as the player screen marks its handlers.
    public static class Ke0Screen {
        int updates;
        String id;

        @ke0(threadMode = ThreadMode.MAIN)
        public void refreshMusic(ListItemUpdateEvent event) {
            updates++;
            id = event.getPosition();
        }
    }

    // Marked as the other screens mark theirs.
    public static class SubscribeScreen {
        boolean playing;

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void refreshMusic(ListItemUpdateEvent event) {
            playing = event.getMusic();
        }
    }

    @Test
    public void postReachesKe0AndSubscribeHandlers() {
        Ke0Screen player = new Ke0Screen();
        SubscribeScreen home = new SubscribeScreen();
        o0o0oo00oo000.o000o().ooo0oooo0o(player);
        EventBusManager.getInstance().register(home);

        EventBusManager.getInstance().post(new ListItemUpdateEvent("song1", true));
        assertEquals(1, player.updates);
        assertEquals("song1", player.id);
        assertTrue(home.playing);

        o0o0oo00oo000.o000o().ooooo00oooo0o00o(player);
        EventBusManager.getInstance().unregister(home);
        EventBusManager.getInstance().post(new ListItemUpdateEvent(null, false));
        assertEquals(1, player.updates);
        assertTrue(home.playing);
    }
}
