package com.app.styleable;

/** One entry of a CacheStore. */
public class CacheEntry {
}
