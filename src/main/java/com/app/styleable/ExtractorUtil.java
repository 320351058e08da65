/*
 * Two static pass-throughs onto library types. readSample calls input.a with the buffer, flags and
 * sideloaded flag plus a fixed 0, returns its int result and lets that call's checked exceptions
 * propagate. writeSample calls output.a with the buffer, length and 0.
 */
package com.app.styleable;

import com.applovin.impl.k5;

import java.io.EOFException;
import java.io.InterruptedIOException;

public final class ExtractorUtil {

  public static int readSample(com.applovin.impl.yo input, k5 buffer, int readFlags, boolean sideloaded)
      throws com.applovin.impl.g1.a, com.applovin.impl.ni.a, com.applovin.impl.ta.c, com.applovin.impl.u8.b,
          com.applovin.impl.w4.b, com.applovin.impl.xp.a, EOFException, InterruptedIOException {
    return input.a(buffer, readFlags, sideloaded, 0);
  }

  public static void writeSample(com.applovin.impl.yo output, com.applovin.impl.fh buffer, int length) {
    output.a(buffer, length, 0);
  }

}
