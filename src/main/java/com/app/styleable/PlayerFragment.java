/*
 * Floating-player subclass that fills the base class's views. It sets up a draggable playlist, a
 * seek bar, cover images and play/pause icons, and it launches activities and a service. User
 * actions reach the base class's `listener`: a drag end calls onTimeUpdate(from, to), a delete
 * calls onMusicSelected, and a row click calls onClose. initViews must run before updateProgress,
 * which uses progressBar. onViewsCreated must run before submitPlaylist and setSelectedMusic,
 * which use songAdapter.
 */
package com.app.styleable;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.app.popup.PopupPresenter;
import com.fn.nnn.iu.EditSonglistActivity;
import com.fn.nnn.iu.LoadingActivity;
import com.bumptech.glide.Glide;
import com.happymusic.music.downloader.free.online.offline.music.R;
import com.library.musicplay.BaseSeekBar1;
import com.library.musicplay.greendao.MusicEntity;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.List;

public class PlayerFragment extends FloatPlayer {

    /**
     * Null until onViewsCreated runs.
     */
    public MusicAdapter songAdapter;
    public BaseSeekBar1 progressBar;
    public PlayerFragment(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Looked up inside screenLockView, not the fragment's root view.
        progressBar = (BaseSeekBar1) screenLockView.findViewById(R.id.ur);
        // Forwards the five listener arguments in order, so the fourth one arrives as firstCheck
        // in onSeekChanged.
        progressBar.setProgressListener((view, oneCheck, rate, center, from) -> onSeekChanged(view, oneCheck, rate, center, from));
    }
    /**
     * 播放列表适配器
     */
    @Override
    public void onViewsCreated() {
        playlistView.setLayoutManager(new LinearLayoutManager(appContext));
        // Starts with null data; rows come later from submitPlaylist.
        songAdapter = new MusicAdapter(R.layout.c4, null, 8);
        playlistView.setAdapter(songAdapter);
        ((SimpleItemAnimator) playlistView.getItemAnimator()).setSupportsChangeAnimations(false);

        // A drag starts only from the R.id.mi child view, because long-press dragging is turned
        // off below.
        songAdapter.getDraggableModule().setToggleViewId(R.id.mi);
        songAdapter.getDraggableModule().setDragEnabled(true);
        songAdapter.getDraggableModule().setDragOnLongPressEnabled(false);
        songAdapter.getDraggableModule().setOnItemDragListener(new ItemDragListener() {
            // Holds the position from the last onItemDragStart and starts at 0.
            public int dragStartPosition;

            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                dragStartPosition = pos;
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                // Reports the start and end positions of the drag as one pair; for example,
                // dragging row 2 to row 5 calls onTimeUpdate(2, 5). A negative position such as
                // RecyclerView.NO_POSITION (-1) skips the report.
                if (dragStartPosition >= 0 && pos >= 0 && listener != null) {
                    LogUtil.log(dragStartPosition + "===onItemDragEnd===" + pos);
                    listener.onTimeUpdate(dragStartPosition, pos);
                }
            }
        });

