package com.torritec.sdk.camera.preview.viewmodel;

/** One colour offered by the text overlay editor: its name and colour value. */
public class ColorPickerInfo {
    private final String name;
    private final int color;

    public ColorPickerInfo(String name, int color) {
        this.name = name;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public int getColor() {
        return color;
    }
}
