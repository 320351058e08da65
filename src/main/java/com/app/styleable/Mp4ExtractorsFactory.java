/*
 * Lets ExoPlayer build a single MP4 extractor for each request through one shared instance, so
 * media is probed only as MP4.
 */
package com.app.styleable;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;

import java.util.Map;

public final class Mp4ExtractorsFactory implements ExtractorsFactory {
   public static final Mp4ExtractorsFactory INSTANCE = new Mp4ExtractorsFactory();

   @Override
   public Extractor[] createExtractors(Uri uri, Map responseHeaders) {
      return ExtractorsFactoryDefaults.createExtractors(this, uri, responseHeaders);
   }

   @Override
   public final Extractor[] createExtractors() {
      // Each call returns a new array holding a fresh extractor.
      return new Extractor[]{new Mp4Extractor()};
   }
}
