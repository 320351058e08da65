package com.app.styleable;

/**
 * The list adapter as the item-click handlers of other screens name it (BaseQuickAdapter implements it).
 */
public interface BaseListAdapter {
}
