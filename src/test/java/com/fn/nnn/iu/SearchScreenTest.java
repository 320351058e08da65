/*
 * Drives the search screen against the backend that OnBackend supplies. Each test builds
 * SousuoActivity with a chosen mediaType, types into or clicks its binding views, then drains the
 * main looper before asserting. Io-scheduled Rx work is made synchronous in setUp, so one idle()
 * after an action is enough for a server reply to reach the views. The RxJava plugin hooks are
 * global, so they are reset after every test.
 */
package com.fn.nnn.iu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.host.HostServices;
import com.app.host.OnBackend;
import com.app.styleable.MusicApplication;
import com.app.styleable.PrefsUtil;
import com.fn.nnn.iu.bdialog.CaozuoPopup;
import com.fn.nnn.iu.bdialog.PlayPopup;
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
import org.robolectric.shadows.ShadowDialog;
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
        // Trampoline runs io work on the calling thread at once, so requests finish inside the
        // click that starts them and only main-thread deliveries are left for idle().
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    static void idle() {
        // Runs every task queued on the paused main looper, including posted replies and view
        // updates; without it the asserts would see the state from before the reply.
        shadowOf(Looper.getMainLooper()).idle();
    }

    SousuoActivity open(int searchMode) {
        // Set before the activity is built, so creation inside setup() sees the chosen mode; the
        // tests expect two result tabs with 3 and a single tab with 1.
        MusicApplication.getInstance().getAdConfig().mediaType = searchMode;
        SousuoActivity search = Robolectric.buildActivity(SousuoActivity.class).setup().get();
        idle();
        return search;
    }

    @Test
    public void searchShowsServerResultsPagesAndKeepsHistory() {
        SousuoActivity search = open(3);
        // Typing "ra" with no click is expected to fetch suggestions, and these must include
        // "rainbow road".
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
        // The first page holds four songs, and each title must contain the query once lower-cased.
        assertEquals(4, search.youtubeFragment.adapter.getData().size());
        for (MusicEntity song : search.youtubeFragment.adapter.getData()) {
            assertTrue(song.getTitle().toLowerCase().contains("rain"));
        }
        // Asks for the next page with the token kept from the first reply; the list grows from 4
        // to 6, so a new page is appended rather than replacing the first.
        search.youtubeFragment.load(search.youtubeFragment.token);
        idle();
        assertEquals(6, search.youtubeFragment.adapter.getData().size());
        // The submitted query is stored in history, newest at index 0.
        assertEquals("rain", search.historyAdapter.getData().get(0).getData());

        // Back from the results returns to the home layout, where the history rows are shown.
        search.onBackPressed();
        assertEquals(View.VISIBLE, search.binding.homeLayout.getVisibility());
        // The row's history_delete button must remove the entry from the adapter and also from the
        // HistoryEntityDao table.
        search.binding.historyRecycler.getChildAt(0).findViewById(R.id.history_delete).performClick();
        idle();
        assertEquals(0, search.historyAdapter.getData().size());
        assertEquals(0, MusicApplication.getInstance().getDaoSession().getHistoryEntityDao().loadAll().size());
    }

    @Test
    public void emptySearchShowsTheMessageAndNoResults() {
        SousuoActivity search = open(1);
        search.binding.searchButton.performClick();
        // The empty check happens on the click itself: no idle() runs, yet the toast is already
        // shown and the results stay hidden.
        assertEquals(app.getString(R.string.empty_search), ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, search.binding.resultLayout.getVisibility());
        assertEquals(1, search.binding.tabLayout.getChildCount());
    }

    @Test
    public void resultRowsOfferPlayOrEditAndTheActionSheet() throws Exception {
        SousuoActivity search = open(3);
        search.binding.searchEdit.setText("rain");
        search.binding.searchButton.performClick();
        idle();
        RecyclerView rows = search.youtubeFragment.getView().findViewById(R.id.result_list);
        MusicEntity first = search.youtubeFragment.adapter.getItem(0);
        MusicEntity second = search.youtubeFragment.adapter.getItem(1);

        rows.getChildAt(0).performClick();
        // Tapping a row opens a PlayPopup, found as the most recently shown dialog.
        PlayPopup choice = (PlayPopup) ShadowDialog.getLatestDialog();
        assertTrue(choice.isShowing());
        choice.findViewById(R.id.a1a).performClick();
        idle();
        // The a1a button plays the tapped song, checked by id against the player's current entry.
        assertEquals(first.getId(), search.musicPlayer.getCurrentMusic().getId());

        // The test keeps clicking the same PlayPopup reference, so after the second row is tapped
        // that popup must carry the second song.
        rows.getChildAt(1).performClick();
        choice.findViewById(R.id.a0t).performClick();
        Intent edit = shadowOf(search).getNextStartedActivity();
        assertEquals(EditSonglistActivity.class.getName(), edit.getComponent().getClassName());
        // The a0t button starts EditSonglistActivity with the song as a parcelable extra under
        // INTENT_KEY2.
        assertEquals(second.getId(), ((MusicEntity) edit.getParcelableExtra("INTENT_KEY2")).getId());

        // The ma view inside a row opens a CaozuoPopup whose mName shows that row's title.
        rows.getChildAt(1).findViewById(R.id.ma).performClick();
        CaozuoPopup actions = (CaozuoPopup) ShadowDialog.getLatestDialog();
        assertEquals(second.getTitle(), actions.mName.getText().toString());
        actions.findViewById(com.ironsource.sdk.mediation.R.id.ll_download).performClick();
        // After the download click the stored DOWNLOAD_COUNT must read 19, one below the 20 passed
        // as the read default, and the player service must report the second song as downloading.
        assertEquals(19, PrefsUtil.getInt(app, "DOWNLOAD_COUNT", 20));
        assertTrue(search.playerService.isDownloading(second));
    }
}
