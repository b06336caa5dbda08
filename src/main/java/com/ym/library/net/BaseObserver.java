package com.ym.library.net;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands a server answer on: onSuccess(data) for the success code, onFailure for any other code
 * and for a transport error (code TRANSPORT_ERROR).
 */
public abstract class BaseObserver<T> implements Observer<Response<T>> {
    public static final int SUCCESS = 200;
    public static final String TRANSPORT_ERROR = "-1";

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Response<T> response) {
        if (response.getCode() == SUCCESS) {
            onSuccess(response.getData());
        } else {
            String msg = response.getMsg() == null ? "" : response.getMsg();
            onFailure(new IllegalStateException(msg), String.valueOf(response.getCode()), msg);
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e, TRANSPORT_ERROR, String.valueOf(e.getMessage()));
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(Throwable e, String code, String errorMsg);
}
