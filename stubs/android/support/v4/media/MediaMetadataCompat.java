// Stand-in for android.support.v4.media.MediaMetadataCompat: hands on to android.media.MediaMetadata.
package android.support.v4.media;

import android.media.MediaMetadata;

public final class MediaMetadataCompat {
    public static final String METADATA_KEY_TITLE = MediaMetadata.METADATA_KEY_TITLE;
    public static final String METADATA_KEY_DISPLAY_TITLE = MediaMetadata.METADATA_KEY_DISPLAY_TITLE;
    public static final String METADATA_KEY_ARTIST = MediaMetadata.METADATA_KEY_ARTIST;
    public static final String METADATA_KEY_ALBUM = MediaMetadata.METADATA_KEY_ALBUM;
    public static final String METADATA_KEY_DURATION = MediaMetadata.METADATA_KEY_DURATION;
    public static final String METADATA_KEY_NUM_TRACKS = MediaMetadata.METADATA_KEY_NUM_TRACKS;

    final MediaMetadata metadata;

    MediaMetadataCompat(MediaMetadata metadata) {
        this.metadata = metadata;
    }

    public static final class Builder {
        private final MediaMetadata.Builder builder = new MediaMetadata.Builder();

        public Builder putLong(String key, long value) {
            builder.putLong(key, value);
            return this;
        }

        public Builder putString(String key, String value) {
            builder.putString(key, value);
            return this;
        }

        public MediaMetadataCompat build() {
            return new MediaMetadataCompat(builder.build());
        }
    }

    /**
     * Returns the framework object typed as MediaMetadata, whereas the library's getMediaMetadata
     * returns Object.
     */
    public MediaMetadata getMediaMetadata() {
        return metadata;
    }
}
