// Stand-in for the refresh library's classic footer (the name the app uses): a spinner shown while loading more.
package com.app.styleable;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.scwang.smart.refresh.layout.api.RefreshFooter;

public class RefreshFooterView extends ProgressBar implements RefreshFooter {
    public RefreshFooterView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }
}
