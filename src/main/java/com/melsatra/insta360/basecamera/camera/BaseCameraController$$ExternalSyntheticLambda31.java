/*
 * OnIntProgress that captures a controller and an OperationCallback, and passes both with each
 * progress value to a static BaseCameraController method.
 */
package com.melsatra.insta360.basecamera.camera;

public final /* synthetic */ class BaseCameraController$$ExternalSyntheticLambda31 implements BaseCameraController.OnIntProgress {
    public final /* synthetic */ BaseCameraController f$0;
    public final /* synthetic */ BaseCameraController.OperationCallback f$1;

    public /* synthetic */ BaseCameraController$$ExternalSyntheticLambda31(BaseCameraController baseCameraController, BaseCameraController.OperationCallback operationCallback) {
        this.f$0 = baseCameraController;
        this.f$1 = operationCallback;
    }

    @Override
    public final void onProgress(int i) {
        // The progress value is passed last here, after the captured controller and callback.
        BaseCameraController.$r8$lambda$ptFU8Z6pSMk40qFCOSWvQR8I_Vk(this.f$0, this.f$1, i);
    }
}
