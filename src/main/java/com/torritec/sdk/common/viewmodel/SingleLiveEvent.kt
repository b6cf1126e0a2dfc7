/*
 * Turns LiveData into a one-shot event channel: each set or post raises a pending flag, and the
 * wrapped observer forwards a value only while that flag is set, clearing it as it does. A value
 * therefore reaches at most one observer, and only once. A value already consumed is not replayed
 * to an observer that attaches later, as happens after rotation.
 */
package com.torritec.sdk.common.viewmodel

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

/**
 *
 * A lifecycle-aware observable that sends only new updates after subscription, used for events like
 * navigation and Snackbar messages.
 *
 * This avoids a common problem with events: on configuration change (like rotation) an update
 * can be emitted if the observer is active. This LiveData only calls the observable if there's an
 * explicit call to setValue() or [call].
 *
 *
 * Note that only one observer is going to be notified of changes.
 *
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val mPending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {

        if (hasActiveObservers()) {
            Timber.tag(TAG).w("Multiple observers registered but only one will be notified of changes.")
        }

        // Observe the internal MutableLiveData
        super.observe(owner, Observer { t ->
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(value: T?) {
        mPending.set(true)
        super.setValue(value)
    }

    override fun postValue(value: T?) {
        mPending.set(true)
        super.postValue(value)
    }

    /**
     * Used for cases where T is Unit, to make calls cleaner.
     */
    @Suppress("UNCHECKED_CAST")
    fun call() {
        // Goes through postValue, so this may be called off the main thread and delivery happens
        // later on it. Several calls made before delivery merge into one event.
        postValue(Unit as T)
    }

    @Suppress("UNCHECKED_CAST")
    fun post() {
        postValue(Unit as T)
    }

    companion object {

        private const val TAG = "SingleLiveEvent"
    }
}
