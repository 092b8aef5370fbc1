/*
 * Lets activities run Rx calls on an I/O thread with results delivered through a main-looper
 * Handler, keeping each subscription so onDestroy can dispose them all at once; showToast shows
 * short toasts.
 */
package bravivan.com.netlib.baseUI;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class BaseActivity extends Activity {
    private final CompositeDisposable mSubscriptions = new CompositeDisposable();

    /** Runs the call on an I/O thread; the observer gets its outcome on the main thread. */
    public <T> void addSubscription(Observable<T> observable, DisposableObserver<T> observer) {
        mSubscriptions.add(observable.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(new Handler(Looper.getMainLooper())::post))
                .subscribeWith(observer));
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Disposing first means no observer added here gets further events, so callbacks stop once
        // the activity is being destroyed.
        mSubscriptions.dispose();
        super.onDestroy();
    }
}
