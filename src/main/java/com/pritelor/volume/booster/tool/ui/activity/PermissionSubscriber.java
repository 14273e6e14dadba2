/*
 * Turns the one Boolean that an RxJava permission request emits into a call on a
 * MainActivity.PermissionCallback.
 */
package com.pritelor.volume.booster.tool.ui.activity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Receives the outcome of a permission request: granted -> onGranted, otherwise onDenied.
 */
public class PermissionSubscriber implements Observer<Boolean> {
    private final MainActivity.PermissionCallback callback;

    public PermissionSubscriber(MainActivity activity, MainActivity.PermissionCallback callback, String permission) {
        this.callback = callback;
    }

    @Override
    public void onNext(Boolean granted) {
        if (granted) callback.onGranted();
        else callback.onDenied();
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        // An error in the request stream counts as a denial, so the callback still gets an answer.
        callback.onDenied();
    }

    @Override
    public void onComplete() {
    }
}
