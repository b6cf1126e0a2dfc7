/*
 * Holds an idle flag and a name with the same method shapes as Espresso's IdlingResource, without
 * declaring that interface; callers flip the flag through setIdleState.
 */
package com.torritec.sdk.common.misc;

import androidx.test.espresso.IdlingResource;

import java.util.concurrent.atomic.AtomicBoolean;

public class BaseIdlingResource {

    /**
     * Starts idle, and is atomic so a flag set on a worker thread is seen by the test thread
     * polling isIdleNow.
     */
    private final AtomicBoolean mIsIdleNow = new AtomicBoolean(true);
    private String name;
    private volatile IdlingResource.ResourceCallback mCallback;

    public String getName() {
        return name;
    }

    public boolean isIdleNow() {
        return mIsIdleNow.get();
    }

    public void registerIdleTransitionCallback(IdlingResource.ResourceCallback callback) {
    }

    public void setIdleState(boolean isIdleNow) {
        mIsIdleNow.set(isIdleNow);
    }

    public void setName(String name) {
        this.name = name;
    }
}
