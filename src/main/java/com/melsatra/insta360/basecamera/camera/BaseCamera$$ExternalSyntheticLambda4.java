/*
 * Runnable that keeps one object and a class id set at construction; run casts the object
 * according to that id and passes it to a static method.
 */
package com.melsatra.insta360.basecamera.camera;

import androidx.work.impl.background.systemalarm.DelayMetCommandHandler;

public final /* synthetic */ class BaseCamera$$ExternalSyntheticLambda4 implements Runnable {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    public /* synthetic */ BaseCamera$$ExternalSyntheticLambda4(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override
    public final void run() {
        int i = this.$r8$classId;
        Object obj = this.f$0;
        // Only id 0 goes to BaseCamera; any other id falls to default, so the object must then be
        // a DelayMetCommandHandler or the cast throws ClassCastException.
        switch (i) {
            case 0:
                BaseCamera.$r8$lambda$A5CQeK7IaYF2NDB2_M_VnFE77us((BaseCamera) obj);
                return;
            default:
                DelayMetCommandHandler.$r8$lambda$zaVpSTkR_s413bgOQo09yONkKkY((DelayMetCommandHandler) obj);
                return;
        }
    }
}
