/*
 * Receives the clicked list item together with its position in the list.
 */
package com.app.styleable;

public interface ItemCallback {
    void onItemClick(ListItem<?> item, int position);
}
