/*
 * Runs one repeating main-thread tick through RxJava and keeps it in a single static subscription
 * that cancel disposes.
 */
package com.ym.modulecommon.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class RxTimerUtil {
    private static Disposable sDisposable;

    /**
     * Calls next.doNext(n) on the main thread every milliseconds, n counting from 0, until cancel().
     */
    public static void interval(long milliseconds, IRxNext next) {
        // The first tick comes one period after the call: with 1000 ms, doNext(0) runs at 1 s and
        // doNext(1) at 2 s. A new call replaces the stored subscription.
        sDisposable = Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next::doNext);
    }

    public static void cancel() {
        if (sDisposable != null && !sDisposable.isDisposed()) {
            sDisposable.dispose();
        }
    }

    public interface IRxNext {
        void doNext(long number);
    }
}
