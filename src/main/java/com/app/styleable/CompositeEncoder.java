/*
 * Element-by-element writing: the index selects which element of the descriptor the returned
 * Encoder writes.
 */
package com.app.styleable;

/** Writes the elements of a structure; encodeInlineElement gives the encoder of the element at an index. */
public interface CompositeEncoder {
    Encoder encodeInlineElement(Object descriptor, int index);
}
