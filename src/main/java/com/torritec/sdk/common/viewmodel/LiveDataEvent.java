package com.torritec.sdk.common.viewmodel;

import androidx.annotation.Nullable;

/**
 * The LiveDataEvent class wraps data that is exposed via LiveData, and remembers if that data has been handled.
 */
public class LiveDataEvent<T> {

    @Nullable
    private final T payload;
    /**
     * Once set, it is never reset, so the payload can be read at most once.
     */
    private boolean isConsumed;

    public LiveDataEvent(@Nullable T payload) {
        this.payload = payload;
    }

    /**
     * Returns the content. This will only return the payload if it has not been consumed, ensuring that it is only
     * received once.
     */
    @Nullable
    public T getPayload() {
        // A null return means either already consumed or a null payload; use isConsumed() to tell
        // them apart.
        if (isConsumed) {
            return null;
        }

        isConsumed = true;

        return payload;
    }

    /**
     * Use this to check whether the payload has been consumed, when you want to avoid consuming the payload.
     *
     * @return whether the payload has been consumed, will become true after getPayload is called.
     */
    public boolean isConsumed() {
        return isConsumed;
    }
}
