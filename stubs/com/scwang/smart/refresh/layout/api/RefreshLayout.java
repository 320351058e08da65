// Stand-in for com.scwang.smart.refresh.layout.api.RefreshLayout: the layout type handed to listeners and creators.
package com.scwang.smart.refresh.layout.api;

public interface RefreshLayout {
}
