/*
 * Mutable result record holding an int code, a long timestamp and a float array of quats, set
 * through setters and printed by toString.
 */
package com.melsatra.arvbmg.jumpplanet;

import java.util.Arrays;

public class JumpResult {

    public int code;
    public long timestamp;
    public float[] quats;

    public JumpResult() {
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setQuats(float[] quats) {
        // The caller's array is stored by reference.
        this.quats = quats;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // Arrays.toString prints null while quats is unset.
        return "JumpResult{" +
                "code=" + code +
                ", timestamp=" + timestamp +
                ", quats=" + Arrays.toString(quats) +
                '}';
    }
}
