/*
 * Centered prompt that touching outside can't close. show fills its message with the configured
 * reward count. The confirm button runs the AdWatchCallback given at construction, and then the
 * popup closes.
 */
package com.fn.nnn.iu.bdialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.styleable.AdPopupConfig;
import com.app.styleable.AdPopupListener;
import com.app.styleable.MusicApplication;
import com.app.popup.BasePopup;
import com.happymusic.music.downloader.free.online.offline.music.R;
import com.library.musicplay.greendao.SongListEntity;

/**
 * 看视频激励广告弹窗
 * 功能：显示激励广告确认对话框，用户确认后回调
 */
public class LookAdPopup extends BasePopup<AdPopupConfig> implements AdPopupListener {

    @BindView(R.id.a17)
    public TextView mTvName;

    /**
     * May be null, in which case confirm only dismisses.
     */
    public AdWatchCallback mCallback;

    /**
     * 广告观看回调接口
     */
    public interface AdWatchCallback {
        void onAdConfirmed();
    }

    public LookAdPopup(Context context, AdWatchCallback callback) {
        super(context);

        mCallback = callback;

        setPopupGravity(Gravity.CENTER); // 居中显示
        setOutsideDismiss(false); // 禁止点击外部取消
    }

    @OnClick
    public void clickView(View view) {
        switch (view.getId()) {
            // Taps on other ids skip the callback but still reach the dismiss below.
            case R.id.a1_: // 确认按钮
                if (mCallback != null) {
                    mCallback.onAdConfirmed();
                }
                break;
        }
        dismissPopup();
    }

    /**
     * 重写 updateMessage 方法，设置动态文本
     */
    @Override
    public void updateMessage() {
        // 设置对话框消息：观看广告获取下载次数
        mTvName.setText(that.getString(R.string.download_ad_msg, MusicApplication.getInstance().getAdConfig().getAdReward()));
        super.updateMessage();
    }

    /**
     * The prompt closes when a song list is created or changes. The argument is not read.
     */
    @Override
    public void onSongListUpdated(SongListEntity info) {
        // A song list change closes the prompt without running mCallback.
        dismissPopup();
    }

    @Override
    public int getLayoutId() {
        return R.layout.g1;
    }

    /**
     * 显示弹窗
     */
    public void show() {
        // Only sets the message and calls the inherited updateMessage, so mTvName must already be
        // bound when this is called.
        updateMessage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBindViews() {
        // 空实现
    }

    @Override
    public void onSongListCreated(SongListEntity info) {
        // Closes the prompt the same way as onSongListUpdated, and also never runs mCallback.
        dismissPopup();
    }

    @Override
    public void onViewInflated(View popupView) {
        // 空实现
    }

    @Override
    public void onInit() {
        // 空实现
    }
}
