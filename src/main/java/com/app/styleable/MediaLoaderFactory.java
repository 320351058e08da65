/*
 * Picks the MediaMetadataRetriever data source from the uri's scheme, reads the embedded picture
 * into memory and returns it as a stream. The retriever is released on every path; the bytes are
 * already copied by then.
 */
package com.app.styleable;

import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/** Loads the picture embedded in the audio at an AudioCoverFetcher's uri (file path, content Uri or http URL). */
public class MediaLoaderFactory {
    public InputStream open(AudioCoverFetcher model) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            Uri uri = Uri.parse(model.uri);
            String scheme = uri.getScheme();
            // A http or https uri is read over the network with no extra headers; a bare path such
            // as /sdcard/a.mp3 or a file uri is opened by path; any other scheme, such as content,
            // goes through the context.
            if ("http".equals(scheme) || "https".equals(scheme)) {
                retriever.setDataSource(model.uri, new HashMap<>());
            } else if (scheme == null || "file".equals(scheme)) {
                retriever.setDataSource(uri.getPath());
            } else {
                retriever.setDataSource(model.context, uri);
            }
            byte[] picture = retriever.getEmbeddedPicture();
            if (picture == null) {
                throw new FileNotFoundException("No embedded picture: " + model.uri);
            }
            return new ByteArrayInputStream(picture);
        } catch (RuntimeException e) {
            throw new IOException(e);
        } finally {
            retriever.release();
        }
    }
}
