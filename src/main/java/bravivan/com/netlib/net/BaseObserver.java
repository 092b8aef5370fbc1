package bravivan.com.netlib.net;

import io.reactivex.observers.DisposableObserver;

/** One call's observer; onFinish runs once when the call ends either way. */
public abstract class BaseObserver<T> extends DisposableObserver<T> {
    public abstract void onSuccess(T t);

    public abstract void onError(ExceptionHandle.ResponeThrowable e);

    public abstract void onFinish();

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onError(ExceptionHandle.handleException(e));
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}
