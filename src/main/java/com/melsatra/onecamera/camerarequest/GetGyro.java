/*
 * Holds one count for a gyro request; both accessors are private.
 */
package com.melsatra.onecamera.camerarequest;

public class GetGyro {
    public int count;

    public GetGyro() {
    }

    private int getCount() {
        return count;
    }

    private void setCount(int count) {
        this.count = count;
    }

}
