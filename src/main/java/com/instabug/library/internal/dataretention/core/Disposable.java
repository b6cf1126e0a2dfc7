/*
 * Single-method contract for an item that removes its own data when dispose is called.
 */
package com.instabug.library.internal.dataretention.core;

public interface Disposable {
    void dispose();
}
