/*
 * Decodes an image stream in two passes. A bounds-only decode under a mark gives the size; the
 * stream is then reset and decoded with a power-of-two sample size. DecodeCallbacks is told after
 * each pass.
 */
package com.app.styleable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/** Decodes an image stream into a Bitmap sampled down to about the requested size. */
public class Downsampler {
    /**
     * The bounds pass must finish within 5 MiB of reading, and the stream must support mark, or
     * reset throws.
     */
    public static final int MARK_LIMIT = 5 * 1024 * 1024;
    public final BitmapPool bitmapPool;

    public Downsampler(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    // Reads the bounds under a mark, then decodes with the largest power-of-two sample size that
    // keeps at least width x height.
    public Resource<Bitmap> decode(InputStream is, int width, int height, DecodeOptions options,
                                   DecodeCallbacks callbacks) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        is.mark(MARK_LIMIT);
        BitmapFactory.decodeStream(is, null, bounds);
        is.reset();
        callbacks.onObtainBounds();
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        // For a 1000x800 image at 200x200, the sample size doubles to 2 (500x400) and then 4
        // (250x200), and stops because 125 < 200, so the decode is 250x200. A width or height of 0
        // or less keeps full size.
        while (width > 0 && height > 0 && bounds.outWidth / (decode.inSampleSize * 2) >= width
                && bounds.outHeight / (decode.inSampleSize * 2) >= height) {
            decode.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, decode);
        // This runs before the null check, so the callback can rethrow a stored read error instead
        // of the generic message below.
        callbacks.onDecodeComplete(bitmapPool, bitmap);
        if (bitmap == null) {
            throw new IOException("Cannot decode the image");
        }
        return new Resource<>(bitmap);
    }

    // BitmapFactory tries any stream.
    public boolean handles(InputStream is) {
        return true;
    }

    /** onObtainBounds: the bounds were read; onDecodeComplete: the bitmap was decoded (rethrows a read error). */
    public interface DecodeCallbacks {
        void onObtainBounds();

        void onDecodeComplete(BitmapPool bitmapPool, Bitmap toReuse) throws IOException;
    }
}
