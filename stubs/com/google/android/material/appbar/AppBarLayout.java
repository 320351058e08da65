// Stand-in for com.google.android.material.appbar.AppBarLayout: a vertical LinearLayout; nothing collapses it, so it reports offset 0.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class AppBarLayout extends LinearLayout {
    private final ArrayList<OnOffsetChangedListener> listeners = new ArrayList<>();
    private boolean offsetReported;

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        listeners.add(listener);
        offsetReported = false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Here 0 reaches every listener at the first layout after any add; the real bar reports
        // offsets as it scrolls.
        if (!offsetReported) {
            offsetReported = true;
            for (OnOffsetChangedListener listener : listeners) {
                listener.onOffsetChanged(this, 0);
            }
        }
    }
}
