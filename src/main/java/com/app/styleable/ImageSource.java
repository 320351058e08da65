/*
 * Passes every read and close straight to the wrapped stream, adding nothing.
 */
package com.app.styleable;

import java.io.FilterInputStream;
import java.io.InputStream;

/** The stream the Downsampler reads an image from. */
public class ImageSource extends FilterInputStream {
    public ImageSource(InputStream in) {
        super(in);
    }
}
