/*
 * Element-by-element reading: the index selects which element of the descriptor the returned
 * Decoder reads.
 */
package com.app.styleable;

/** Reads the elements of a structure; decodeInlineElement gives the decoder of the element at an index. */
public interface CompositeDecoder {
    Decoder decodeInlineElement(Object descriptor, int index);
}
