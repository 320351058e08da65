/*
 * Feedback screen: the user types a title and content, capped at 60 and 500 characters, and the
 * title bar's right button sends both to the injected presenter. On success the presenter calls
 * back success, which shows a toast and leaves the screen. Touch events go to DetectTouchUtils
 * before normal dispatch.
 */
package com.fn.nnn.iu;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import com.app.styleable.BaseActivity;
import com.app.styleable.FeedbackBinding;
import com.app.styleable.FeedbackPresenterContract;
import com.app.styleable.FeedbackView;
import com.happymusic.music.downloader.free.online.offline.music.R;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public class CallActivity extends BaseActivity<FeedbackPresenterContract> implements FeedbackView {

  public FeedbackBinding binding;

  @Override public View getContentLayout() {
    binding = FeedbackBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  @Override public void initBroadcast() {
    binding.contentInput.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        //Υποστηριγμένος χαρακτήρας: 500
        if (s.length() > 500) {
          binding.contentInput.setText(s.subSequence(0, 500));
        }
      }
      @Override public void afterTextChanged(Editable s) { }
    });
    //noinspection CodeBlock2Expr
    binding.titleBar.setBarRightClickListener(() -> { submitFeedback(); });

    binding.titleInput.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        //Υποστηριγμένος χαρακτήρας: 60
        if (s.length() > 60) {
          binding.titleInput.setText(s.subSequence(0, 60));
        }
      }
      @Override public void afterTextChanged(Editable s) { }
    });
  }

  private void submitFeedback() {
    // Sends both strings as typed, with no check here for empty fields.
    presenter.commit(binding.titleInput.getText().toString(), binding.contentInput.getText().toString());
  }

  @Override public void initAdapter() { }

  @Override public void success() {
    //Η κατάθεση είναι επιτυχής.
    showToast(getString(R.string.feedback_success));
    //επιστροφή στη σελίδα
    onBackPressed();
  }

  @Override public boolean dispatchTouchEvent(MotionEvent me) {
    DetectTouchUtils.activityOnTouch("butterknife", me);
    return super.dispatchTouchEvent(me);
  }

  @Override public void initPresenter() {
    // Injection through activityComponent must set presenter before submitFeedback can use it.
    activityComponent.inject(this);
  }
}
