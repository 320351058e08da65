/*
 * Drives the player screen by mirroring the remote musicPlayer service (song, play state,
 * progress, play mode, lyrics, cover) into the views in binding, and by sending taps back as
 * service calls. Base-class and presenter callbacks update those views, and currentMusic caches
 * the song shown. getContentLayout must run before initBroadcast, because setupListeners reads
 * binding and builds the cover animator. Downloads spend a free count kept in preferences. When
 * that count runs out, a rewarded ad is offered, and its result, delivered through
 * downloadListener, adds credit and retries pendingMusic.
 */
package com.fn.nnn.iu;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.app.styleable.Analytics;
import com.app.styleable.AudioCoverFetcher;
import com.app.styleable.BaseActivity;
import com.app.styleable.DownloadFinishedEvent;
import com.app.styleable.DownloadListener;
import com.app.styleable.ImageLoader;
import com.app.styleable.ListItemUpdateEvent;
import com.app.styleable.LogUtil;
import com.app.styleable.MusicApplication;
import com.app.styleable.PlayBinding;
import com.app.styleable.PlayPresenter;
import com.app.styleable.PlayView;
import com.app.styleable.PrefsUtil;
import com.app.styleable.RewardAdManager;
import com.fn.nnn.iu.bdialog.LookAdPopup;
import com.fn.nnn.iu.bdialog.MusicListPopup;
import com.fn.nnn.iu.bdialog.PingjiaPopup;
import com.fn.nnn.mutils.lrc.LrcView;
import com.happymusic.music.downloader.free.online.offline.music.R;
import com.library.musicplay.BaseSeekBar1;
import com.library.musicplay.greendao.MusicEntity;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayActivity extends BaseActivity<PlayPresenter> implements PlayView, View.OnClickListener {

    /**
     * Set in getContentLayout; every other method reads views through it, so none may run before
     * the layout is inflated.
     */
    public PlayBinding binding;
    /**
     * Song on screen: replaced in onEntityChanged, filled lazily by loadCurrentMusic, and compared
     * by reference to decide whether lyrics are reloaded.
     */
    public MusicEntity currentMusic;
    /**
     * Null until setupListeners runs, which is why play-state changes check it before resuming or
     * pausing.
     */
    public ObjectAnimator rotateAnimator;
    /**
     * Created on the first list tap and reused afterwards; list events update it only once it
     * exists.
     */
    public MusicListPopup musicListPopup;
    /**
     * Opens the song-list editor with mode 1 and the current song as extras; does nothing while no
     * song is known.
     */
    private void openEditSonglist() {
        if(currentMusic!=null) {
            Intent intent = new Intent(PlayActivity.this, EditSonglistActivity.class)
                    .putExtra("INTENT_KEY", 1)
                    .putExtra("INTENT_KEY2", currentMusic);
         safedkStartActivity(this, intent);
        }
    }

    /**
     * Only touch-driven changes seek the player, so progress set in code through updateProgress
     * does not loop back into a seek; any exception from the service is printed and swallowed.
     */
    private void onSeekBarChanged(BaseSeekBar1 seekBar, int progress, float progressFloat, boolean isTouch, boolean isInNextTime) {

           if (isTouch) {
               try {
                   musicPlayer.seekTo(progress);
               } catch (Exception e) {
                   e.printStackTrace();
               }
           }
    }
    /**
     * INVISIBLE rather than GONE keeps the space of the hidden view, so switching between cover
     * and lyrics does not resize the layout.
     */
    public final void showLrc() {
        binding.coverLayout.setVisibility(View.INVISIBLE);
        binding.lrcView.setVisibility(View.VISIBLE);
    }
    public final void showCover(){
        binding.coverLayout.setVisibility(View.VISIBLE);
        binding.lrcView.setVisibility(View.INVISIBLE);
    }
    @Override
    public void onPlayStatusChanged(boolean isPlaying) {
        super.onPlayStatusChanged(isPlaying);
        // The play icon and the cover spin follow the service state; pausing keeps the current
        // angle, so resume continues from there.
        if (isPlaying) {
            binding.ivPlay.setImageResource(R.drawable.pg);
            if (rotateAnimator != null) {
                rotateAnimator.resume();
            }
        } else {
            binding.ivPlay.setImageResource(R.drawable.pi);
            if (rotateAnimator != null) {
                rotateAnimator.pause();
            }
        }
    }

    @Override
    public void onPlayStatusChangedRefresh() {
        super.onPlayStatusChangedRefresh();
        try {
            // A null current song means nothing is loaded, so the screen closes instead of showing
            // empty views.
            if (musicPlayer.getCurrentMusic() == null) {
                finish();
                return;
            }
            // Re-applies title, cover, lyrics and buttons, then resets the seek bar's maximum and
            // position from the service so an old range is not kept.
            onEntityChanged(musicPlayer.getCurrentMusic());
            binding.seekBar.getConfig()
                    .max((int) musicPlayer.getDuration())
                    .progress((int) musicPlayer.getCurrentPosition())
                    .build();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the service only while currentMusic is empty; on a RemoteException it stays null, which
     * callers check before using it.
     */
    public final void loadCurrentMusic() {
        if (currentMusic == null) {
            try {
                currentMusic = musicPlayer.getCurrentMusic();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View getContentLayout() {
        binding = PlayBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onClick(View view) {
        // Player commands are remote calls; a failed call is printed and the tap has no further
        // effect.
        switch (view.getId()) {
            case R.id.ka:
                showLrc();
                break;
            case R.id.mv:
                try {
                    musicPlayer.changePlayState();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.mo:
                try {
                    musicPlayer.skipToNext();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.m2:
                try {
                    musicPlayer.skipToPrevious();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.mj:
                loadCurrentMusic();
                // Without a song there is no id to highlight in the list, so the popup is not
                // shown.
                if (currentMusic == null) break;
                if(musicListPopup==null){
                    musicListPopup=new MusicListPopup(this);
                }
                try {
                    musicListPopup.showSongs(musicPlayer.getPlaylist(), currentMusic.getId());
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.ll_download:
                loadCurrentMusic();
                // Leaving with return here has the same effect as break, since nothing follows the
                // switch.
                if (currentMusic == null) return;
                // A song already downloaded only gets a toast; otherwise the quota check in
                // downloadMusic decides what happens.
                if (currentMusic.getIsDownload()) {
                        showToast(getString(R.string.download_ed));
                } else {
                    downloadMusic(currentMusic);
                }
                break;
            case R.id.mk:
                try {
                    musicPlayer.changePlayMode();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;

        }
    }
    /**
     * Song waiting for download credit. It is set before the quota check and cleared after a
     * direct download, so only a song that hit the ad path stays pending for the reward callback.
     */
    public MusicEntity pendingMusic;
    public final void downloadMusic(MusicEntity currentMusic) {
        if(currentMusic==null){
            return;
        }
         pendingMusic = currentMusic;
        // Free downloads left, starting at 20 when nothing is stored yet.
        int count = PrefsUtil.getInt(this, "DOWNLOAD_COUNT", 20);

        // Downloads directly when credit remains, when the ad switch is 0, or when the reward is
        // 0. Example: count 0 with switch 1 and reward 3 shows the ad popup, while count 0 with
        // switch 0 still downloads and stores -1.
        if (count > 0 || (MusicApplication.getInstance().getAdConfig().getAdSwitch() == 0||MusicApplication.getInstance().getAdConfig().getAdReward() == 0)) {
            // 免费次数足够或未开启广告，直接下载
            PrefsUtil.putInt(this, "DOWNLOAD_COUNT", --count);
            try {
                // The request goes through playerService, not musicPlayer; if it fails, the error
                // is printed, yet the row is still hidden below.
                playerService.download(currentMusic);
                showToast(getString(R.string.download_toast));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            pendingMusic = null;
            updateDownloadButton(true);
            // The rating popup follows every direct download while the RATINGGO preference is not
            // true.
            boolean has = PrefsUtil.getBoolean(this, "RATINGGO",false);
            if (!has) {
            new PingjiaPopup(this).showPopup();
        }
        }else {
            // 免费次数不足，观看广告
            new LookAdPopup(this, RewardAdManager::showRewardAd).show();
        }
    }

    /**
     * Undoes the registrations made in initBroadcast and initAdapter before the base teardown, so
     * neither EventBus nor Analytics calls into a finished screen.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        Analytics.unregister(downloadListener);
        super.onDestroy();
    }

    /**
     * Registered with Analytics in initAdapter; among its callbacks only onInterstitialResult has
     * a body.
     */
    public DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onInterstitialResult(String song, boolean overwrite) {
            // Credit is added only when overwrite is true and a download is waiting. Example:
            // stored count 0 and reward 3 give 3, then downloadMusic spends one and leaves 2.
            if(overwrite&&pendingMusic!=null){
                //广告
                showToast(getString(R.string.ad_rarned, MusicApplication.getInstance().getAdConfig().getAdReward()));
                int newCount   = PrefsUtil.getInt(MusicApplication.getInstance(), "DOWNLOAD_COUNT", 20)
                        + MusicApplication.getInstance().getAdConfig().getAdReward();
                PrefsUtil.putInt(MusicApplication.getInstance(),
                        "DOWNLOAD_COUNT", newCount);
                downloadMusic(pendingMusic);
            }
        }

        @Override
        public void onAdReward(String song, int downloadPercent) {

        }

        @Override
        public void onStringCancelled(String song) {

        }

        @Override
        public void onAdLoadFailed(String song) {

        }

        @Override
        public void onAdClosed(String song) {

        }

        @Override
        public void onNativeAdShown(String song) {

        }

        @Override
        public void onRewardLoaded(String song) {

        }

        @Override
        public void onAdShowResult(String song, boolean hasNetworkError) {

        }

        @Override
        public void onAdShowComplete(String song, boolean overwrite) {

        }

        @Override
        public void onStringResult(String song, boolean overwrite) {

        }
    };

    @Override
    public void initBroadcast() {
        // Pairs with the unregister call in onDestroy; without it the Subscribe methods below
        // never fire.
        EventBus.getDefault().register(this);
        setupListeners();
    }


    public final void setupListeners() {
        // The lyric view does not seek on its own; seeking goes through onPlayClick below.
        binding.lrcView.setCanSeek(false);
        // The cover turns while playing; onPlayStatusChanged resumes and pauses it.
        rotateAnimator = ObjectAnimator.ofFloat(binding.ivCover, View.ROTATION, 0f, 360f);
        // One full turn every 20 seconds at constant speed, repeated without end.
        rotateAnimator.setDuration(20000);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        // Started and then paused at once, so the cover stands still until onPlayStatusChanged
        // reports playing and resumes it.
        rotateAnimator.start();
        rotateAnimator.pause();
        binding.lrcView.setOnPlayClickListener(new LrcView.OnPlayClickListener() {
            @Override
            public boolean onPlayClick(long time) {
                try {
                    musicPlayer.seekTo(time);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onContentClick() {
                try {
                    // Tapping the lyric text returns to the cover; any exception thrown here is
                    // ignored.
                    showCover();
                }catch (Exception e){}

            }
        });

        // Seek bar changes reach onSeekBarChanged, which acts only on touches.
        binding.seekBar.setProgressListener(this::onSeekBarChanged);

        binding.llDownload.setOnClickListener(this);
        binding.ivPrevious.setOnClickListener(this);
        binding.ivPlay.setOnClickListener(this);
        binding.ivNext.setOnClickListener(this);
        binding.ivMode.setOnClickListener(this);
        binding.ivList.setOnClickListener(this);
        binding.coverLayout.setOnClickListener(this);
        // The title bar's right action opens the song-list editor for the current song.
        binding.titleBar.setBarRightClickListener(this::openEditSonglist);
    }

    @Override
    public void initAdapter() {
        // Starts delivery of ad results to downloadListener; onDestroy removes it again.
        Analytics.register(downloadListener);
    }

    @Override
    public void initPresenter() {
        activityComponent.inject(this);
    }


    @Override
    public void onPlayProgress(long currPos, long bufPos, long totalPos) {
        super.onPlayProgress(currPos, bufPos, totalPos);
        // Lyrics and seek bar follow each progress tick, and both positions are cast to int for
        // the seek bar.
        binding.lrcView.updateTime(currPos);
        LogUtil.d(currPos+"====="+"du="+totalPos);
        binding.seekBar.updateProgress((int) currPos, (int) totalPos);
    }

    @Override
    public void onPlayError(int errorCode) {
        super.onPlayError(errorCode);
        // Picks the mode icon for 0, for 1 and for any other value; onEntityChanged passes the
        // player's play mode in here.
        if (errorCode == 0) {
            binding.ivMode.setImageResource(R.drawable.pe);
        } else if (errorCode == 1) {
            binding.ivMode.setImageResource(R.drawable.pc);
        } else {
            binding.ivMode.setImageResource(R.drawable.pd);
        }
    }

    @Override
    public void onEntityChanged(MusicEntity entity) {
        super.onEntityChanged(entity);
        if (entity == null) {
            finish();
            return;
        }
        // Lyrics reload only when the song object differs by reference; clearing first removes the
        // old song's lines while the presenter loads the new ones.
        if (currentMusic == null || currentMusic != entity) {
            updateLyric(null);
            presenter.loadLyric(entity);
        }
        currentMusic = entity;
        binding.tvTitle.setText(entity.getTitle());
        // Local songs never show the download row; for other songs the presenter checks the
        // download state.
        if(entity.getIsLocalMusic()){
            binding.llDownload.setVisibility(View.GONE);
        }else {
            presenter.checkDownload(currentMusic);
        }
        // With no picture URL, the cover is read from the audio at the song's URL. The current
        // drawable is the placeholder, so the old cover stays visible until the new one loads; if
        // building that request throws, it is repeated without a placeholder.
        if (TextUtils.isEmpty(entity.getPic())) {
            try {
                ImageLoader.with(this)
                        .loadCover(new AudioCoverFetcher(MusicApplication.getInstance(), entity.getUrl()))
                        .placeholder(binding.ivCover.getDrawable()).error(R.drawable.gk).dontAnimate().into(binding.ivCover);
            } catch (Exception e) {
                ImageLoader.with(this).loadCover(new AudioCoverFetcher(MusicApplication.getInstance(), entity.getUrl())).error(R.drawable.gk).dontAnimate()
                        .into(
                        binding.ivCover);
            }

        } else {
            try {
                ImageLoader.with(this).loadPic(entity.getPic())
                        .placeholder(binding.ivCover.getDrawable()).error(R.drawable.gk).into(binding.ivCover);
            } catch (Exception e) {
                ImageLoader.with(this).loadPic(entity.getPic()).dontAnimate().error(R.drawable.gk).into(binding.ivCover);

            }
        }

        // Resyncs the play icon, the spin and the mode icon, since the new song's state may differ
        // from what is shown.
        try {
            onPlayStatusChanged(musicPlayer.isMusicPlaying());
            onPlayError(musicPlayer.getPlayMode());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateLyric(String lyric) {
        try {
            // The current position is passed along with the lyric text, so the view can place the
            // loaded lyrics at the playing time.
            binding.lrcView.loadLrc(lyric, musicPlayer.getCurrentPosition());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void updateDownloadButton(boolean isDownloaded) {
        // The row is hidden once downloaded. It is shown only when mediaType is 3 or more;
        // otherwise its visibility is left as it was.
        if (isDownloaded) {
            binding.llDownload.setVisibility(View.GONE);
        } else {
            if(MusicApplication.getInstance().getAdConfig().getMediaType() >=3) {
                binding.llDownload.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * EventBus runs this on the main thread; the list popup marks the given song and its play
     * state only if the popup was already created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(ListItemUpdateEvent event) {
        if (musicListPopup != null) {
            musicListPopup.selectSong(event.getSongId(),event.isPlaying());
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMusic(DownloadFinishedEvent event) {
        // Ignored until a song is shown; for a local song the download row just stays hidden.
        if (currentMusic == null) return;
        if(currentMusic.getIsLocalMusic()){
            binding.llDownload.setVisibility(View.GONE);
        }else {
            // 只更新当前歌曲的下载状态
            presenter.checkDownload(currentMusic);
        }
    }

    /**
     * Passes the intent to BrandSafetyUtils.detectAdClick and then starts it; a null intent is
     * logged and then dropped.
     */
    public static void safedkStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        activity.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Every touch is reported to DetectTouchUtils before normal dispatch, whose result is
        // returned unchanged.
        com.safedk.android.analytics.brandsafety.DetectTouchUtils.activityOnTouch("butterknife", motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }
}
