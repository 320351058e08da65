/*
 * Content length here is the file's size on disk, not the total length ExoPlayer's cache records
 * for the resource.
 */
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;

/** Stand-in for ExoPlayer's SimpleCache: one file per key in a folder. */
public class SimpleCache implements Cache {
    public final File cacheDir;

    public SimpleCache(File cacheDir) {
        this.cacheDir = cacheDir;
        cacheDir.mkdirs();
    }

    @Override
    public ContentMetadata getContentMetadata(String key) {
        File file = new File(cacheDir, key);
        return (name, defaultValue) -> ContentMetadata.KEY_CONTENT_LENGTH.equals(name) && file.exists() ? file.length() : defaultValue;
    }

    @Override
    public boolean isCached(String key, long position, long length) {
        File file = new File(cacheDir, key);
        return file.exists() && file.length() >= position + length;
    }

    @Override
    public void removeResource(String key) {
        new File(cacheDir, key).delete();
    }
}
