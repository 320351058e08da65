package com.app.styleable;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/** Callbacks for stream requests, headers, data and resets. */
public interface PushObserver {
    /** Called with the request headers of stream {@code streamId}. */
    boolean onRequest(int streamId, List<HttpHeader> requestHeaders);

    /** Called with the response headers of stream {@code streamId}. */
    boolean onHeaders(int streamId, List<HttpHeader> responseHeaders, boolean last);

    /**
     * Called when {@code byteCount} bytes of data for stream {@code streamId} are available in
     * {@code source}.
     */
    boolean onData(
            int streamId,
            ByteSource source,
            int byteCount,
            boolean last
    ) throws IOException;

    /** Called with the error code of stream {@code streamId}. */
    void onReset(int streamId, StreamErrorCode errorCode);

    Defaults defaults = Defaults.INSTANCE;

    /**
     * Shared stateless instance: every call accepts and keeps nothing, so one object can serve all
     * streams.
     */
    PushObserver noOp = new Defaults.NoOpPushObserver();

    final class Defaults {
        public static final Defaults INSTANCE = new Defaults();

        /** Accepts everything and discards incoming data. */
        public static final class NoOpPushObserver implements PushObserver {
            @Override
            public boolean onRequest(int streamId, List<HttpHeader> requestHeaders) {
                // Null is rejected even though the headers are ignored, so a caller passing null
                // fails here.
                Intrinsics.checkNotNullParameter(requestHeaders, "requestHeaders");
                return true;
            }

            @Override
            public boolean onHeaders(
                    int streamId,
                    List<HttpHeader> responseHeaders,
                    boolean last
            ) {
                Intrinsics.checkNotNullParameter(responseHeaders, "responseHeaders");
                return true;
            }

            @Override
            public boolean onData(
                    int streamId,
                    ByteSource source,
                    int byteCount,
                    boolean last
            ) throws IOException {
                Intrinsics.checkNotNullParameter(source, "source");
                // Drain exactly byteCount bytes so the source is left just past this stream's
                // data; returning true without reading would leave those bytes for the next
                // reader.
                source.skip(byteCount);
                return true; // Ensure that the incoming data is consumed.
            }

            @Override
            public void onReset(int streamId, StreamErrorCode errorCode) {
                // Only validates the code; nothing is kept per stream, so there is nothing to
                // release.
                Intrinsics.checkNotNullParameter(errorCode, "errorCode");
            }
        }
    }
}
