/*
 * OnIntProgress that captures a controller and a boolean, and passes each progress value to a
 * static BaseCameraController method along with them.
 */
package com.melsatra.insta360.basecamera.camera;

public final /* synthetic */ class BaseCameraController$$ExternalSyntheticLambda22 implements BaseCameraController.OnIntProgress {
    public final /* synthetic */ BaseCameraController f$0;
    public final /* synthetic */ boolean f$1;

    public /* synthetic */ BaseCameraController$$ExternalSyntheticLambda22(BaseCameraController baseCameraController, boolean z) {
        this.f$0 = baseCameraController;
        this.f$1 = z;
    }

    @Override
    public final void onProgress(int i) {
        // The progress value goes first in this call, ahead of the captured fields.
        BaseCameraController.$r8$lambda$60MzYt_Yy0U99Gtvm_6oun4lsjw(i, this.f$0, this.f$1);
    }
}
