/*
 * Holds one main dispatcher built on a Handler for the main looper, and getMain returns that same
 * instance on every call. Its dispatch always posts, while getImmediate gives a twin that runs a
 * block inline when the caller is already on the main thread.
 */
package com.app.styleable;

import android.os.Handler;
import android.os.Looper;

import kotlin.coroutines.CoroutineContext;

/** Provides the main dispatcher, which runs blocks on the main looper. */
public final class MainDispatcherLoader {
    public static final MainDispatcher main = new HandlerDispatcher(new Handler(Looper.getMainLooper()), false);

    public static MainDispatcher getMain() {
        return main;
    }

    /** Posts blocks to a Handler; the immediate variant runs them at once when already on its thread. */
    public static final class HandlerDispatcher extends MainDispatcher {
        public final Handler handler;
        public final boolean invokeImmediately;
        public final HandlerDispatcher immediate;

        public HandlerDispatcher(Handler handler, boolean invokeImmediately) {
            this.handler = handler;
            this.invokeImmediately = invokeImmediately;
            // The immediate twin points to itself, which ends the recursion: building a posting
            // dispatcher builds exactly one immediate one.
            this.immediate = invokeImmediately ? this : new HandlerDispatcher(handler, true);
        }

        @Override
        public MainDispatcher getImmediate() {
            return immediate;
        }

        @Override
        public void dispatch(CoroutineContext context, Runnable block) {
            // Off the handler's thread even the immediate variant posts, so a block never runs on
            // another looper.
            if (invokeImmediately && Looper.myLooper() == handler.getLooper()) {
                block.run();
            } else {
                handler.post(block);
            }
        }
    }
}
