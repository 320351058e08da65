/*
 * Keyed store of cache entries: list every key, look one up (null when absent), save an entry, or
 * remove one by key.
 */
package com.app.styleable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public interface CacheStore {
    @NonNull
    List<String> getKeys();

    @Nullable
    CacheEntry find(@NonNull String key);

    void save(@NonNull CacheEntry cacheEntry);

    void remove(@NonNull String key);
}
