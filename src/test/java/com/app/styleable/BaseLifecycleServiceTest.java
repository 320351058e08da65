/*
 * Checks that the bindUntilEvent transformer of BaseLifecycleService ends an Rx chain when the
 * service reaches DESTROY, using a Robolectric service controller to drive the lifecycle.
 */
package com.app.styleable;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.IBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseLifecycleServiceTest {

    /**
     * A minimal concrete subclass so Robolectric can create the service; binding plays no part
     * here.
     */
    public static class TestService extends BaseLifecycleService {
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }

    @Test
    public void chainBoundUntilDestroyIsDisposedOnDestroy() {
        ServiceController<TestService> controller = Robolectric.buildService(TestService.class).create();
        AtomicBoolean disposed = new AtomicBoolean();
        // Observable.never() never ends on its own, so the dispose hook and completion can come
        // only from the lifecycle event.
        TestObserver<Object> observer = Observable.never()
                .doOnDispose(() -> disposed.set(true))
                .compose(controller.get().bindUntilEvent(ServiceEvent.DESTROY))
                .test();
        assertFalse(disposed.get());

        controller.destroy();

        assertTrue(disposed.get());
        // The chain is both disposed upstream and completed downstream.
        observer.assertComplete();
    }
}
