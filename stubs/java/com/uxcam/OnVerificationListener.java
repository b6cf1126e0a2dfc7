// A plain stand-in for the UXCam SDK (served by no registry here), written for this build: it
// records what the app hands it and sends nothing.
package com.uxcam;

public interface OnVerificationListener {
    void onVerificationSuccess();

    void onVerificationFailed(String errorMessage);
}
