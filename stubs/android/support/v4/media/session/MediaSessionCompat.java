// Stand-in for android.support.v4.media.session.MediaSessionCompat: hands on to android.media.session.MediaSession.
package android.support.v4.media.session;

import android.content.Context;
import android.media.session.MediaSession;
import android.support.v4.media.MediaMetadataCompat;

public class MediaSessionCompat {
    public static final int FLAG_HANDLES_MEDIA_BUTTONS = 1;
    public static final int FLAG_HANDLES_TRANSPORT_CONTROLS = 2;
    public static final int FLAG_HANDLES_QUEUE_COMMANDS = 4;

    private final MediaSession session;
    private final Token token;

    public MediaSessionCompat(Context context, String tag) {
        session = new MediaSession(context, tag);
        token = new Token(session.getSessionToken());
    }

    // The framework callback has the same methods, so the app's callback is one.
    public abstract static class Callback extends MediaSession.Callback {
    }

    public static final class Token {
        private final MediaSession.Token token;

        Token(MediaSession.Token token) {
            this.token = token;
        }

        // The framework MediaSession.Token.
        public Object getToken() {
            return token;
        }
    }

    // The queue flag has no framework counterpart.
    public void setFlags(int flags) {
        session.setFlags(flags & (FLAG_HANDLES_MEDIA_BUTTONS | FLAG_HANDLES_TRANSPORT_CONTROLS));
    }

    /**
     * A null state throws NullPointerException here, and so does a null metadata in setMetadata.
     * The library's session accepts null for either and passes it on.
     */
    public void setPlaybackState(PlaybackStateCompat state) {
        session.setPlaybackState(state.state);
    }

    public void setMetadata(MediaMetadataCompat metadata) {
        session.setMetadata(metadata.getMediaMetadata());
    }

    public void setCallback(Callback callback) {
        session.setCallback(callback);
    }

    public void setActive(boolean active) {
        session.setActive(active);
    }

    public void release() {
        session.release();
    }

    public Token getSessionToken() {
        return token;
    }
}
