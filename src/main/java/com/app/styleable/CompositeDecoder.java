package com.app.styleable;

/** Reads the elements of a structure; o00o0o gives the decoder of the element at an index. */
public interface CompositeDecoder {
    Decoder o00o0o(Object descriptor, int index);
}
