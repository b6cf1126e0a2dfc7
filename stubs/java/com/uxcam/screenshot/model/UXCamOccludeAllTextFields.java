// A plain stand-in for the UXCam SDK (served by no registry here), written for this build: it
// records what the app hands it and sends nothing.
package com.uxcam.screenshot.model;

public final class UXCamOccludeAllTextFields {
    private UXCamOccludeAllTextFields() {}

    public static final class Builder {
        public UXCamOccludeAllTextFields build() {
            return new UXCamOccludeAllTextFields();
        }
    }
}
