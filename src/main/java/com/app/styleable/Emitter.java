/*
 * Emitter that can also report whether it is disposed and take a Disposable or Cancellable to run
 * on cleanup.
 */
package com.app.styleable;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Cancellable;

public interface Emitter<T> extends BaseEmitter<T> {
    
    boolean isDisposed();

    
    void setDisposable(Disposable disposable);

    
    void setCancellable(Cancellable c);
}
