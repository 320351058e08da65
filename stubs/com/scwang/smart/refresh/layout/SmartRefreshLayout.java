// Stand-in for com.scwang.smart.refresh.layout.SmartRefreshLayout: pull down at the top refreshes, pull up at the end loads more.
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    private final int touchSlop;
    private final int triggerDistance;
    private View content;
    private View header;
    private View footer;
    private RefreshState state = RefreshState.None;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private float downY;
    // 1 while pulling down, -1 while pulling up, 0 otherwise.
    private int pull;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (64 * getResources().getDisplayMetrics().density);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        if (content != null) {
            content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
        if (headerCreator != null) {
            header = headerCreator.createRefreshHeader(getContext(), this).getView();
            addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (footerCreator != null) {
            footer = footerCreator.createRefreshFooter(getContext(), this).getView();
            addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        setState(RefreshState.None);
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    public SmartRefreshLayout finishRefresh(boolean success) {
        if (state == RefreshState.Refreshing) {
            setState(RefreshState.None);
        }
        return this;
    }

    public SmartRefreshLayout finishLoadMore(boolean success) {
        if (state == RefreshState.Loading) {
            setState(RefreshState.None);
        }
        return this;
    }

    public RefreshState getState() {
        return state;
    }

    private void setState(RefreshState newState) {
        state = newState;
        if (header != null) {
            header.setVisibility(newState == RefreshState.Refreshing ? VISIBLE : GONE);
        }
        if (footer != null) {
            footer.setVisibility(newState == RefreshState.Loading ? VISIBLE : GONE);
        }
    }

    // Decides from a move whether a pull down or up starts here.
    private void detectPull(MotionEvent ev) {
        float dy = ev.getY() - downY;
        if (pull != 0 || state != RefreshState.None || content == null) {
            return;
        }
        if (dy > touchSlop && refreshListener != null && !content.canScrollVertically(-1)) {
            pull = 1;
        } else if (dy < -touchSlop && enableLoadMore && !noMoreData && loadMoreListener != null && !content.canScrollVertically(1)) {
            pull = -1;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pull = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            detectPull(ev);
        }
        return pull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                detectPull(ev);
                return true;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                if (pull > 0 && dy >= triggerDistance) {
                    setState(RefreshState.Refreshing);
                    refreshListener.onRefresh(this);
                } else if (pull < 0 && -dy >= triggerDistance) {
                    setState(RefreshState.Loading);
                    loadMoreListener.onLoadMore(this);
                }
                pull = 0;
                return true;
            default:
                pull = 0;
                return true;
        }
    }
}
