/*
 * Splits audio channels through a native routine. The static initializer loads the native
 * libraries first, so the native method is bound before its first use.
 */
package com.melsatra.algorithm;

import com.melsatra.arvbmg.util.ARVBMGLibsLoader;

public class SplitAudioChannels {

    static {
        ARVBMGLibsLoader.load();
    }

    public static int splitAudoChannels(String inputAudios[], String outputAudios) {
        return nativeSplitAutoChannels(inputAudios, outputAudios);
    }

    private static native int nativeSplitAutoChannels(String inputAudios[], String outputAudios);

}
