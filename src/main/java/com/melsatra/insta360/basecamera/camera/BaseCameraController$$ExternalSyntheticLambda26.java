/*
 * OnIntError that captures a controller, an Integer, an int and a boolean array, and forwards them
 * followed by the error code to a static BaseCameraController method.
 */
package com.melsatra.insta360.basecamera.camera;

public final /* synthetic */ class BaseCameraController$$ExternalSyntheticLambda26 implements BaseCameraController.OnIntError {
    public final /* synthetic */ BaseCameraController f$0;
    public final /* synthetic */ Integer f$1;
    public final /* synthetic */ int f$2;
    public final /* synthetic */ boolean[] f$3;

    /**
     * The int parameter comes first but is stored as f$2, after the Integer.
     */
    public /* synthetic */ BaseCameraController$$ExternalSyntheticLambda26(int i, BaseCameraController baseCameraController, Integer num, boolean[] zArr) {
        this.f$0 = baseCameraController;
        this.f$1 = num;
        this.f$2 = i;
        this.f$3 = zArr;
    }

    @Override
    public final void onError(int i) {
        BaseCameraController.$r8$lambda$MiDrkASv5RXr0CkkzcVdQJ_jZw0(this.f$0, this.f$1, this.f$2, this.f$3, i);
    }
}
