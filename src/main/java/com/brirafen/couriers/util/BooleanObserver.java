/*
 * Leaves onSubscribe, onError and onComplete empty, so a subclass writes only onNext(Boolean). An
 * error therefore goes nowhere and the Disposable is never kept.
 */
package com.brirafen.couriers.util;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An observer of a permission request: only the answer matters.
 */
public abstract class BooleanObserver implements Observer<Boolean> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
