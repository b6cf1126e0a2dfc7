// A plain stand-in for the UXCam SDK (served by no registry here), written for this build: it
// records what the app hands it and sends nothing.
package com.uxcam;

import android.view.View;

import androidx.compose.ui.layout.LayoutCoordinates;

public final class UXCamKt {
    private UXCamKt() {}

    public static void occludeSensitiveComposable(String identifier, View view, LayoutCoordinates coordinates) {
        UXCam.occludeSensitiveView(view);
    }
}
