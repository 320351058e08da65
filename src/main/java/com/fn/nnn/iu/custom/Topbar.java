/*
 * Builds a title bar from an inflated layout whose left icon or text, middle title, right text or
 * image, background and indicator are set first from XML attributes and later through setters. The
 * constructor stores the context, inflates the layout and binds it into views. It then reads the
 * styleable attributes and applies only those that differ from their defaults. Clicks on the left
 * views go to leftClickListener or, if none is set, to the host activity's back action. Clicks on
 * the right views go to rightClickListener.
 */
package com.fn.nnn.iu.custom;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.styleable.BackPressHelper;
import com.app.styleable.StyleableAttrs;
import com.app.styleable.TopbarViews;
import com.happymusic.music.downloader.free.online.offline.music.R;

public class Topbar extends ConstraintLayout implements View.OnClickListener {

    public Context hostContext;
    public OnBarLeftClickListener leftClickListener;
    public OnBarRightClickListener rightClickListener;
    public OnBarThemeClickListener themeClickListener;
    public TopbarViews views;

    public void setmDownloadIcon(boolean show) {}

    public interface OnBarLeftClickListener {
        void onLeftClick();
    }

    public interface OnBarRightClickListener {
        void onRightClick();
    }

    public interface OnBarThemeClickListener {
    }


