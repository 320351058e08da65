/*
 * Empty marker interface for open-ad callbacks; it declares no methods.
 */
package com.fn.ads;

public interface OpenAdListener {
}
