/*
 * Enum giving each trim kind a fixed integer, numbered 1 to 5, which getValue returns.
 */
package com.melsatra.arvbmg.trimjson;

public enum JsonTrimType {
    bigBoom(1),
    aiEditor(2),
    forword(3),
    protagonist(4),
    timeshift(5);
    JsonTrimType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    private int value;

}
