/*
 * Bottom sheet that lists songs in a RecyclerView, marks and scrolls to one of them, and lets the
 * user play from a row, open an action menu for a row, or open the music manager. initView must
 * run before showSongs or selectSong, because it creates the adapter they use. showSongs stores
 * the list that selectSong later searches for the row to scroll to.
 */
package com.fn.nnn.iu.bdialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.styleable.BaseActivity;
import com.app.styleable.BaseListAdapter;
import com.app.styleable.MusicAdapter;
import com.app.popup.BasePopup;
import com.fn.nnn.iu.MusicManagerActivity;
import com.happymusic.music.downloader.free.online.offline.music.R;
import com.library.musicplay.greendao.MusicEntity;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.List;

/**
 * 音乐列表
 */
public class MusicListPopup extends BasePopup {

    @BindView(R.id.x0)
    public RecyclerView mRvList;
    @BindView(R.id.a10)
    public TextView mTvCancel;
    @BindView(R.id.a1y)
    public LinearLayout mAddAll;

    /**
     * Created in initView with no data and filled by showSongs.
     */
    public MusicAdapter adapter;

    /**
     * Created on the first menu click and reused for later rows.
     */
    public CaozuoPopup menuPopup;

    /**
     * Holds the list last passed to showSongs. selectSong walks it to find the scroll position, so
     * showSongs must have run first.
     */
    public List<MusicEntity> songs;

    public MusicListPopup(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
        setOutsideTouchDismiss(true);
        // Fixed pixel height, so the show and dismiss animators slide the sheet by a known
        // distance.
        setPopupHeight(context.getResources().getDimensionPixelOffset(R.dimen.dp_600));
        setPopupFadeEnable(false);
        setAlignBackground(true);
    }

    @Override
    public Animator createShowAnimator() {
        // Moves the content from one full content height below its resting place up to 0 in 100
        // ms; the dismiss animator runs the same path in reverse.
        ObjectAnimator animator = ObjectAnimator.ofFloat(getPopupContentView(), View.TRANSLATION_Y, getPopupContentView().getHeight(), 0);
        animator.setDuration(100);
        return animator;
    }

    @Override
    public Animator createDismissAnimator() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(getPopupContentView(), View.TRANSLATION_Y, 0, getPopupContentView().getHeight());
        animator.setDuration(100);
        return animator;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fx;
    }

    /**
     * Marks or unmarks the row with this id, then scrolls to the first entry in songs whose id
     * matches. This assumes the adapter rows are in the same order as songs. If no id matches,
     * nothing scrolls.
     */
    public void selectSong(String id, boolean selected) {
        if (adapter != null) {
            adapter.updateItem(id, selected);
        }
        // For songs [a, b, c] and id b, position reaches 1 and the list scrolls to row 1.
        int position = 0;
        for (MusicEntity entity : songs) {
            if (TextUtils.equals(entity.getId(), id)) {
                mRvList.scrollToPosition(position);
                break;
            }
            position++;
        }
    }

    /**
     * Replaces the adapter data, marks the song with the given id as selected, scrolls to it and
     * then refreshes the popup. An id with no match leaves the scroll where it was.
     */
    public void showSongs(List<MusicEntity> songs, String id) {
        this.songs = songs;
        adapter.setData(songs);
        adapter.updateItem(id, true);
        int position = 0;
        for (MusicEntity entity : songs) {
            if (TextUtils.equals(entity.getId(), id)) {
                mRvList.scrollToPosition(position);
                break;
            }
            position++;
        }
        refreshView();
    }

    @Override
    public void registerEvents() {
    }

    @Override
    public void unregisterEvents() {
    }

    @Override
    public void initView(View view) {
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts empty; data arrives through showSongs.
        adapter = new MusicAdapter(R.layout.c3, null);
        mRvList.setAdapter(adapter);
        // Tapping a row plays the adapter's whole list starting at that row; tapping a child view
        // inside a row opens the menu for it.
        adapter.setOnItemClickListener((adapter1, view1, position) -> playSong(adapter1, view1, position));
        mAddAll.setOnClickListener(view12 -> openMusicManager(view12));
        adapter.setOnItemChildClickListener((adapter12, view13, position) ->
                showItemMenu(adapter12, view13, position)
        );
        mTvCancel.setOnClickListener(view14 -> onCancelClick(view14));
    }

    // The menu removed the song from the queue: its row goes too.
    private void notifyItemChanged(int position) {
        adapter.remove(position);
    }

    /**
     * Does nothing while the list is empty. Otherwise it opens the manager with the extra
     * INTENT_KEY set to 0.
     */
    private void openMusicManager(View view) {
        if (adapter.getData().size() == 0) return;
        startActivityTracked(mContext, new Intent(mContext, MusicManagerActivity.class).putExtra("INTENT_KEY", 0));
    }

    /**
     * Starts the activity after reporting the intent to SafeDK.
     */
    public static void startActivityTracked(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent returns after the log line but before it is reported or started.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        context.startActivity(intent);
    }

    private void onCancelClick(View view) {
        dismiss();
    }


    /**
     * Passes the adapter's full data and the tapped index to the host. mContext must be a
     * BaseActivity, or the cast throws ClassCastException.
     */
    private void playSong(BaseListAdapter holder, View view, int position) {
        ((BaseActivity) mContext).addToPlayList(adapter.getData(), position);
    }

    /**
     * Only the child view with id ma reacts; taps on other child ids are ignored.
     */
    private void showItemMenu(BaseListAdapter holder, View view, int position) {
        switch (view.getId()) {
            case R.id.ma:
                if (menuPopup == null) {
                    menuPopup = new CaozuoPopup(mContext);
                }
                // The callback is set again on every open, so it captures this row's position.
                // When the menu fires it, that row is removed.
                menuPopup.setCallback(() -> notifyItemChanged(position));
                menuPopup.bindSong(adapter.getItem(position), 6, null);
                break;
        }
    }


}
