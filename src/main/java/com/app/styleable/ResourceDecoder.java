/*
 * handles reports whether this decoder accepts the source with these options; decode builds the
 * resource at the requested size.
 */
package com.app.styleable;

import java.io.IOException;

/** Decodes a source of type T into a resource of type Z. */
public interface ResourceDecoder<T, Z> {
    boolean handles(T source, DecodeOptions options) throws IOException;

    Resource<Z> decode(T source, int width, int height, DecodeOptions options) throws IOException;
}
