/*
 * Bottom-anchored action sheet for one song or one song list. A bind call stores the item and a
 * mode number, sets which action rows show, and fills title, artist and cover. Taps on the rows
 * reach clickView, which passes deletes to mPresenter by mode, opens EditSonglistActivity or a
 * XinjianPopup, or starts a download. Downloads spend a count kept in preferences. When the count
 * runs out and ads are on, an ad prompt opens and the song waits in pendingSong until the reward
 * listener registered in onInit raises the count and retries.
 */
package com.fn.nnn.iu.bdialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.styleable.ActionBinder;
import com.app.styleable.Analytics;
import com.app.styleable.AudioCoverFetcher;
import com.app.styleable.BaseActivity;
import com.app.styleable.DownloadListener;
import com.app.styleable.ImageLoader;
import com.app.styleable.LogUtil;
import com.app.styleable.MusicApplication;
import com.app.styleable.PopupConfig;
import com.app.styleable.PrefsUtil;
import com.app.styleable.RewardAdManager;
import com.app.popup.BasePopup;
import com.fn.nnn.iu.EditSonglistActivity;
import com.happymusic.music.downloader.free.online.offline.music.R;
import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

public class CaozuoPopup extends BasePopup<PopupConfig> implements ActionBinder {
    @BindView(R.id.nh)
    public LinearLayout mAddGroup;

    @BindView(R.id.ni)
    public LinearLayout mDeleteGroup;

    @BindView(R.id.me)
    public ImageView mIvIcon;

    @BindView(R.id.a19)
    public TextView mName;
    @BindView(R.id.a1e)
    public TextView mSingerName;

    @BindView(R.id.a13)
    public TextView mTVDelete;

    @BindView(R.id.nq)
    public LinearLayout mRenameGroup;
    @BindView(com.ironsource.sdk.mediation.R.id.ll_download)
    public LinearLayout mDoanloadGroup;


    /**
     * Set to null by bindSongList, so only paths that run after bindSong may read it.
     */
    public MusicEntity mCurrentSong;
    /**
     * Written only by bindSong and bindSongList. It decides the visible rows in
     * updateButtonsForMode, the delete action in clickView and the extra queue removal in
     * onPopupDismissed.
     */
    public int mMode;

    public SongListEntity mSongList;

    /**
     * Optional. When it is set, onPopupDismissed runs it after each finished delete.
     */
    public ActionCallback mCallback;

    public CaozuoPopup(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
    }

    public interface ActionCallback {
        void onComplete();
    }

