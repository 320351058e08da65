// Stand-in for com.scwang.smart.refresh.layout.api.RefreshFooter: the view shown while loading more.
package com.scwang.smart.refresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();
}
