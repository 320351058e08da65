/*
 * Unlike ExoPlayer's MediaItem, which compares by value through equals, these items and their
 * LocalConfiguration compare only by identity.
 */
package com.google.android.exoplayer2;

import android.net.Uri;

/** Stand-in for ExoPlayer's MediaItem: a URI with a cache key and a tag. */
public final class MediaItem {
    public final String mediaId;
    public final LocalConfiguration localConfiguration;

    MediaItem(String mediaId, LocalConfiguration localConfiguration) {
        this.mediaId = mediaId;
        this.localConfiguration = localConfiguration;
    }

    public static final class LocalConfiguration {
        public final Uri uri;
        public final String customCacheKey;
        public final Object tag;

        LocalConfiguration(Uri uri, String customCacheKey, Object tag) {
            this.uri = uri;
            this.customCacheKey = customCacheKey;
            this.tag = tag;
        }
    }

    public static final class Builder {
        private Uri uri;
        private String customCacheKey;
        private Object tag;

        public Builder setUri(String uri) {
            this.uri = uri == null ? null : Uri.parse(uri);
            return this;
        }

        public Builder setCustomCacheKey(String customCacheKey) {
            this.customCacheKey = customCacheKey;
            return this;
        }

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public MediaItem build() {
            return new MediaItem("", uri == null ? null : new LocalConfiguration(uri, customCacheKey, tag));
        }
    }
}