    @OnClick
    public void clickView(View view) {
        // All four bound rows arrive here and are told apart by view id. Every case except
        // download falls through to the dismissPopup call after the switch.
        switch (view.getId()){
            case R.id.ni:
                // Mode 0 has no branch here, and updateButtonsForMode hides the delete row in that
                // mode anyway.
                if (mMode == 4) {
                    mPresenter.deleteFromRecent(mCurrentSong);
                } else if (mMode == 6) {
                    // Mode 6 only takes the song off the player, and no presenter step follows.
                    // onPopupDismissed is therefore called directly so that mCallback still fires.
                    try {
                        ((BaseActivity) that).musicPlayer.removeMusic(mCurrentSong);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    onPopupDismissed();
                } else if (mMode == 1) {
                    // Mode 1 takes the song off the player later, in onPopupDismissed, rather than
                    // here.
                    mPresenter.deleteMusicFile((BaseActivity) that, mCurrentSong);
                } else if (mMode == 2) {
                    // Mode 2 takes the song off the player before the presenter deletes it. A
                    // RemoteException is printed and the delete still goes ahead.
                    try {
                        ((BaseActivity) that).musicPlayer.removeMusic(mCurrentSong);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    mPresenter.deleteMusic(mCurrentSong);
                } else if (mMode == 3) {
                    mPresenter.removeFromSongList(mCurrentSong, mSongList);
                } else if (mMode == 5) { // 删除歌单
                    mPresenter.deleteSongList(mSongList);
                }
                break;
            case R.id.nh:  // 添加到歌单组
                // Passes 1 under INTENT_KEY and the song under INTENT_KEY2. `that` is the host
                // context.
                safedkStartActivity(that, new Intent(that, EditSonglistActivity.class).putExtra("INTENT_KEY", 1).putExtra("INTENT_KEY2", mCurrentSong));
                break;
            case R.id.nq:
                // Opens a second popup for the current song list. This popup closes after it.
                XinjianPopup xinjianPopup = new XinjianPopup(that);
                xinjianPopup.showSongList(mSongList);
                break;
            case com.ironsource.sdk.mediation.R.id.ll_download:
                addSongToList(mCurrentSong);
                // Returning skips the dismiss below. addSongToList closes the popup itself on the
                // download path, and leaves it open while an ad prompt is waiting.
                return;
        }
        dismissPopup();
    }

    /**
     * Holds the song while a reward is pending. The reward listener reads it, and a finished
     * download clears it.
     */
    public MusicEntity pendingSong;

    /**
     * 下载歌曲
     */
    public final void addSongToList(MusicEntity song) {
        // A null song does nothing and leaves the popup open.
        if (song == null) return;
        pendingSong = song;
        // The default of 20 applies until a value is first stored. For example, the first download
        // reads 20 and stores 19.
        int mDownloadCount = PrefsUtil.getInt(that, "DOWNLOAD_COUNT", 20);

        // The ad prompt appears only when the count is at most 0 and both ad settings are
        // non-zero. Otherwise the download goes ahead, so with ads off a count of 0 is stored as
        // -1.
        if (mDownloadCount <= 0 && MusicApplication.getInstance().getAdConfig().getAdReward() != 0
                && MusicApplication.getInstance().getAdConfig().getAdSwitch() != 0) {
            // 弹出看视频获取次数的对话框
            new LookAdPopup(that, RewardAdManager::showRewardAd).show();
            return;
        } else {
            // The lower count is saved before addDownload runs, so a RemoteException there still
            // uses up one download.
            mDownloadCount--;
            PrefsUtil.putInt(that, "DOWNLOAD_COUNT", mDownloadCount);
            try {
                ((BaseActivity) that).playerService.addDownload(song);
                showToast(that.getString(R.string.download_toast));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // Cleared so that a later reward can't download the same song again.
        pendingSong = null;
        dismissPopup();
        // A second popup is built only while the stored flag is false.
        if (!PrefsUtil.getBoolean(that, "RATINGGO", false)) {
            PingjiaPopup pingjiaPopup = new PingjiaPopup(that);
            pingjiaPopup.updateMessage();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fv;
    }

    @Override
    public void onBindViews() {
        // Registers this popup with the event binder as an ActionBinder.
        mEventBinder.register(this);
    }

    @Override
    public void onViewInflated(View popupView) {
    }

    public void bindSongList(SongListEntity songListEntity) {
        // A list has no single song, so the song is cleared and the mode is fixed at 5.
        mCurrentSong = null;
        mMode = 5;
        mSongList = songListEntity;

        // Must run after the mode is set, because it reads mMode.
        updateButtonsForMode();

        mDoanloadGroup.setVisibility(View.GONE);
        mName.setText(songListEntity.getName());
        mSingerName.setVisibility(View.GONE);

        // When pic is empty, the cover comes from an AudioCoverFetcher keyed on pic_uri. The
        // fetcher is rebuilt when it is missing or when its uri no longer matches pic_uri.
        if(TextUtils.isEmpty(songListEntity.getPic())){
            if(songListEntity.getAudioCover() == null){
                songListEntity.setAudioCover(new AudioCoverFetcher(MusicApplication.getInstance(),songListEntity.getPic_uri()));
            } else if (!TextUtils.equals(songListEntity.getAudioCover().getUri(), songListEntity.getPic_uri())) {
                songListEntity.setAudioCover(new AudioCoverFetcher(MusicApplication.getInstance(),songListEntity.getPic_uri()));
            }
            ImageLoader.with(getHostActivity()).load(songListEntity.getAudioCover()).placeholder(R.drawable.gk).error(R.drawable.gk).into(mIvIcon);
        }else{
            ImageLoader.with(getHostActivity()).load(songListEntity.getPic()).placeholder(R.drawable.gk).error(R.drawable.gk).into(mIvIcon);
        }

        updateMessage();
    }

    public void bindSong(MusicEntity data, int mode, SongListEntity songListEntity) {
        // data must be non-null, because its author and title are read below.
        mCurrentSong = data;
        mMode = mode;
        mSongList =  songListEntity;

        updateButtonsForMode();

        mSingerName.setText(data.getAuthor());
        mName.setText(data.getTitle());
        mSingerName.setVisibility(View.VISIBLE);
        // Download row rule: hidden when mediaType is below 3. Otherwise it is shown only outside
        // mode 5 for a song that is neither downloaded nor local. For example, mediaType 3, mode 2
        // and a streamed song give VISIBLE.
        if (MusicApplication.getInstance().getAdConfig().getMediaType() < 3) {
            mDoanloadGroup.setVisibility(View.GONE);
        } else if (mode != 5 && !data.getIsDownload() && !data.getIsLocalMusic()) {
            mDoanloadGroup.setVisibility(View.VISIBLE);
        } else {
            mDoanloadGroup.setVisibility(View.GONE);
        }

        if(TextUtils.isEmpty(data.getPic())){
            // Unlike bindSongList, an existing fetcher is reused even if the url has changed.
            if(data.getAudioCover() == null){
                data.setAudioCover(new AudioCoverFetcher(MusicApplication.getInstance(),data.getUrl()));
            }
            ImageLoader.with(getHostActivity()).load(data.getAudioCover()).placeholder(R.drawable.gk).error(R.drawable.gk).into(mIvIcon);
        }else{
            ImageLoader.with(getHostActivity()).load(data.getPic()).placeholder(R.drawable.gk).error(R.drawable.gk).into(mIvIcon);
        }

        updateMessage();
    }

    @Override
    public Animator getShowAnimator() {
        // Slides the content up from one content height below into place over 100 ms. The dismiss
        // animator runs the same path in reverse.
        ObjectAnimator animator = ObjectAnimator.ofFloat(getPopupContentView(), View.TRANSLATION_Y, getPopupContentView().getHeight(), 0f);
        animator.setDuration(100);
        return animator;
    }

    @Override
    public Animator getDismissAnimator() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(getPopupContentView(), View.TRANSLATION_Y, 0f, getPopupContentView().getHeight());
        animator.setDuration(100);
        return animator;
    }

    @Override
    public void onPopupDismissed() {
        // The presenter calls this once a delete is done; mode 1 also takes the song off the
        // play queue.
        if (mMode == 1) {
            try {
                ((BaseActivity) that).musicPlayer.removeMusic(mCurrentSong);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // Also runs for every mode, not just mode 1.
        if (mCallback != null) {
            mCallback.onComplete();
        }
    }

    public void setCallback(ActionCallback callback) {
        mCallback = callback;
    }

    /**
     * Rename shows only in mode 5, add hides only in mode 5, and delete hides only in mode 0. A
     * mode outside 0–6 leaves the rows as they were.
     */
    public final void updateButtonsForMode() {
        switch (mMode) {
            case 0:
                mRenameGroup.setVisibility(View.GONE);
                mAddGroup.setVisibility(View.VISIBLE);
                mDeleteGroup.setVisibility(View.GONE);
                break;
            case 1:
            case 2:
            case 3:
            case 6:
                mRenameGroup.setVisibility(View.GONE);
                mAddGroup.setVisibility(View.VISIBLE);
                mDeleteGroup.setVisibility(View.VISIBLE);
                mTVDelete.setText(R.string.delete);
                break;
            case 4:
                mRenameGroup.setVisibility(View.GONE);
                mAddGroup.setVisibility(View.VISIBLE);
                mDeleteGroup.setVisibility(View.VISIBLE);
                mTVDelete.setText(R.string.delete_from_recent);
                break;
            case 5:
                mRenameGroup.setVisibility(View.VISIBLE);
                mAddGroup.setVisibility(View.GONE);
                mDeleteGroup.setVisibility(View.VISIBLE);
                mTVDelete.setText(R.string.delete);
                break;
        }
    }

    /**
     * Only request 100 with RESULT_OK retries the file delete, and it uses whatever mCurrentSong
     * still holds.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            mPresenter.deleteMusicFile((BaseActivity) that, mCurrentSong);
        }
    }

    // Starts an activity through the SafeDK brand-safety tracking
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent returns before the tracking call and the start.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        context.startActivity(intent);
    }


    /**
     * Kept in a field so that onDestroy can unregister the same instance.
     */
    public DownloadListener mRewardListener;
    @Override
    public void onInit() {
        // Only onInterstitialResult acts. The listener is added in onInit and removed in onDestroy.
        mRewardListener = new DownloadListener() {
            @Override
            public void onAdLoadFailed(String rewardType) {
            }

            @Override
            public void onAdShowResult(String rewardType, boolean isError) {
            }

            @Override
            public void onStringResult(String rewardType, boolean isRewarded) {
            }

            @Override
            public void onNativeAdShown(String rewardType) {
            }


            @Override
            public void onRewardLoaded(String rewardType) {
            }

            @Override
            public void onAdClosed(String rewardType) {
            }

            @Override
            public void onAdShowComplete(String s, boolean b) {

            }

            @Override
            public void onAdReward(String s, int i) {
            }

            @Override
            public void onStringCancelled(String rewardType) {
            }
            @Override
            public void onInterstitialResult(String rewardType, boolean rewardVerify) {
                LogUtil.log(getHostActivity().getLocalClassName() +"==rewardEarned="+ rewardVerify);
                // A reward that arrives with no pending song adds nothing to the count.
                if(rewardVerify && pendingSong != null){
                    showToast(getHostActivity().getString(R.string.ad_rarned,MusicApplication.getInstance().getAdConfig().getAdReward()));
                    int mDownloadCount = PrefsUtil.getInt(MusicApplication.getInstance(), "DOWNLOAD_COUNT",20);
                    // For example, a stored 0 plus a reward of 3 gives 3. addSongToList then uses
                    // one, leaving 2.
                    mDownloadCount = mDownloadCount + MusicApplication.getInstance().getAdConfig().getAdReward();
                    LogUtil.log(getHostActivity().getLocalClassName() +"==rewardEarned="+ rewardVerify);
                    PrefsUtil.putInt(MusicApplication.getInstance(), "DOWNLOAD_COUNT", mDownloadCount);
                    // The count is now above 0, so this pass downloads, clears pendingSong and
                    // closes the popup.
                    addSongToList(pendingSong);

                }
            }
        };
        Analytics.register(mRewardListener);
    }

    @Override
    public void onDestroy() {

        // Must come before super.onDestroy so that the listener stops receiving results once the
        // popup is gone.
        Analytics.unregister(mRewardListener);
        super.onDestroy();
    }
}
