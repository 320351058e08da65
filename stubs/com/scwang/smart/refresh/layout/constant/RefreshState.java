// Stand-in for com.scwang.smart.refresh.layout.constant.RefreshState: the states this refresh layout passes through.
package com.scwang.smart.refresh.layout.constant;

public enum RefreshState {
    None, Refreshing, Loading
}
