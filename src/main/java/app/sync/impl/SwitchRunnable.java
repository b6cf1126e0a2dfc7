/*
 * Runs one of several actions chosen by an integer id, casting the stored target to the type that
 * action expects. Id 1 passes the target to a static DelayMetCommandHandler helper. Any other id
 * besides 0 calls onLivePushStarted on the target.
 */
package app.sync.impl;

import androidx.work.impl.background.systemalarm.DelayMetCommandHandler;

import com.melsatra.sdkcamera.camera.callback.ILiveStatusListener;

public final class SwitchRunnable implements Runnable {
    public final /* synthetic */ int classId;
    public final /* synthetic */ Object target;

    /**
     * Stores both values without checks, so a target that does not match its id only fails when
     * run casts it.
     */
    public /* synthetic */ SwitchRunnable(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.classId;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((PlaceholderRunnable) obj).getClass();
                throw null;
            case 1:
                DelayMetCommandHandler.$r8$lambda$zaVpSTkR_s413bgOQo09yONkKkY((DelayMetCommandHandler) obj);
                return;
            // Every id other than 0 and 1 lands here, so the target must be an ILiveStatusListener
            // or the cast throws ClassCastException.
            default:
                ((ILiveStatusListener) obj).onLivePushStarted();
                return;
        }
    }
}
