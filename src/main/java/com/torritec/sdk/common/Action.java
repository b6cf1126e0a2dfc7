/*
 * Callback that receives one value of type T and returns nothing.
 */
package com.torritec.sdk.common;

public interface Action<T> {
    void apply(T object);
}
