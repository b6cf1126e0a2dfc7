/*
 * Pairs an int result code with an array of JumpTime ranges; the setter stores the caller's array
 * reference directly.
 */
package com.melsatra.arvbmg.jumpplanet;

public class JumpTrimInfo {

    public int code;
    public JumpTime[] times;

    public JumpTrimInfo(){
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setTimes(JumpTime[] times) {
        this.times = times;
    }
}
