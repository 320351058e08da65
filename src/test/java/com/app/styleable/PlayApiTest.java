/*
 * Runs PlayApi's calls over HTTP against the backend these tests share through OnBackend, and
 * checks both the decoded bodies and the two ways a call can fail. Most calls are consumed with
 * blockingFirst or a TestObserver, so each Observable must complete without a main-looper turn.
 * Only the presenter test pumps the main looper, because its results reach MusicApplication
 * through posted callbacks.
 */
package com.app.styleable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.host.OnBackend;
import com.library.musicplay.greendao.MusicEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.HttpException;

// The API layer against the backend stand-in.
@RunWith(RobolectricTestRunner.class)
public class PlayApiTest extends OnBackend {
    @Test
    public void searchFiltersByQueryAndPagesWithTheToken() {
        SongListResponse first = PlayApi.search("rain", null).blockingFirst();
        assertEquals(4, first.getSongs().size());
        for (MusicEntity e : first.getSongs()) {
            assertTrue(e.getTitle().toLowerCase().contains("rain"));
            assertEquals(1, e.getIs_mv());
        }
        // Passing the first page's token fetches the rest: six matches come back as 4 and then 2,
        // and an empty token marks the last page.
        SongListResponse next = PlayApi.search("rain", first.getToken()).blockingFirst();
        assertEquals(2, next.getSongs().size());
        assertEquals("", next.getToken());
    }

    @Test
    public void suggestionsMatchThePrefix() {
        List<String> list = PlayApi.getSuggestions("ra").blockingFirst();
        assertTrue(list.contains("rainbow road"));
        assertTrue(list.contains("radio waves"));
        assertFalse(list.contains("night drive"));
    }

    @Test
    public void playerEndpointResolvesKnownIdsOnly() {
        PlayUrlResult known = PlayApi.getH5Url("rn02", "en", "US", "5.01", "CgIQBg", "").blockingFirst();
        assertTrue(known.getUrl().endsWith("/media/rn02.wav"));
        // An unknown id still decodes as a normal result with an empty URL rather than failing the
        // stream.
        assertEquals("", PlayApi.getH5iUrl("nope", "en", "US", "", "iPhone15,4", "").blockingFirst().getUrl());
    }

    @Test
    public void presenterHandsServerConfigAndGeoToTheApp() throws Exception {
        MusicApplication app = MusicApplication.getInstance();
        Presenter<MvpView> presenter = new Presenter<>(null, new AppDependencies());
        presenter.attachView(app);
        presenter.prepare();
        presenter.start();
        // Polls up to 250 times at 20 ms each, about five seconds. Each round idles the main
        // looper so posted callbacks run, and the loop stops once both the geo info and the
        // config's device model have arrived.
        for (int i = 0; i < 250 && (app.geoInfo == null || app.getAdConfig().getPlayerIosDevicemodel() == null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("iPhone15,4", app.getAdConfig().getPlayerIosDevicemodel());
        assertEquals(3, app.getAdConfig().getMediaType());
        assertEquals("US", app.geoInfo.getCountryCode());
    }

    @Test
    public void serverErrorCodeFailsWithTheCodeAsMessage() {
        // An error code the server reports for an unknown lyric id is not an HTTP failure. It
        // surfaces as an error whose message is the code itself, 404 here.
        PlayApi.getLyric("nope").test().awaitDone(5, TimeUnit.SECONDS).assertError(e -> "404".equals(e.getMessage()));
    }

    @Test
    public void httpErrorStatusFails() {
        // A rejected token gets a non-2xx status, which Retrofit reports as HttpException instead
        // of a decoded body.
        PlayApi.search("rain", "not-a-token").test().awaitDone(5, TimeUnit.SECONDS).assertError(HttpException.class);
    }
}
