/*
 * Calls come in order: start, then any number of moving calls, then end; from and to are adapter
 * positions of the dragged row and of the row it crossed.
 */
package com.app.styleable;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag of a row by its handle: start position, each row it passes over, and the drop position.
 */
public interface ItemDragListener {
    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to);

    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos);
}
