/*
 * Exercises the settings, feedback and web screens with the same harness as the search tests: io
 * Rx work runs synchronously, main-looper tasks run on idle(), and the RxJava plugins are reset
 * afterwards. Settings tests build SettingActivity and click its binding rows. Feedback tests
 * build CallActivity and compare what it posts with server.feedback, the record of received bodies
 * kept by the inherited backend. The web test feeds the intent that settings started into a
 * WebActivity and checks what it shows and loads.
 */
package com.fn.nnn.iu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.format.Formatter;
import android.webkit.WebView;

import com.app.host.HostServices;
import com.app.host.OnBackend;
import com.app.styleable.MusicApplication;
import com.google.gson.JsonObject;
import com.happymusic.music.downloader.free.online.offline.music.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

// Settings, feedback and the web pages, with the backend stand-in on loopback.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostServices.class)
public class SettingScreensTest extends OnBackend {
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // With io work run in place, disk and network calls finish within the click that starts
        // them.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsShowVersionAndCacheSizeAndClearTheCache() throws Exception {
        // The file is written before the activity is built, so the size read when the screen
        // starts includes its 3000 bytes.
        File cached = new File(app.getCacheDir(), "part.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3000]);
        }
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        idle();
        assertEquals("V 1.0", settings.binding.tvVersion.getText().toString());
        // Formatter.formatFileSize produces the same locale-dependent text the screen shows, so no
        // unit is hard-coded here.
        assertEquals(Formatter.formatFileSize(app, 3000), settings.binding.tvCacheSize.getText().toString());

        // Clearing must delete the file and redisplay the size, now formatted from 0 bytes.
        settings.binding.llClearCache.performClick();
        idle();
        assertFalse(cached.exists());
        assertEquals(Formatter.formatFileSize(app, 0), settings.binding.tvCacheSize.getText().toString());
    }

    @Test
    public void updateCheckOpensTheStoreOnlyForANewerVersion() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // upgrade is changed after setup, so it is read at click time; with 1 the test expects the
        // latest-version toast and no started activity.
        MusicApplication.getInstance().getAdConfig().upgrade = 1;
        settings.binding.llUpdate.performClick();
        assertEquals(app.getString(R.string.latest_version), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        // With 2 the same click must open the market details intent for this package name.
        MusicApplication.getInstance().getAdConfig().upgrade = 2;
        settings.binding.llUpdate.performClick();
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=" + app.getPackageName(), market.getDataString());
    }

    @Test
    public void policyRowOpensTheWebPageUnderItsTitle() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.binding.llPolicy.performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        // The intent recorded from the policy row is replayed into WebActivity, which must show
        // the mine_policy title and load the fixed page address.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals(app.getString(R.string.mine_policy), web.toolbar.views.midTitle.getText().toString());
        assertEquals("https://legal-docs.example", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void feedbackReachesTheServer() {
        CallActivity call = Robolectric.buildActivity(CallActivity.class).setup().get();
        call.binding.titleInput.setText("Hi");
        call.binding.contentInput.setText("it works");
        // a0x in the title bar submits; idle() lets the reply reach the screen, which then toasts
        // and finishes.
        call.binding.titleBar.findViewById(R.id.a0x).performClick();
        idle();
        // The newest entry the backend recorded must carry both fields exactly as typed.
        JsonObject last = server.feedback.get(server.feedback.size() - 1).getAsJsonObject();
        assertEquals("Hi", last.get("title").getAsString());
        assertEquals("it works", last.get("content").getAsString());
        assertEquals(app.getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast());
        assertTrue(call.isFinishing());
    }

    @Test
    public void emptyFeedbackIsRefusedByTheServerAndTheScreenStays() {
        CallActivity call = Robolectric.buildActivity(CallActivity.class).setup().get();
        // Counting before the click shows that no new entry arrived, without assuming the record
        // starts empty.
        int before = server.feedback.size();
        call.binding.titleBar.findViewById(R.id.a0x).performClick();
        idle();
        assertEquals(before, server.feedback.size());
        assertFalse(call.isFinishing());
    }

    @Test
    public void feedbackFieldsAreCutAtTheirLimits() {
        CallActivity call = Robolectric.buildActivity(CallActivity.class).setup().get();
        // One character past each limit is dropped: 61 becomes 60 and 501 becomes 500, while
        // exactly 60 is kept whole.
        call.binding.titleInput.setText("t".repeat(61));
        call.binding.contentInput.setText("c".repeat(501));
        assertEquals(60, call.binding.titleInput.length());
        assertEquals(500, call.binding.contentInput.length());
        call.binding.titleInput.setText("t".repeat(60));
        assertEquals(60, call.binding.titleInput.length());
    }
}
