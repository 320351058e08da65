package com.fn.nnn.iu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.app.host.HostServices;
import com.app.host.OnBackend;
import com.app.styleable.MusicApplication;
import com.happymusic.music.downloader.free.online.offline.music.R;
import com.library.musicplay.greendao.MusicEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

// The search screen against the backend stand-in on loopback.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostServices.class)
public class SearchScreenTest extends OnBackend {
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    SousuoActivity open(int searchMode) {
        MusicApplication.getInstance().getAdConfig().mediaType = searchMode;
        SousuoActivity search = Robolectric.buildActivity(SousuoActivity.class).setup().get();
        idle();
        return search;
    }

    @Test
    public void searchShowsServerResultsPagesAndKeepsHistory() {
        SousuoActivity search = open(3);
        search.binding.searchEdit.setText("ra");
        idle();
        assertEquals(View.VISIBLE, search.binding.suggestRecycler.getVisibility());
        assertTrue(search.suggestAdapter.getData().contains("rainbow road"));

        search.binding.searchEdit.setText("rain");
        search.binding.searchButton.performClick();
        idle();
        assertEquals(View.VISIBLE, search.binding.resultLayout.getVisibility());
        assertEquals(View.INVISIBLE, search.binding.suggestRecycler.getVisibility());
        assertEquals(2, search.binding.tabLayout.getChildCount());
        assertEquals(4, search.youtubeFragment.adapter.getData().size());
        for (MusicEntity song : search.youtubeFragment.adapter.getData()) {
            assertTrue(song.getTitle().toLowerCase().contains("rain"));
        }
        search.youtubeFragment.load(search.youtubeFragment.token);
        idle();
        assertEquals(6, search.youtubeFragment.adapter.getData().size());
        assertEquals("rain", search.historyAdapter.getData().get(0).getData());

        search.onBackPressed();
        assertEquals(View.VISIBLE, search.binding.homeLayout.getVisibility());
        search.binding.historyRecycler.getChildAt(0).findViewById(R.id.history_delete).performClick();
        idle();
        assertEquals(0, search.historyAdapter.getData().size());
        assertEquals(0, MusicApplication.getInstance().getDaoSession().getHistoryEntityDao().loadAll().size());
    }

    @Test
    public void emptySearchShowsTheMessageAndNoResults() {
        SousuoActivity search = open(1);
        search.binding.searchButton.performClick();
        assertEquals(app.getString(R.string.empty_search), ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, search.binding.resultLayout.getVisibility());
        assertEquals(1, search.binding.tabLayout.getChildCount());
    }
}
