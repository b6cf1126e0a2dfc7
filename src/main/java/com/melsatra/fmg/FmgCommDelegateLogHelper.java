/*
 * Appends the delegate's hex form of a short to the caller's builder, then logs the builder's full
 * contents through BleLog.e.
 */
package com.melsatra.fmg;

import com.clj.fastble.utils.BleLog;

public final class FmgCommDelegateLogHelper {

    public static void appendHexAndLog(FmgCommDelegate fmgCommDelegate, short value, StringBuilder sb) {
        String hex = fmgCommDelegate.formatValueToHex(value);
        sb.append(hex);
        BleLog.e(sb.toString());
    }
}
