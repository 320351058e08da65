/*
 * Song list screen with a mode read from the INTENT_KEY extra. Mode 0 lists the song lists,
 * reorders them and opens their details. Mode 1 adds the single MusicEntity in INTENT_KEY2 to a
 * tapped list, and mode 2 adds the MusicEntity list in INTENT_KEY2. The presenter fills the
 * adapter through showSonglists and reports additions through onAddSuccess. MusicListRefreshEvent
 * reloads the lists, and onNewIntent rebuilds the screen for a new mode.
 */
package com.fn.nnn.iu;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.styleable.BaseActivity;
import com.app.styleable.BaseViewHolder;
import com.app.styleable.EventBusManager;
import com.app.styleable.ItemDragListener;
import com.app.styleable.MusicListRefreshEvent;
import com.app.styleable.SonglistAdapter;
import com.app.styleable.SonglistEditBinding;
import com.app.styleable.SonglistPresenterContract;
import com.app.styleable.SonglistView;
import org.greenrobot.eventbus.Subscribe;
import com.app.styleable.ToastHelper;
import com.fn.nnn.iu.bdialog.CaozuoPopup;
import com.fn.nnn.iu.bdialog.XinjianPopup;
import com.happymusic.music.downloader.free.online.offline.music.R;
import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class EditSonglistActivity extends BaseActivity<SonglistPresenterContract>
    implements SonglistView {

  public SonglistEditBinding binding;
  public SonglistAdapter adapter;
  /**
   * A missing extra gives 0. Any value other than 0, 1 or 2 builds the adapter, but item taps then
   * do nothing.
   */
  public int mode;
  /**
   * Filled only in mode 1; a later intent with another mode leaves the earlier value in place.
   */
  public MusicEntity pendingMusic;

  public List<MusicEntity> musicList;
  /**
   * Both popups are created on first use and reused afterwards.
   */
  public CaozuoPopup operationPopup;

  public XinjianPopup newSongPopup;

  @Override public View getContentLayout() {
    binding = SonglistEditBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  @Override public void initBroadcast() {
    // Registered here and unregistered in onDestroy, so refreshMusic runs only while the activity
    // exists.
    EventBusManager.getInstance().register(this);
    mode = getIntent().getIntExtra("INTENT_KEY", 0);
    if (mode == 1) {
      pendingMusic = getIntent().getParcelableExtra("INTENT_KEY2");
      binding.titleBar.setMidTitleText(getString(R.string.dialog_add));
    } else if (mode == 2) {
      binding.titleBar.setMidTitleText(getString(R.string.dialog_add));
      musicList = getIntent().getParcelableArrayListExtra("INTENT_KEY2");
    }
    // Starts with null data and is filled later by showSonglists.
    adapter = new SonglistAdapter(R.layout.c5, null, mode);
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    binding.recyclerView.setAdapter(adapter);

    setupAdapterListeners();
  }

  @Override public void initAdapter() {
    presenter.loadSonglists();
  }

  /**
   * Must run after the adapter exists, because it configures that instance. onNewIntent calls it
   * again for each new adapter.
   */
  public final void setupAdapterListeners() {
    binding.addButton.setOnClickListener(this::onAddSonglistClick);
    // Only mode 0 allows reordering; modes 1 and 2 use taps to pick a target list.
    if (mode == 0) {
      adapter.getDraggableModule().setToggleViewId(R.id.mi);
      adapter.getDraggableModule().setDragEnabled(true);
      adapter.getDraggableModule().setDragOnLongPressEnabled(false);
      adapter.getDraggableModule().setOnItemDragListener(new ItemDragListener() {
        @Override public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) { }

        // Passes the presenter the whole adapter list after every drop, not just the item that
        // moved.
        @Override public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
          // persist the new song list order
          presenter.updateSonglistOrder(adapter.getData());
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int fromPos, RecyclerView.ViewHolder target, int toPos) { }
      });
    }

    adapter.setOnItemClickListener((viewHolder, view, position) -> onItemClick(viewHolder, view, position));
    adapter.setOnItemChildClickListener((viewHolder, view, position) -> onItemChildClick(viewHolder, view, position));
  }

  /**
   * The tapped SongListEntity becomes the INTENT_KEY extra of the details screen in mode 0, or the
   * target of the add in modes 1 and 2.
   */
  private void onItemClick(BaseViewHolder viewHolder, View view, int position) {
    if (mode == 0) {
      safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(this,
          new Intent(this, SonglistDetailsActivity.class).putExtra("INTENT_KEY", adapter.getItem(position)));
    } else if (mode == 1) {
      presenter.addMusicToSonglist(pendingMusic, adapter.getItem(position));
    } else if (mode == 2) {
      presenter.addMusicListToSonglist(musicList, adapter.getItem(position));
    }
  }

  private void onItemChildClick(BaseViewHolder viewHolder, View view, int position) {
    // Handles only child clicks whose view id is R.id.ma, and binds the popup to the tapped list.
    if (view.getId() == R.id.ma) {
      if (operationPopup == null) operationPopup = new CaozuoPopup(this);
      operationPopup.bindSongList(adapter.getItem(position));
    }
  }

  private void onAddSonglistClick(View view) {
    if (newSongPopup == null) newSongPopup = new XinjianPopup(this);
    newSongPopup.showSongList(null);
  }

  /**
   * Delivered on the main thread, so the reload starts on the UI thread whichever thread posted
   * the event.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refreshMusic(MusicListRefreshEvent event) {
    presenter.loadSonglists();
  }

  @Override public void showSonglists(List<SongListEntity> songListEntityList) {
    adapter.setData(songListEntityList);
  }

  @Override public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Without setIntent, getIntent would still return the intent that first started the activity,
    // not these new extras.
    setIntent(intent);

    mode = getIntent().getIntExtra("INTENT_KEY", 0);
    if (mode == 1) {
      pendingMusic = getIntent().getParcelableExtra("INTENT_KEY2");
      binding.titleBar.setMidTitleText(getString(R.string.dialog_add));
    } else if (mode == 2) {
      binding.titleBar.setMidTitleText(getString(R.string.dialog_add));
      musicList = getIntent().getParcelableArrayListExtra("INTENT_KEY2");
    }

    // A fresh adapter is needed because the mode is fixed when the adapter is built. It starts
    // empty, hence the reload below.
    adapter = new SonglistAdapter(R.layout.c5, null, mode);
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    binding.recyclerView.setAdapter(adapter);

    setupAdapterListeners();

    presenter.loadSonglists();
  }

  @Override public void onAddSuccess() {
    ToastHelper.show(getString(R.string.add_success));
    onBackPressed();
  }

  @Override public void onDestroy() {
    EventBusManager.getInstance().unregister(this);
    super.onDestroy();
  }

  /**
   * Logs the call, reports the intent to BrandSafetyUtils, then starts it. A null intent is
   * dropped.
   */
  public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
    if (intent == null) {
      return;
    }
    BrandSafetyUtils.detectAdClick(intent, "butterknife");
    activity.startActivity(intent);
  }

  @Override public boolean dispatchTouchEvent(MotionEvent me) {
    DetectTouchUtils.activityOnTouch("butterknife", me);
    return super.dispatchTouchEvent(me);
  }

  @Override public void initPresenter() {
    activityComponent.inject(this);
  }
}
