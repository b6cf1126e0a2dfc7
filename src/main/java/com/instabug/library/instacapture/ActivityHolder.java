/*
 * Keeps an Activity reachable only weakly, so it can be collected.
 */
package com.instabug.library.instacapture;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class ActivityHolder {

    public WeakReference<Activity> activityRef;
}
