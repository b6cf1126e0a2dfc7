/*
 * A Runnable that acts on classId. With 0 it rethrows the captured object as an exception. With
 * any other value it passes the object to VideoCameraActivityViewModel.onGetProText.
 */
package app.media.util;

import com.torritec.sdk.camera.cameranew.main2.viewmodel.VideoCameraActivityViewModel;

public final class DeferredTask implements Runnable {
    public final int classId;
    public final Object captured;

    public DeferredTask(Object captured, int classId) {
        this.classId = classId;
        this.captured = captured;
    }

    public final void run() {
        switch (classId) {
            case 0:
                // The cast needs captured to be an Exception. sneakyThrow always throws, so the
                // outer throw is never reached.
                throw sneakyThrow((Exception) captured);
            default:
                VideoCameraActivityViewModel.onGetProText((VideoCameraActivityViewModel) captured);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
