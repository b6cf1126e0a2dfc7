/*
 * Three stages of a load: not started, in progress, finished.
 */
package com.torritec.sdk.common.misc;

public enum LoadingState {
    NEW,
    LOADING,
    DONE
}
