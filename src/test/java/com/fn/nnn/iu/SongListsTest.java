/*
 * Checks the song-list screens against the app's real DAO session and repository, with no backend
 * involved. Helpers seed rows through the repository or the DAOs and open activities through
 * controllers, which are remembered so tearDown can destroy them. Adapter listeners are called
 * directly, with a bare view that carries only the clicked id. After each action, idle() drains
 * the main looper so database work, run synchronously on io, reaches the adapters. Many tests
 * reopen a screen to prove that an order or its contents were saved and not merely shown.
 */
package com.fn.nnn.iu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;

import com.app.host.HostServices;
import com.app.styleable.BaseQuickAdapter;
import com.app.styleable.EventBusManager;
import com.app.styleable.MainActivity2;
import com.app.styleable.MusicListRefreshEvent;
import com.app.styleable.SongEventListener;
import com.happymusic.music.downloader.free.online.offline.music.R;
import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

// The song list screens on the app's own database, services and popups.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostServices.class)
public class SongListsTest {
    /**
     * The test application is the app's MainActivity2 class, so its DAO session and component are
     * reachable without going through a screen.
     */
    final MainActivity2 app = (MainActivity2) RuntimeEnvironment.getApplication();
    /**
     * Rows written through repo are expected to appear on the screens, which the asserts on
     * adapter data rely on.
     */
    final SongEventListener repo = app.getAppComponent().repository();
    /**
     * Every controller created by open() is kept here for tearDown.
     */
    final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // Makes Settings.canDrawOverlays answer true for the whole test.
        ShadowSettings.setCanDrawOverlays(true);
    }

    @After
    public void tearDown() {
        // The bus outlives the test's application.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        RxJavaPlugins.reset();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MusicEntity song(String id) {
        // Each id gives a distinct title and a distinct loopback url; every other field is the
        // same for all songs.
        return new MusicEntity(id, "Title " + id, "Author", "", "http://127.0.0.1:1/" + id, "", 10, 0, false, false, false);
    }

    SongListEntity list(String name, String... songs) {
        // The id is left null for the DAO to assign on insert, and the list is inserted before any
        // song is linked to it.
        SongListEntity list = new SongListEntity(null, name, "", "");
        app.getDaoSession().getSongListEntityDao().insert(list);
        for (String id : songs) repo.addMusicToSonglist(song(id), list);
        return list;
    }

    <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() runs create, start, post-create and resume; the controller is recorded before
        // idle() so tearDown destroys it even if a later step throws.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        idle();
        return c.get();
    }

    <T extends Activity> T open(Class<T> cls, String key, int mode) {
        // The list mode goes in as an int extra under the given key.
        return open(cls, new Intent(app, cls).putExtra(key, mode));
    }

    static List<String> ids(List<MusicEntity> songs) {
        List<String> ids = new ArrayList<>();
        for (MusicEntity s : songs) ids.add(s.getId());
        return ids;
    }

    static List<String> names(List<SongListEntity> lists) {
        List<String> names = new ArrayList<>();
        for (SongListEntity l : lists) names.add(l.getName());
        return names;
    }

    static View view(Activity activity, int id) {
        // The handlers here branch on the clicked view's id, so a fresh unattached view carrying
        // only that id is enough to pick the branch.
        View v = new View(activity);
        v.setId(id);
        return v;
    }

    static void tap(BaseQuickAdapter<?, ?> adapter, int pos) {
        // The item listener gets a null view, so the handlers used with tap() must not read it;
        // idle() then lets their follow-up work finish.
        adapter.onItemClickListener.onItemClick(adapter, null, pos);
        idle();
    }

    static void more(Activity activity, BaseQuickAdapter<?, ?> adapter, int pos) {
        // Child clicks carry the id ma, the same id a row's child has, which in these screens
        // opens the row's popup.
        adapter.onItemChildClickListener.onItemClick(adapter, view(activity, R.id.ma), pos);
        idle();
    }

    @Test
    public void eachListModeShowsItsSongs() {
        // Songs are played a then b; opened with mode 2 the screen lists them newest first, so b
        // comes before a.
        repo.onPrepareMusic(song("a"));
        repo.onPrepareMusic(song("b"));
        // d is saved as finished and l is inserted directly as local music; modes 1 and 3 must
        // each show only their own kind.
        repo.saveEntry(song("d"), true);
        MusicEntity local = song("l");
        local.setIsLocalMusic(true);
        app.getDaoSession().getMusicEntityDao().insert(local);

        MusicActivity recent = open(MusicActivity.class, "INTENT_KEY", 2);
        assertEquals(Arrays.asList("b", "a"), ids(recent.adapter.getData()));
        MusicActivity downloaded = open(MusicActivity.class, "INTENT_KEY", 1);
        assertEquals(Arrays.asList("d"), ids(downloaded.adapter.getData()));
        // With no unfinished entry, the toolbar's right image stays hidden.
        assertEquals(View.INVISIBLE, downloaded.binding.toolbar.views.rightImage.getVisibility());
        assertEquals(Arrays.asList("l"), ids(open(MusicActivity.class, "INTENT_KEY", 3).adapter.getData()));

        // A download under way shows the way to the downloading list.
        repo.saveEntry(song("e"), false);
        assertEquals(View.VISIBLE, open(MusicActivity.class, "INTENT_KEY", 1).binding.toolbar.views.rightImage.getVisibility());
    }

    @Test
    public void deletingFromRecentRemovesOnlyThatRowAndClosingTheSheetNothing() {
        repo.onPrepareMusic(song("a"));
        repo.onPrepareMusic(song("b"));
        MusicActivity recent = open(MusicActivity.class, "INTENT_KEY", 2);

        // Dismissing the popup without a choice must leave both rows.
        more(recent, recent.adapter, 0);
        recent.popup.dismiss();
        idle();
        assertEquals(2, recent.adapter.getData().size());

        more(recent, recent.adapter, 0);
        // The ni action deletes the row picked, b at position 0, from the screen and from the
        // store; the list with id -1 then holds only a.
        recent.popup.clickView(view(recent, R.id.ni));
        idle();
        assertEquals(Arrays.asList("a"), ids(recent.adapter.getData()));
        assertEquals(Arrays.asList("a"), ids(repo.getMusicList(new SongListEntity(-1L, null, null, null))));
    }

    @Test
    public void songOrderDraggedInAListIsKeptAfterReopening() {
        SongListEntity road = list("Road", "a", "b", "c");
        Intent intent = new Intent(app, SonglistDetailsActivity.class).putExtra("INTENT_KEY", road);
        SonglistDetailsActivity details = open(SonglistDetailsActivity.class, intent);
        assertEquals("Road", details.binding.nameText.getText().toString());
        assertEquals(Arrays.asList("a", "b", "c"), ids(details.adapter.getData()));

        // The drag module has moved the row when it reports the drop.
        details.adapter.getData().add(2, details.adapter.getData().remove(0));
        // The drop reported at position 2 is what must save the new order; reopening with the same
        // intent reads it back.
        details.adapter.getDraggableModule().listener.onItemDragEnd(null, 2);
        idle();

        assertEquals(Arrays.asList("b", "c", "a"), ids(open(SonglistDetailsActivity.class, intent).adapter.getData()));
    }

    @Test
    public void tappingASongOfAListPlaysTheListFromThere() throws Exception {
        SongListEntity road = list("Road", "a", "b", "c");
        SonglistDetailsActivity details = open(SonglistDetailsActivity.class,
                new Intent(app, SonglistDetailsActivity.class).putExtra("INTENT_KEY", road));

        // Tapping row 1 queues the whole list rather than one song and starts playback at b.
        tap(details.adapter, 1);
        assertEquals(Arrays.asList("a", "b", "c"), ids(details.musicPlayer.getPlaylist()));
        assertEquals("b", details.musicPlayer.getCurrentMusic().getId());
    }

    @Test
    public void detailsFollowRenameAndCloseWhenTheListIsDeleted() {
        SongListEntity road = list("Road", "a");
        SonglistDetailsActivity details = open(SonglistDetailsActivity.class,
                new Intent(app, SonglistDetailsActivity.class).putExtra("INTENT_KEY", road));

        // The rename is written to the DAO and announced with the refresh event; the assert
        // follows post() with no idle(), so the event must be handled on the posting thread.
        road.setName("Coast");
        app.getDaoSession().getSongListEntityDao().update(road);
        EventBusManager.getInstance().post(new MusicListRefreshEvent(true));
        assertEquals("Coast", details.binding.nameText.getText().toString());

        // Once the list is gone from the store, the same event makes the screen finish.
        app.getDaoSession().getSongListEntityDao().delete(road);
        EventBusManager.getInstance().post(new MusicListRefreshEvent(true));
        assertTrue(details.isFinishing());
    }

    @Test
    public void editScreenCreatesRenamesAndDeletesAList() {
        EditSonglistActivity edit = open(EditSonglistActivity.class, new Intent(app, EditSonglistActivity.class));

        // addButton shows newSongPopup, and a1_ confirms the typed name.
        edit.binding.addButton.performClick();
        edit.newSongPopup.mEtName.setText("Road");
        edit.newSongPopup.clickView(view(edit, R.id.a1_));
        idle();
        assertEquals(Arrays.asList("Road"), names(edit.adapter.getData()));

        more(edit, edit.adapter, 0);
        // nq in the action popup opens a XinjianPopup for renaming, found as the latest dialog and
        // confirmed with the same a1_ id.
        edit.operationPopup.clickView(view(edit, R.id.nq));
        com.fn.nnn.iu.bdialog.XinjianPopup rename = (com.fn.nnn.iu.bdialog.XinjianPopup) ShadowDialog.getLatestDialog();
        rename.mEtName.setText("Coast");
        rename.clickView(view(edit, R.id.a1_));
        idle();
        assertEquals(Arrays.asList("Coast"), names(edit.adapter.getData()));

        more(edit, edit.adapter, 0);
        // ni must remove the list from the adapter and from the repository alike.
        edit.operationPopup.clickView(view(edit, R.id.ni));
        idle();
        assertTrue(edit.adapter.getData().isEmpty());
        assertTrue(repo.getSongLists().isEmpty());
    }

    @Test
    public void aListWithAnEmptyNameIsRefusedAndThePopupStays() {
        EditSonglistActivity edit = open(EditSonglistActivity.class, new Intent(app, EditSonglistActivity.class));
        edit.binding.addButton.performClick();
        // Confirming an empty name stores nothing and leaves the popup open for another try.
        edit.newSongPopup.clickView(view(edit, R.id.a1_));
        idle();
        assertTrue(edit.newSongPopup.isShowing());
        assertTrue(repo.getSongLists().isEmpty());
    }

    @Test
    public void listOrderDraggedOnTheEditScreenIsKeptAndNewListsComeLast() {
        list("A");
        list("B");
        EditSonglistActivity edit = open(EditSonglistActivity.class, new Intent(app, EditSonglistActivity.class));
        assertEquals(Arrays.asList("A", "B"), names(edit.adapter.getData()));

        // The data is reordered to B, A before the drop at 0 is reported.
        edit.adapter.getData().add(0, edit.adapter.getData().remove(1));
        edit.adapter.getDraggableModule().listener.onItemDragEnd(null, 0);
        idle();
        // C is created after the order was saved and must come after both lists, so adding a list
        // keeps the stored order.
        list("C");

        assertEquals(Arrays.asList("B", "A", "C"),
                names(open(EditSonglistActivity.class, new Intent(app, EditSonglistActivity.class)).adapter.getData()));
    }

    @Test
    public void severalSongsPickedFromThePlayQueueGoToTheTappedList() throws Exception {
        SongListEntity road = list("Road");
        MusicManagerActivity manager = open(MusicManagerActivity.class, "INTENT_KEY", 0);
        // The queue is set directly on the player and the screen is told to reload; opened with
        // mode 0 it then shows the four queued songs.
        manager.musicPlayer.setPlaylist(new ArrayList<>(Arrays.asList(song("a"), song("b"), song("c"), song("d"))), 0);
        manager.onPlayStatusChangedRefresh();
        idle();
        assertEquals(4, manager.adapter.getData().size());

        tap(manager.adapter, 0);
        // A reload unchecks every row, and the count starts again with it.
        manager.onPlayStatusChangedRefresh();
        assertEquals(0, manager.selectedCount);
        tap(manager.adapter, 0);
        tap(manager.adapter, 1);
        tap(manager.adapter, 2);
        // Rows a, b and c are checked, and the add button starts the next screen carrying them.
        manager.binding.addButton.performClick();

        // The songs cross to the next screen as a parcel, as between processes.
        Intent sent = shadowOf(manager).getNextStartedActivity();
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        EditSonglistActivity edit = open(EditSonglistActivity.class, Intent.CREATOR.createFromParcel(parcel));
        // Opened with songs to add, the edit screen takes the dialog_add title.
        assertEquals(app.getString(R.string.dialog_add), edit.binding.titleBar.views.midTitle.getText().toString());

        // Row 0 is Road; tapping it adds the three songs in their checked order, shows the toast
        // and closes the screen.
        tap(edit.adapter, 0);
        assertEquals(Arrays.asList("a", "b", "c"), ids(repo.getMusicList(road)));
        assertEquals(app.getString(R.string.add_success), ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void selectAllFlipsEveryRowAndNothingCheckedIsRefused() throws Exception {
        MusicManagerActivity manager = open(MusicManagerActivity.class, new Intent(app, MusicManagerActivity.class)
                .putExtra("INTENT_KEY2", list("Road", "a", "b")));
        // Opened with a list under INTENT_KEY2, the screen shows that list's two songs.
        assertEquals(2, manager.adapter.getData().size());

        // rightText checks every row; with all rows checked leftText turns main_2, and unchecking
        // one returns it to white_70.
        manager.toolbar.views.rightText.performClick();
        assertEquals(2, manager.selectedCount);
        assertEquals(app.getColor(R.color.main_2), manager.toolbar.views.leftText.getCurrentTextColor());
        tap(manager.adapter, 1);
        assertEquals(app.getColor(R.color.white_70), manager.toolbar.views.leftText.getCurrentTextColor());

        // Two more presses flip to all and then to none; with nothing checked, add is refused with
        // a toast and no screen starts.
        manager.toolbar.views.rightText.performClick();
        manager.toolbar.views.rightText.performClick();
        assertFalse(manager.adapter.getItem(0).isChecked());
        manager.binding.addButton.performClick();
        assertEquals(app.getString(R.string.check_music_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(manager).getNextStartedActivity());
    }
}
