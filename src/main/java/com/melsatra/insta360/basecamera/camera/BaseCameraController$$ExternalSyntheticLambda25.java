/*
 * OnIntComplete that captures a controller, an Integer and a boolean array, and passes the
 * completion value first, followed by them, to a static BaseCameraController method.
 */
package com.melsatra.insta360.basecamera.camera;

public final /* synthetic */ class BaseCameraController$$ExternalSyntheticLambda25 implements BaseCameraController.OnIntComplete {
    public final /* synthetic */ BaseCameraController f$0;
    public final /* synthetic */ Integer f$1;
    /**
     * Only the reference is stored, so element changes made after construction are visible here.
     */
    public final /* synthetic */ boolean[] f$2;

    public /* synthetic */ BaseCameraController$$ExternalSyntheticLambda25(BaseCameraController baseCameraController, Integer num, boolean[] zArr) {
        this.f$0 = baseCameraController;
        this.f$1 = num;
        this.f$2 = zArr;
    }

    @Override
    public final void onComplete(int i) {
        BaseCameraController.$r8$lambda$UCBNjy7b56PU3rxmlqtacn284Kk(i, this.f$0, this.f$1, this.f$2);
    }
}