        songAdapter.setOnItemClickListener((adapter, view, pos) -> onItemClick(adapter, view, pos));
        // Child-view clicks inside a row are routed to onDeleteClick.
        songAdapter.setOnItemChildClickListener((adapter, view, pos) -> onDeleteClick(adapter, view, pos));

    }

    private void onDeleteClick(BaseListAdapter adapter, View view, int pos) {
        // Only the R.id.ma child reacts; clicks on other child views are ignored.
        switch (view.getId()) {
            case R.id.ma: {
                // The item is read before remove, because after removal pos points at the
                // following row.
                MusicEntity i=songAdapter.getItem(pos);
                songAdapter.remove(pos);
                if (listener != null) {
                    listener.onMusicSelected(i);
                }
                break;
            }
        }
    }

    private void onItemClick(BaseListAdapter adapter, View view, int position) {
        if (listener != null) {
            // Passes the tapped row position, not the entity.
            listener.onClose(position);
        }
    }

    private void onSeekChanged(BaseSeekBar1 seekBar, int progress, float progressFloat, boolean firstCheck, boolean fromUser) {

        // Acts only when firstCheck is true and fromUser is false, using this method's own
        // parameter names.
        if (firstCheck && !fromUser) {
            //滑动进度调整
            if (listener != null) {
                // seekTarget is set only when a listener exists, just before it is told to seek.
                seekTarget = progress;
                listener.onSeek(progress);
            }
        }
    }
    @Override
    public void playAudio(MusicEntity mi) {
        // With no picture URL, an AudioCoverFetcher is created once and stored on the entity, so
        // later calls reuse it.
        if (TextUtils.isEmpty(mi.getPic())) {
            if (mi.getAudioCover() == null) {
                mi.setAudioCover(new AudioCoverFetcher(MusicApplication.getInstance(), mi.getUrl()));
            }
            ImageLoader.with(appContext).load(mi.getAudioCover()).placeholder(R.drawable.gk).error(R.drawable.gk).into(touchOverlayIcon);
        } else {
            ImageLoader.with(appContext).load(mi.getPic()).placeholder(R.drawable.gk).error(R.drawable.gk).into(touchOverlayIcon);
        }
    }

    @Override
    public void saveMusic(MusicEntity mi) {
        Intent i = new Intent(appContext, PopupPresenter.class);
        // putExtra compiles here only because MusicEntity is Serializable or Parcelable.
        i.putExtra("INTENT_KEY", mi);
        // From Android O on, starting a service from the background needs startForegroundService,
        // and that service must then call startForeground soon.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            appContext.startForegroundService(i);
        } else {
            appContext.startService(i);
        }
    }

    @Override
    public void setPlayingState(boolean mIsPlaying) {
        if (mIsPlaying) {
            // The previous and next buttons share one drawable, and both swap together with the
            // play state.
            previousButton.setImageResource(R.drawable.pg);
            playPauseIcon.setImageResource(R.drawable.q5);
            nextIcon.setImageResource(R.drawable.pg);
        } else {
            previousButton.setImageResource(R.drawable.pi);
            playPauseIcon.setImageResource(R.drawable.q6);
            nextIcon.setImageResource(R.drawable.pi);
        }
    }

    @Override
    public void onSaveStateChanged(Boolean favorite) {
        // Auto-unboxing makes a null favorite throw a NullPointerException.
        lyricsButton.setImageResource(favorite ? R.drawable.vo : R.drawable.vp);

    }

    @Override
    public void onInit() {
        // getDimensionPixelOffset converts each dp resource to whole pixels for the current
        // density and truncates any fraction.
        expandedWidth = appContext.getResources().getDimensionPixelOffset(R.dimen.dp_85);
        collapsedWidthDp = appContext.getResources().getDimensionPixelOffset(R.dimen.dp_74);
        collapsedHeight = appContext.getResources().getDimensionPixelOffset(R.dimen.dp_60);
        navBarOffset = appContext.getResources().getDimensionPixelOffset(R.dimen.dp_20);
        lastX = appContext.getResources().getDimensionPixelOffset(R.dimen.dp_200);
        lastY = appContext.getResources().getDimensionPixelOffset(R.dimen.dp_300);
        topOffset = appContext.getResources().getDimensionPixelOffset(R.dimen.dp_72);
        expandedHeight = appContext.getResources().getDimensionPixelOffset(R.dimen.dp_130);
    }

    @Override
    public void onShowInBackground() {
        Intent i = new Intent(MusicApplication.getInstance(), LoadingActivity.class);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        i.setAction(Intent.ACTION_MAIN);
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from an Application
        // context, not an Activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        startActivityTracked(MusicApplication.getInstance(), i);
    }



    @Override
    public void bindPlayerUi(IconStyleBuilder builder) {
        // The tags come from the base class and pair each icon with its button state.
        builder.setPlayIcon(ColorUtils.getDrawable(appContext, R.drawable.ph), playButtonTag);
        builder.setPauseIcon(ColorUtils.getDrawable(appContext, R.drawable.pf), pauseButtonTag);
    }

    @Override
    public void submitPlaylist(List<MusicEntity> data) {
        songAdapter.setData(data);
    }

    @Override
    public void onLockClick() {
        //跳转到界面
        Intent i = new Intent(MusicApplication.getInstance(), EditSonglistActivity.class);
        // Sends the int 1 and the current entity under two keys for the started activity to read.
        i.putExtra("INTENT_KEY", 1).putExtra("INTENT_KEY2", currentMusic);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        i.setAction(Intent.ACTION_MAIN);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        startActivityTracked(MusicApplication.getInstance(), i);

    }

    @Override
    public void onCollectStateChanged(Boolean like) {

    }

    @Override
    public void bindMusic(MusicEntity mi) {
        // Follows the same cover logic as playAudio, but targets coverImage and loads the fetched
        // cover with Glide directly.
        if (TextUtils.isEmpty(mi.getPic())) {
            if (mi.getAudioCover() == null) {
                mi.setAudioCover(new AudioCoverFetcher(MusicApplication.getInstance(), mi.getUrl()));
            }
            Glide.with(appContext).load(mi.getAudioCover())
                    .placeholder(R.drawable.gk).error(R.drawable.gk).into(coverImage);
        } else {
            ImageLoader.with(appContext).load(mi.getPic()).placeholder(R.drawable.gk).error(R.drawable.gk).into(coverImage);
        }
    }
    @Override
    public void updateProgress(float startX, float startY) {
        // The arguments are passed in swapped order, startY first, and each is truncated to an
        // int.
        progressBar.updateProgress((int) (startY), (int) startX);
    }
    @Override
    public void setSelectedMusic(String id, boolean favorite) {
        songAdapter.updateItem(id, favorite);
    }

    // Logs the launch and reports the intent to SafeDK brand safety before starting it
    public static void startActivityTracked(Application application, Intent intent) {
        // The log line is written even when the intent is null.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Application;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        // Reports the intent before the activity is started.
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        application.startActivity(intent);
    }
}
