/*
 * Walks through the modes array one fetch at a time, using the shared one-element indexHolder as
 * its cursor. For each next fetchOptions call it passes itself as the callback, along with the
 * same list and the controller's current sensorMode. The listener hears 0 once the last mode
 * succeeds, or -9999 on the first error, which ends the walk.
 */
package app.camera.options;

import com.melsatra.insta360.basecamera.camera.BaseCameraController;
import com.melsatra.onecamera.MultiPhotoOptions;

import java.util.List;

/**
 * 顺序查询多个 photo 模式的 options
 */
public final class SequentialOptionsFetcher implements BaseCameraController.OptionsFetchCallback {

    public final BaseCameraController controller;
    public final int[] indexHolder;   // [currentIndex]
    public final int[] modes;
    public final List list;
    public final BaseCameraController.IFetchOptionsListener listener;

    public SequentialOptionsFetcher(BaseCameraController controller, int[] indexHolder,
                              int[] modes, List list,
                              BaseCameraController.IFetchOptionsListener listener) {
        this.controller = controller;
        this.indexHolder = indexHolder;
        this.modes = modes;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public void onOptionsFetched(int errorCode, MultiPhotoOptions options) {
        if (errorCode == 0) {
            int idx = indexHolder[0] + 1;
            indexHolder[0] = idx;
            // With three modes and the holder at 0, the first two successes move it to 1 and 2 and
            // fetch modes[1] and modes[2]. The third success makes it 3, which falls through to
            // report 0.
            if (idx < modes.length) {
                controller.fetchOptions(modes[idx], controller.sensorMode, list, this);
                return;
            }
            if (listener != null) {
                listener.onFetchOptionsResult(0);
                return;
            }
            return;
        }
        if (listener != null) {
            listener.onFetchOptionsResult(-9999);
        }
    }
}
