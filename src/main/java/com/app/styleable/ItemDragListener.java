package com.app.styleable;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag of a row by its handle: start position, each row it passes over, and the drop position.
 */
public interface ItemDragListener {
    void onDragStart(RecyclerView.ViewHolder viewHolder, int pos);

    void onDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to);

    void onDragEnd(RecyclerView.ViewHolder viewHolder, int pos);
}
