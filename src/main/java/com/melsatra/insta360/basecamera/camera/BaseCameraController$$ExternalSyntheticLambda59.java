/*
 * OnIntPairResult that captures only a controller and forwards both result ints, in the order
 * received, to a static BaseCameraController method.
 */
package com.melsatra.insta360.basecamera.camera;

public final /* synthetic */ class BaseCameraController$$ExternalSyntheticLambda59 implements BaseCameraController.OnIntPairResult {
    public final /* synthetic */ BaseCameraController f$0;

    public /* synthetic */ BaseCameraController$$ExternalSyntheticLambda59(BaseCameraController baseCameraController) {
        this.f$0 = baseCameraController;
    }

    @Override
    public final void onPairResult(int i, int i2) {
        BaseCameraController.$r8$lambda$oLAa4vX2ZxPgbninz0o3viH2PdY(this.f$0, i, i2);
    }
}
