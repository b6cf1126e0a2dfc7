/*
 * A Runnable whose run method does nothing when it is called.
 */
package app.sync.impl;

public final class PlaceholderRunnable implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {

    }
}
