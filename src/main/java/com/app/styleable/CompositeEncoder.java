package com.app.styleable;

/** Writes the elements of a structure; ooo00o0 gives the encoder of the element at an index. */
public interface CompositeEncoder {
    Encoder ooo00o0(Object descriptor, int index);
}
