/*
 * Dialog-based popup with a borderless, transparent window. The hooks run in a fixed order:
 * initPresenter, initView, onViewInflated, registerEvents, onBindViews, onInit. Every show variant
 * routes through showNow, and dismiss plays the dismiss animator before closing. When the context
 * is an Activity, its destruction runs onDestroy. onDestroy unregisters events, detaches the
 * presenter and unbinds the views.
 */
package com.library.musicplay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.app.styleable.BasePresenter;
import com.app.styleable.ToastHelper;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Popup base on a dialog window: the constructor inflates getLayoutId, binds the views, builds
 * the presenter and runs the set-up hooks, so bound fields are usable right after `new`.
 */
public abstract class AbsBasePopup<T> extends Dialog {
    /**
     * Set by subclasses in initPresenter. Attach and detach happen only when it is a
     * BasePresenter.
     */
    public T mPresenter;
    public Context that;
    public Context mContext;
    public View contentView;
    public Unbinder unbinder;
    /**
     * Applied as the window height on every show, so a change takes effect at the next show.
     */
    public int popupHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * False makes the key listener consume Back, so Back no longer closes the dialog.
     */
    public boolean backPressDismiss = true;
    /**
     * Focused on every show so the soft keyboard can appear. Null means no focus request.
     */
    public EditText autoShowInput;
    // Built once before the first layout (the content has no height yet) and reused on every show.
    public Animator showAnimator, dismissAnimator;
    // Hands the popup to its presenter as the view the presenter calls back.
    public final EventBinder mEventBinder = view -> {
        // Does nothing when the presenter is null or not a BasePresenter.
        if (mPresenter instanceof BasePresenter presenter) presenter.attachView(view);
    };

    public interface EventBinder {
        void register(Object view);
    }

    public AbsBasePopup(Context context) {
        super(context);
        that = context;
        mContext = context;
        // Must run before setContentView, because requesting a window feature after the content is
        // set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Transparent, so only the inflated layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // getLayoutId and every hook run from this superclass constructor, before the subclass's
        // field initializers. They must not rely on subclass fields set in declarations.
        contentView = LayoutInflater.from(context).inflate(getLayoutId(), null, false);
        setContentView(contentView);
        // Binding happens before the hooks, so @BindView fields are ready in every one of them.
        unbinder = ButterKnife.bind(this, contentView);
        // The presenter exists before registerEvents and the later hooks, which may use it.
        initPresenter();
        initView(contentView);
        onViewInflated(contentView);
        registerEvents();
        onBindViews();
        onInit();
        // onKeyDown sees every key first. If it returns false, Back is consumed only when
        // backPressDismiss is false. The field is read on each key press, so setBackPressDismiss
        // works after construction.
        setOnKeyListener((dialog, keyCode, event) -> onKeyDown(event)
                || (!backPressDismiss && keyCode == KeyEvent.KEYCODE_BACK));
        // Created after the hooks, so subclasses can build animators from the views their hooks
        // set up.
        showAnimator = createShowAnimator();
        dismissAnimator = createDismissAnimator();
        // The listener calls super.dismiss, not dismiss. This.dismiss would find the popup still
        // showing and start the animation again, endlessly.
        if (dismissAnimator != null) dismissAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                AbsBasePopup.super.dismiss();
            }
        });
        // The popup is destroyed with its host activity, so onDestroy releases what the set-up
        // hooks registered.
        if (context instanceof Activity host) host.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) {
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityResumed(Activity activity) {
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            public void onActivityDestroyed(Activity activity) {
                onDestroy();
            }
        });
    }

    /**
     * Layout resource inflated by the constructor.
     */
    public abstract int getLayoutId();

    public void initPresenter() {
    }

    public void initView(View view) {
    }

    public void onViewInflated(View view) {
    }

    public void registerEvents() {
    }

    /**
     * Called from onDestroy as the counterpart of registerEvents.
     */
    public void unregisterEvents() {
    }

    public void onBindViews() {
    }

    public void onInit() {
    }

    public void onPopupDismissed() {
    }

    /**
     * Return true to consume the key. This runs before the Back rule.
     */
    public boolean onKeyDown(KeyEvent keyEvent) {
        return false;
    }

    public Animator getShowAnimator() {
        return null;
    }

    public Animator getDismissAnimator() {
        return null;
    }

    /**
     * Called once, from the constructor. Override either this or getShowAnimator.
     */
    public Animator createShowAnimator() {
        return getShowAnimator();
    }

    public Animator createDismissAnimator() {
        return getDismissAnimator();
    }

    /**
     * unbinder is cleared after unbinding, so a repeated call skips that step.
     */
    public void onDestroy() {
        unregisterEvents();
        if (mPresenter instanceof BasePresenter presenter) presenter.detachView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    // Shows the window and plays the show animation.
    public void showNow() {
        // A show while already visible does nothing, so the show animation never restarts
        // mid-display.
        if (isShowing()) return;
        super.show();
        // The window is always full width. Its height comes from popupHeight, which is
        // WRAP_CONTENT unless set.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, popupHeight);
        if (autoShowInput != null) autoShowInput.requestFocus();
        if (showAnimator != null) showAnimator.start();
    }

    @Override
    public void show() {
        showNow();
    }

    public void showPopup() {
        showNow();
    }

    public void showPopupWindow() {
        showNow();
    }

    /**
     * This and updateMessage only show the popup: one already visible is left as it is and nothing
     * is redrawn.
     */
    public void refreshView() {
        showNow();
    }

    public void updateMessage() {
        showNow();
    }

    // Plays the dismiss animation, then closes the window.
    @Override
    public void dismiss() {
        // Closes at once when hidden or without an animator. Otherwise the animator's end listener
        // closes it.
        if (!isShowing() || dismissAnimator == null) {
            super.dismiss();
            return;
        }
        dismissAnimator.start();
    }

    public void dismissPopup() {
        dismiss();
    }

    public void setPopupGravity(int gravity) {
        getWindow().setGravity(gravity);
    }

    public void setPopupHeight(int height) {
        popupHeight = height;
    }

    public void setOutsideTouchDismiss(boolean dismiss) {
        setCanceledOnTouchOutside(dismiss);
    }

    public void setOutsideDismiss(boolean dismiss) {
        // Same effect as setOutsideTouchDismiss.
        setCanceledOnTouchOutside(dismiss);
    }

    public void setBackPressDismiss(boolean dismiss) {
        backPressDismiss = dismiss;
    }

    public void setAdjustInputMethod(boolean adjust) {
        // Resize lets the window shrink to stay above the keyboard.
        getWindow().setSoftInputMode(adjust ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED);
    }

    public void setAutoShowInputMethod(EditText editText, boolean show) {
        autoShowInput = show ? editText : null;
        // setSoftInputMode replaces the whole mode, so this and setAdjustInputMethod overwrite
        // each other and the later call wins. Passing false clears the field but leaves the mode
        // as it was.
        if (show) getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    public void setPopupFadeEnable(boolean fade) {
        if (fade) getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        else getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    // The dialog's dim already spans the whole screen behind the popup.
    public void setAlignBackground(boolean align) {
    }

    public View getPopupContentView() {
        return contentView;
    }

    public Activity getHostActivity() {
        // Throws ClassCastException unless the constructor's context was an Activity.
        return (Activity) that;
    }

    public void showToast(String text) {
        ToastHelper.show(text);
    }
}
