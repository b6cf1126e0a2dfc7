/*
 * Fixed image sizes, each kept as a width-x-height string that getWidth and getHeight split at the
 * last 'x'.
 */
package com.torritec.sdk.common.model;

public enum ImageSize {
    IMAGE_SIZE_2048x1024("2048x1024"),
    IMAGE_SIZE_5376x2688("5376x2688");

    private final String stringValue;

    ImageSize(String stringValue) {
        this.stringValue = stringValue;
    }

    public int getHeight() {
        // E.g. "5376x2688" splits after the last 'x' and gives 2688; getWidth takes the part
        // before it, 5376.
        return Integer.valueOf(stringValue.substring((stringValue.lastIndexOf("x") + 1) ));
    }

    public String getStringValue() {
        return stringValue;
    }

    public int getWidth() {
        return Integer.valueOf(stringValue.substring(0, stringValue.lastIndexOf("x")));
    }
}
