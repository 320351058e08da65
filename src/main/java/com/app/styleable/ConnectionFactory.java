/*
 * Single-method interface that builds a Connection from a BaseViewHolder argument.
 */
package com.app.styleable;

public interface ConnectionFactory {
    Connection create(BaseViewHolder<?, ?> recyclerView);
}
