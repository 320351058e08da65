package com.google.android.exoplayer2.extractor.mp4;

import com.google.android.exoplayer2.extractor.Extractor;

/** Stand-in for ExoPlayer's Mp4Extractor; ooooooo() is its factory: one new Mp4Extractor. */
public class Mp4Extractor implements Extractor {
    public static Extractor[] ooooooo() {
        return new Extractor[]{new Mp4Extractor()};
    }
}
