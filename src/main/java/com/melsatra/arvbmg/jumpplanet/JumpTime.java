/*
 * Holds a pair of long values, trimStart and trimEnd, which are set through setters and printed by
 * toString.
 */
package com.melsatra.arvbmg.jumpplanet;

public class JumpTime {

    public long trimStart;
    public long trimEnd;

    /**
     * Both values stay zero until set.
     */
    public JumpTime() {
    }

    public void setTrimEnd(long trimEnd) {
        this.trimEnd = trimEnd;
    }

    public void setTrimStart(long trimStart) {
        this.trimStart = trimStart;
    }

    @Override
    public String toString() {
        return "JumpTime{" +
                "trimStrat=" + trimStart +
                ", trimEnd=" + trimEnd +
                '}';
    }
}