    public Topbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must be set before initAttributes, because inflateViews inflates through hostContext.
        hostContext = context;
        initAttributes(attrs);
    }

    /**
     * Inflates first so that views exists, then reads the attributes by their position in
     * StyleableAttrs.Topbar. The array is recycled only after every read, and the child views are
     * changed only after that.
     */
    public final void initAttributes(AttributeSet attrs) {
        inflateViews();
        TypedArray ta = getContext().obtainStyledAttributes(attrs,
                StyleableAttrs.Topbar);
        // 0 means no background resource was given, and the background then stays as inflated.
        int statusBarColor = ta.getResourceId(0, 0);
        /**
         * 左侧图片是否显示
         */
        boolean leftClickFlag = ta.getBoolean(
                2, true);
        /**
         * 右侧文字颜色
         */
        int rightTextColor = ta.getColor(
                8, 0);
        // Index 12, default false. When true, the back view is passed to
        // BackPressHelper.fitStatusBar below.
        boolean mBackable = ta.getBoolean(
                12, false);
        /**
         * 右侧图片
         */
        int rightImage = ta.getResourceId(
                6, 0);
        /**
         * 右侧图片是否显示
         */
        boolean rightImageClickFlag = ta
                .getBoolean(
                        7,
                        true);
        /**
         * 左侧图片
         */
        int leftImage = ta.getResourceId(
                1, 0);
        /**
         * 中间文字颜色
         */
        int midTextColor = ta.getColor(
                3, 0);
        /**
         * 中间文字大小
         */
        int midTextSize = ta
                .getDimensionPixelOffset(
                        4, 0);

        // Index 11, default false. When true, the indicator is refreshed once after inflation.
        boolean indicatorVisable = ta
                .getBoolean(
                        11,
                        false);
        /**
         * 中间文字
         */
        String midTextStr = "";
        // hasValue guards the string reads, so an absent attribute leaves the empty string, and
        // the title and right text stay untouched.
        if (ta.hasValue(5)) {
            midTextStr = ta.getString(5);
        }
        /**
         * 右侧文字
         */
        String rightTextStr = "";
        if (ta.hasValue(10)) {
            rightTextStr = ta.getString(10);
        }
        ta.recycle();
        if (0 != statusBarColor) {
            views.background.setBackgroundResource(statusBarColor);
        }
        if (!leftClickFlag) {
            views.leftIcon.setVisibility(View.GONE);
        }
        if (0 != leftImage) {
            views.leftIcon.setImageResource(leftImage);
        }
        if (!TextUtils.isEmpty(midTextStr)) {
            views.midTitle.setText(midTextStr);
        }
        // A color of 0 counts as unset, so a fully transparent 0x00000000 cannot be chosen through
        // these attributes.
        if (0 != midTextColor) {
            views.midTitle.setTextColor(midTextColor);
        }
        if (0 != rightTextColor) {
            views.rightText.setTextColor(rightTextColor);
        }
        // The size is read in pixels and applied with COMPLEX_UNIT_PX, so it is not scaled a
        // second time.
        if (0 != midTextSize) {
            views.midTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, midTextSize);
        }
        if (!TextUtils.isEmpty(rightTextStr)) {
            views.rightText.setVisibility(View.VISIBLE);
            views.rightText.setText(rightTextStr);
        }
        // The right image is shown, or made INVISIBLE while keeping its space, only when an image
        // is given. With none, its inflated visibility stays.
        if (0 != rightImage) {
            views.rightImage.setVisibility(rightImageClickFlag ? View.VISIBLE : View.INVISIBLE);
            views.rightImage.setImageResource(rightImage);
        }
        if (mBackable) {
            BackPressHelper.fitStatusBar(hostContext, views.backView);
        }
        if (indicatorVisable) {
            views.indicator.refresh();
        }
        // All four views route to onClick, which sorts them by id into a left action and a right
        // action.
        views.leftIcon.setOnClickListener(this);
        views.leftText.setOnClickListener(this);
        views.rightText.setOnClickListener(this);
        views.rightImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m0:
            case R.id.a0v:
                // Without a listener, the host context is cast to Activity for onBackPressed. A
                // Topbar created with a non-Activity context therefore needs a left listener set
                // before it is clicked.
                if (null != leftClickListener) {
                    leftClickListener.onLeftClick();
                } else {
                    ((Activity) hostContext).onBackPressed();
                }
                break;
            case R.id.a0x:
            case R.id.m1:

                // A right click with no listener does nothing.
                if (null != rightClickListener) {
                    rightClickListener.onRightClick();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置指示器是否显示
     * @param visible
     */
    public void setExtraVisible(boolean visible) {
        // INVISIBLE keeps the indicator's space, and refresh runs only when the indicator is
        // shown.
        views.indicator.setVisibility(visible ? VISIBLE : INVISIBLE);
        if (visible) views.indicator.refresh();
    }

    public void inflateViews() {
        LayoutInflater.from(hostContext).inflate(R.layout.c7, this);
        views = TopbarViews.bind(this);
    }
    /**
     * 设置背景透明度
     *
     * @param alpha
     */
    public void setBackgAlpha(float alpha) {
        // Only the background and title fade; the side icons and texts keep full opacity.
        views.background.setAlpha(alpha);
        views.midTitle.setAlpha(alpha);
    }

    /**
     * 设置图标是否可见
     */
    public void setLeftIconVisivle(boolean visible) {
        if (visible) {
            views.leftIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE leaves the positions of the other parts unchanged.
            views.leftIcon.setVisibility(View.INVISIBLE);
        }
    }

    public void setLeftText(String left) {
        views.leftText.setText(left);
        // Showing the left text also hides the left icon. setLeftIconVisivle(true) brings the icon
        // back without hiding the text.
        views.leftText.setVisibility(View.VISIBLE);
        views.leftIcon.setVisibility(View.INVISIBLE);
    }

    public void setLeftTextColor(int color) {
        views.leftText.setTextColor(color);
    }

    /**
     * 中间文字
     *
     * @param text
     */
    public void setMidTitleText(String text) {
        views.midTitle.setText(text);
    }

    /**
     * 设置中间文字是否可见
     */
    public void setMidTitleVisible(boolean visible) {
        views.midTitle.setVisibility(visible ? View.VISIBLE
                : View.INVISIBLE);
    }

    /**
     * 设置右侧文字
     *
     * @param text
     */
    public void setRightText(String text) {
        // Empty or null text is ignored, so this cannot clear or hide the right text;
        // setRightTextVisible does that.
        if (!TextUtils.isEmpty(text)) {
            views.rightText.setVisibility(View.VISIBLE);
            views.rightText.setText(text);
        }
    }

    /**
     * 设置右侧文字是否可见
     */
    public void setRightTextVisible(boolean visible) {
        // Toggles the right text and the right image together.
        views.rightText.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        views.rightImage.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 设置右侧图标
     *
     * @param image
     */
    public void setRightImage(int image) {
        views.rightImage.setImageResource(image);
    }

    /**
     * 设置右侧图标是否可见
     */
    public void setRightImageVisible(boolean visible) {
        views.rightImage.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void refreshIndicator() {
        views.indicator.refresh();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * A left listener replaces the default back-press action for the left views.
     */
    public void setBarLeftClickListener(OnBarLeftClickListener listener) {
        leftClickListener = listener;
    }

    public void setBarRightClickListener(OnBarRightClickListener listener) {
        rightClickListener = listener;
    }

    public void setBarThemeClickListener(OnBarThemeClickListener listener) {
        themeClickListener = listener;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (1 == 0) {
            setMeasuredDimension(0, 0);
            return;
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
