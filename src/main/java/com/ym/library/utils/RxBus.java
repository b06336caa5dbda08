package com.ym.library.utils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Posts values under a tag to whoever listens to that tag.
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    private final Subject<Object[]> bus = PublishSubject.<Object[]>create().toSerialized();

    public static RxBus get() {
        return INSTANCE;
    }

    public void post(String tag, Object value) {
        bus.onNext(new Object[]{tag, value});
    }

    public Observable<Object> toObservable(String tag) {
        return bus.filter(event -> tag.equals(event[0])).map(event -> event[1]);
    }
}
