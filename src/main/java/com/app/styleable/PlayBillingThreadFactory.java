/*
 * Builds threads through the platform default factory and renames each one from a shared, rising
 * counter, so threads from one instance are named PlayBillingLibrary-1, PlayBillingLibrary-2 and
 * so on.
 */
package com.app.styleable;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class PlayBillingThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final AtomicInteger threadCount = new AtomicInteger(1);

    // The parameter is not used.
    public PlayBillingThreadFactory(ConstructorMarker marker) {
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        AtomicInteger threadCount = this.threadCount;
        final Thread thread = this.defaultFactory.newThread(runnable);
        // getAndIncrement returns the old value atomically, so concurrent calls never reuse a
        // number.
        thread.setName("PlayBillingLibrary-" + threadCount.getAndIncrement());
        return thread;
    }
}
