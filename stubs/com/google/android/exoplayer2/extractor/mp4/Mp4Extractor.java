package com.google.android.exoplayer2.extractor.mp4;

import com.google.android.exoplayer2.extractor.Extractor;

/** Stand-in for ExoPlayer's Mp4Extractor (the MP4 container reader); the stand-in player reads none. */
public class Mp4Extractor implements Extractor {
}
