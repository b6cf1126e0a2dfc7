package com.torritec.sdk.camera.preview.viewmodel;

/** One font offered by the text overlay editor: its name and font resource. */
public class FontInfo {
    private final String name;
    private final int fontCode;

    public FontInfo(String name, int fontCode) {
        this.name = name;
        this.fontCode = fontCode;
    }

    public String getName() {
        return name;
    }

    public int getFontCode() {
        return fontCode;
    }
}
