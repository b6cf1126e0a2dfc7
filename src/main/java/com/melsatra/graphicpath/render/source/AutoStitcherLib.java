/*
 * Deprecated static wrapper that passes a string straight to a native method and returns the
 * integer it yields.
 */
package com.melsatra.graphicpath.render.source;

@Deprecated
public class AutoStitcherLib {

    @Deprecated
    public static int ResolveLensTypeFromOffset(String param) {
        return nativeResolveLensTypeFromOffset(param);
    }

    private static native int nativeResolveLensTypeFromOffset(String param);

}
