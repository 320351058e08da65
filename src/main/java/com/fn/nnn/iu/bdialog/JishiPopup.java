/*
 * Bottom popup with one text field. A tap on the confirm button reads the field as whole minutes
 * and reports the time in seconds to the TimeSetListener, and every tap then dismisses the popup.
 */
package com.fn.nnn.iu.bdialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.popup.BasePopup;
import com.happymusic.music.downloader.free.online.offline.music.R;

public class JishiPopup extends BasePopup {
    @BindView(R.id.i7)
    public EditText mEtName;



    /**
     * Optional. With no listener set, a confirm tap only dismisses the popup.
     */
    public TimeSetListener mListener;

    public interface  TimeSetListener{
        void onTimeSet(long sec);
    }

    public JishiPopup(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
        setAdjustInputMethod(true);

    }

    @OnClick
    public void clickView(View view) {
        switch (view.getId()){
            case R.id.a1_:
                // Empty text skips the callback, and the popup still closes below. For example,
                // "15" is sent as 15 × 60 = 900 seconds.
                if (!TextUtils.isEmpty(mEtName.getText().toString())) {
                    if (mListener != null) {
                        mListener.onTimeSet( Long.parseLong(mEtName.getText().toString())*60);
                    }
                }
                break;

        }
        dismissPopup();
    }

    @Override
    public int getLayoutId() {
        return R.layout.g2;
    }

    @Override
    public void onBindViews() {

    }

    @Override
    public void onViewInflated(View popupView) {

    }
    public void setListener(TimeSetListener listener) {
        mListener = listener;
    }
    @Override
    public void onInit() {

    }

    @Override
    public Animator getShowAnimator() {
        // Starts one content height below and slides up to 0 over 100 ms. The dismiss animator
        // runs the same path back down.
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
    public void onDestroy() {
        super.onDestroy();
    }
}
