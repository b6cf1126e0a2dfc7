package com.torritec.sdk.common.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 * <p>
 * An update is only delivered to the observer after an explicit call to setValue(), postValue(),
 * post() or call(), and only once.
 * <p>
 * Note that only one observer is going to be notified of changes.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private static final String TAG = "SingleLiveEvent";

    /**
     * Set by every emission and cleared by the first delivery, so a value is delivered at most
     * once even after re-subscription.
     */
    private final AtomicBoolean mPending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {

        // Only warns; additional observers still register, but the shared flag lets just one of
        // them receive each value.
        if (hasActiveObservers()) {
            Timber.tag(TAG).w("Multiple observers registered but only one will be notified of changes.");
        }

        // Only forward values that are still pending
        super.observe(owner, t -> {
            // The atomic compare-and-set guarantees that only the first wrapper to run consumes
            // the pending value.
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(t);
            }
        });
    }

    /**
     * Emits null as a pure signal; post and call behave identically.
     */
    public void post() {
        postValue(null);
    }

    public void call() {
        postValue(null);
    }

    @Override
    public void setValue(T t) {
        mPending.set(true);
        super.setValue(t);
    }

    @Override
    public void postValue(T value) {
        // The flag is set on the calling thread before delivery happens on the main thread.
        mPending.set(true);
        super.postValue(value);
    }
}
