/*
 * Bitmap decoding is handed to the downsampler together with a callback object that links stream
 * state to decode progress. Only a wrapper that decode created itself is released here; a caller's
 * recyclable stream is left to the caller. The DecodeState is released in finally, so it is freed
 * whether decoding returns or throws.
 */
package com.app.styleable;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes bitmaps from an {@link InputStream} through a {@link Downsampler}, wrapping the stream in a
 * {@link RecyclableInputStream} when it is not one already.
 */
public class StreamBitmapDecoder implements ResourceDecoder<InputStream, Bitmap> {
    public final Downsampler downsampler;
    public final ByteArrayPool byteArrayPool;

    public StreamBitmapDecoder(Downsampler downsampler, ByteArrayPool byteArrayPool) {
        this.downsampler = downsampler;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public Resource<Bitmap> decode(@NonNull InputStream source, int width, int height,
                                   @NonNull DecodeOptions options)
            throws IOException {
        RecyclableInputStream bufferedStream;
        final boolean ownsBufferedStream;
        if (source instanceof RecyclableInputStream) {
            bufferedStream = (RecyclableInputStream) source;
            ownsBufferedStream = false;
        } else {
            bufferedStream = new RecyclableInputStream(source, byteArrayPool);
            ownsBufferedStream = true;
        }

        // The holder wraps the buffered stream; the image source reads through it, and the
        // callback later checks it for a stored exception.
        DecodeState exceptionHolder = DecodeState.obtain(bufferedStream);
        ImageSource imageSource = new ImageSource(exceptionHolder);
        BitmapDecodeCallback callbacks = new BitmapDecodeCallback(bufferedStream, exceptionHolder);
        try {
            return downsampler.decode(imageSource, width, height, options, callbacks);
        } finally {
            exceptionHolder.release();
            if (ownsBufferedStream) {
                bufferedStream.release();
            }
        }
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull DecodeOptions options) {
        // Only the raw stream is tested; options are not consulted.
        return downsampler.handles(source);
    }

    public static class BitmapDecodeCallback implements Downsampler.DecodeCallbacks {
        public final RecyclableInputStream stream;
        public final DecodeState exceptionHolder;

        public BitmapDecodeCallback(RecyclableInputStream stream, DecodeState exceptionHolder) {
            this.stream = stream;
            this.exceptionHolder = exceptionHolder;
        }

        @Override
        public void onObtainBounds() {
            stream.resetMarkLimit();
        }

        @Override
        public void onDecodeComplete(BitmapPool bitmapPool, Bitmap toReuse) throws IOException {
            // An exception recorded while reading is rethrown here, after toReuse is returned to
            // the pool so that bitmap is not lost.
            IOException exception = exceptionHolder.getException();
            if (exception != null) {
                if (toReuse != null) {
                    bitmapPool.put(toReuse);
                }
                throw exception;
            }
        }
    }
}
