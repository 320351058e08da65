// Stand-in for the refresh library's material header (the name the app uses): a spinner in the given colour.
package com.app.styleable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ProgressBar;

import com.scwang.smart.refresh.layout.api.RefreshHeader;

public class RefreshHeaderView extends ProgressBar implements RefreshHeader {
    public RefreshHeaderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }

    // The spinner takes the first colour.
    public void setColors(int... colors) {
        setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
    }

    public void setWaveEnabled(boolean enabled) {
        // This header draws no wave, so there is nothing to switch.
    }
}
