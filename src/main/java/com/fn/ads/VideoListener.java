/*
 * Empty marker interface for video-ad callbacks; it declares no methods.
 */
package com.fn.ads;

public interface VideoListener {
}
