/*
 * Exercises several small helpers through their public calls: a menu adapter, an unsigned-byte
 * array serializer, the main-thread dispatcher, a time formatter, an integer counter and an audio
 * cover loader. Each test builds its inputs by hand and checks the visible result. Robolectric
 * supplies the Context, the main Looper, and a MediaMetadataRetriever whose embedded picture is
 * replaced by CoverRetriever.
 */
package com.app.styleable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

// The first commit's small classes whose public calls do real work.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmallFilesTest {
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void menuAdapterBindsTitleIconAndClick() {
        List<String> clicked = new ArrayList<>();
        // The second item has a null icon, so its title must carry no start drawable. The click
        // lambdas record the order in which the clicks arrive.
        MenuAdapter adapter = new MenuAdapter(context, Arrays.asList(
                new MenuItem("Share", android.R.drawable.ic_menu_share, v -> clicked.add("share")),
                new MenuItem("Delete", null, v -> clicked.add("delete"))));
        FrameLayout parent = new FrameLayout(context);

        MenuAdapter.MenuViewHolder first = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(first, 0);
        MenuAdapter.MenuViewHolder second = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(second, 1);
        // Clicks go to each holder's root view rather than the title, so the listener has to be
        // wired on the whole row.
        first.getRootView().performClick();
        second.getRootView().performClick();

        assertEquals(2, adapter.getItemCount());
        assertEquals("Share", first.getTitleView().getText().toString());
        assertNotNull(first.getTitleView().getCompoundDrawables()[0]);
        assertEquals("Delete", second.getTitleView().getText().toString());
        assertNull(second.getTitleView().getCompoundDrawables()[0]);
        assertEquals(Arrays.asList("share", "delete"), clicked);
    }

    @Test
    public void unsignedByteSerializerWritesSizeElementsAndReadsThemBack() {
        UnsignedByteArraySerializer serializer = UnsignedByteArraySerializer.instance;
        List<Byte> written = new ArrayList<>();
        // The encoder callback is asked once per element, with the serializer's own descriptor and
        // a running index. It returns a consumer that appends the written byte.
        serializer.writeContent((descriptor, index) -> {
            assertSame(serializer.getDescriptor(), descriptor);
            assertEquals(written.size(), index);
            return written::add;
        }, UByteArray.box(new byte[]{1, (byte) 0xFF, 7}), 2);

        UByteArrayBuilder builder = (UByteArrayBuilder) serializer.toBuilder(serializer.empty());
        for (int i = 0; i < written.size(); i++) {
            byte value = written.get(i);
            // Each decoder returns the byte written at that index. readElement appends it to the
            // builder, so position ends at 2.
            serializer.readElement((descriptor, index) -> () -> value, i, builder, true);
        }

        assertEquals(Arrays.asList((byte) 1, (byte) 0xFF), written);
        assertEquals(2, builder.position);
        assertArrayEquals(new byte[]{1, (byte) 0xFF}, Arrays.copyOf(builder.buffer, builder.position));
        // collectionSize reports the boxed array's length, 3 here, whatever its contents.
        assertEquals(3, serializer.collectionSize(UByteArray.box(new byte[3])));
    }

    @Test
    public void mainDispatcherNamesItselfAndPostsToTheMainThread() throws Exception {
        MainDispatcher main = MainDispatcherLoader.getMain();
        List<Thread> ran = new ArrayList<>();

        // Dispatching from another thread only posts the block, and it runs once the main looper
        // is idled.
        Thread worker = new Thread(() -> main.dispatch(null, () -> ran.add(Thread.currentThread())));
        worker.start();
        worker.join();
        // The list is still empty after join because the task is waiting in the main queue.
        assertTrue(ran.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // Called on the test's main thread, the immediate dispatcher runs the block inline, since
        // no idle happens before the check.
        main.getImmediate().dispatch(null, () -> ran.add(Thread.currentThread()));

        assertEquals(Arrays.asList(Looper.getMainLooper().getThread(), Looper.getMainLooper().getThread()), ran);
        assertEquals("Dispatchers.Main", main.toString());
        assertEquals("Dispatchers.Main.immediate", main.getImmediate().toString());
        // A HandlerDispatcher built directly, outside the loader, falls back to a
        // HandlerDispatcher@ identity string instead of the Dispatchers.Main names.
        MainDispatcher other = new MainDispatcherLoader.HandlerDispatcher(new Handler(Looper.getMainLooper()), false);
        assertTrue(other.toString().startsWith("HandlerDispatcher@"));
    }

    @Test
    public void timeFormatterGivesMinutesAndSeconds() {
        // Fractional seconds are dropped, not rounded: 59.9 gives 0:59. There is no hour field, so
        // 3725 seconds is 62 × 60 + 5, giving 62:05.
        assertEquals("0:59", TimeFormatter.formatTime(59.9f));
        assertEquals("62:05", TimeFormatter.formatTime(3725.9f));
    }

    @Test
    public void intCounterAddsToItsValue() {
        IntCounterSubject counter = new IntCounterSubject(5);
        // Negative deltas are accepted: 5 plus -2 leaves 3 as the last value.
        assertTrue(counter.addValue(-2));
        assertEquals(Integer.valueOf(3), counter.getLastValue());
    }

    @Test
    @Config(shadows = CoverRetriever.class)
    public void audioCoverLoadsTheEmbeddedPicture() throws Exception {
        ImageView view = new ImageView(context);
        // The load completes asynchronously, so the loop below idles the main looper until the
        // drawable is set, for up to about two seconds.
        ImageLoader.with(context).loadCover(new AudioCoverFetcher(context, "/music/song.mp3")).into(view);

        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // A width of 3 shows that the bitmap was decoded from CoverRetriever's PNG.
        assertEquals(3, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
    }

    // An audio file whose embedded picture is a 3x2 PNG.
    @Implements(MediaMetadataRetriever.class)
    public static class CoverRetriever extends ShadowMediaMetadataRetriever {
        /**
         * Ignores pictureType and encodes a blank 3x2 RGB image with ImageIO, so every path yields
         * that same picture.
         */
        @Implementation
        protected byte[] getEmbeddedPicture(int pictureType) throws Exception {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
            return png.toByteArray();
        }
    }
}
