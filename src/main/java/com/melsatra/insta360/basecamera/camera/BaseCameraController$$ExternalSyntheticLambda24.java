/*
 * OnIntResult that captures a controller, an Integer and a boolean array, and forwards the result
 * value first, followed by them, to a static BaseCameraController method.
 */
package com.melsatra.insta360.basecamera.camera;

public final /* synthetic */ class BaseCameraController$$ExternalSyntheticLambda24 implements BaseCameraController.OnIntResult {
    public final /* synthetic */ BaseCameraController f$0;
    public final /* synthetic */ Integer f$1;
    /**
     * Only the array reference is stored, so any write to it is seen by everyone holding the same
     * array.
     */
    public final /* synthetic */ boolean[] f$2;

    public /* synthetic */ BaseCameraController$$ExternalSyntheticLambda24(BaseCameraController baseCameraController, Integer num, boolean[] zArr) {
        this.f$0 = baseCameraController;
        this.f$1 = num;
        this.f$2 = zArr;
    }

    @Override
    public final void onResult(int i) {
        BaseCameraController.$r8$lambda$yDH_oLIiZK922GGG8EYEUxwOCS8(i, this.f$0, this.f$1, this.f$2);
    }
}
