/*
 * Holds a listener fixed at construction, plus a mutable NativeBuffer and ready flag that start as
 * null and false.
 */
package app.timemap.buffer;

import com.melsatra.insbase.nativeref.NativeBuffer;

public final class NativeBufferHolder {
    public interface Callback {

    }

    public NativeBufferHolder(Callback listener) {
        this.listener = listener;
    }

    public final Callback listener;
    public NativeBuffer buffer;
    public boolean ready;
}
