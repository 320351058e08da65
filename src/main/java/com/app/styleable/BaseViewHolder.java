package com.app.styleable;

/**
 * The list adapter as the item-click handlers of some screens name it (BaseQuickAdapter implements it).
 */
public interface BaseViewHolder<T, VH> {
}
