/*
 * OnIntResult that captures a controller, an int and a boolean, and forwards them with each result
 * value to a static BaseCameraController method.
 */
package com.melsatra.insta360.basecamera.camera;

public final /* synthetic */ class BaseCameraController$$ExternalSyntheticLambda14 implements BaseCameraController.OnIntResult {
    public final /* synthetic */ BaseCameraController f$0;
    public final /* synthetic */ int f$1;
    public final /* synthetic */ boolean f$2;

    /**
     * The int is the first parameter but is stored as f$1, after the controller.
     */
    public /* synthetic */ BaseCameraController$$ExternalSyntheticLambda14(int i, BaseCameraController baseCameraController, boolean z) {
        this.f$0 = baseCameraController;
        this.f$1 = i;
        this.f$2 = z;
    }

    @Override
    public final void onResult(int i) {
        BaseCameraController.$r8$lambda$KDuyLbQHIvAOZTKLLu6rXIgolPg(this.f$0, this.f$1, this.f$2, i);
    }
}
