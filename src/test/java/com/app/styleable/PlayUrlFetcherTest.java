/*
 * Drives PlayUrlFetcher's per-source request methods and reads each outcome from a recording
 * UrlResolveListener. setUp loads the served config through PlayApi and installs it on
 * MusicApplication before attaching the listener, so every request sees that config. Tests then
 * change fields on that same AppConfig object to switch sources off. Requests finish
 * asynchronously, so await pumps the main looper until the listener records a source, which
 * happens on success and failure alike.
 */
package com.app.styleable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.app.host.OnBackend;
import com.library.musicplay.greendao.MusicEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.rxjava3.core.Observable;

// URL resolving against the backend stand-in, with the config it serves.
@RunWith(RobolectricTestRunner.class)
public class PlayUrlFetcherTest extends OnBackend {
    final PlayUrlFetcher<MvpView> fetcher = new PlayUrlFetcher<>(null, new AppDependencies());
    final Sink sink = new Sink();
    AppConfig config;

    /**
     * Keeps only the last callback. url is written only on success, while source is written on
     * both paths and starts at -1, so await can tell whether any callback has come.
     */
    static class Sink implements UrlResolveListener {
        String url;
        int source = -1;
        boolean cancelled;

        public void onUrlResolved(MusicEntity entity, String url, int sourceType) {
            this.url = url;
            source = sourceType;
        }

        public void onUrlFailed(MusicEntity entity, int sourceType, boolean cancelled) {
            source = sourceType;
            this.cancelled = cancelled;
        }

        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }

        /**
         * Built on Observable.never(), so the lifecycle signal never fires during a test.
         */
        public <V> ObservableResult<V> bindToLifecycle() {
            return new ObservableResult<>(Observable.never());
        }

        public void showLoading() {
        }

        public void dismissLoading() {
        }

        public void showToast(String text) {
        }
    }

    @Before
    public void setUp() {
        // Fetched with blockingFirst so the config is installed before any request is made.
        config = PlayApi.getConfig().blockingFirst();
        MusicApplication.getInstance().setAdConfig(config, 0);
        fetcher.attachView(sink);
    }

    static MusicEntity song(String id) {
        MusicEntity e = new MusicEntity();
        e.setId(id);
        return e;
    }

    void await() throws InterruptedException {
        // Up to 250 rounds of 20 ms, about five seconds. The loop exits as soon as either callback
        // writes a source.
        for (int i = 0; i < 250 && sink.source < 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void h5ResolvesAKnownId() throws Exception {
        MusicEntity e = song("rn01");
        fetcher.requestH5Play(true, e, false);
        await();
        assertEquals(1, sink.source);
        assertTrue(sink.url.endsWith("/media/rn01.wav"));
        // A success also writes the resolved URL and the cover back onto the entity that was
        // passed in.
        assertEquals(sink.url, e.getUrl());
        assertTrue(e.getPic().endsWith("/img/cover.png"));
    }

    @Test
    public void unknownIdFailsWithItsSource() throws Exception {
        fetcher.requestH5iPlay(true, song("nope"));
        await();
        assertEquals(9, sink.source);
        // The failure path leaves url untouched but still reports its source.
        assertEquals(null, sink.url);
    }

    @Test
    public void switchedOffSourceIsCancelledAndTheNextServes() throws Exception {
        config.closeH5 = 1;
        fetcher.requestH5Play(true, song("rn02"), false);
        // There is no await here: with closeH5 set, the request reports failure synchronously,
        // with its own source and cancelled true.
        assertEquals(1, sink.source);
        assertTrue(sink.cancelled);
        // Resetting source makes await wait for the next request's callback instead of returning
        // at once on the stale value.
        sink.source = -1;
        fetcher.requestH5aPlay(true, song("rn02"));
        await();
        assertEquals(8, sink.source);
        assertTrue(sink.url.endsWith("/media/rn02.wav"));
    }

    @Test
    public void mp3SourceReportsTheConvertedUrl() throws Exception {
        fetcher.requestMp3Play(true, song("rn03"));
        await();
        assertEquals(4, sink.source);
        assertTrue(sink.url.endsWith("/media/rn03.wav"));
    }

    @Test
    public void unreachableServerFails() throws Exception {
        // Points BASE_URL at port 1 on loopback so the request cannot reach a server. await still
        // ends, because a failure also reports the source.
        PrefsUtil.putString(RuntimeEnvironment.getApplication(), "BASE_URL", "http://127.0.0.1:1/");
        fetcher.requestH5aPlay(true, song("rn01"));
        await();
        assertEquals(8, sink.source);
        assertEquals(null, sink.url);
    }
}
