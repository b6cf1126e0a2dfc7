/*
 * Bundles two captured values and acts either as a point-spec supplier or as a Play Services task
 * continuation. As a continuation it casts the first value to a Firebase Remote Config fetch
 * handler and the second to a map. It then passes both, with zero and the completed task, to
 * fetchIfCacheExpiredAndNotThrottled.
 */
package app.player.viewport;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.HashMap;
import java.util.Map;

import app.camera.keyframe.PointSpec;
import app.media.timeline.PointSpecProviders;

public final class MultiViewController$$ExternalSyntheticLambda1 implements PointSpecProviders.PointSpecSupplier, Continuation {
    public final Object f$0;
    public final Object f$1;

    public MultiViewController$$ExternalSyntheticLambda1(Object handler, HashMap hashMap) {
        this.f$0 = handler;
        this.f$1 = hashMap;
    }

    @Override
    public final PointSpec get() {
        // get never returns: a non-null first value raises ClassCastException here, and a null one
        // reaches throw null, which raises NullPointerException.
        NonNullClassCastThrower.throwIfNotNull(this.f$0);
        throw null;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        ConfigFetchHandler configFetchHandler = (ConfigFetchHandler) this.f$0;
        Map map = (Map) this.f$1;
        int[] backoffDurations = ConfigFetchHandler.BACKOFF_TIME_DURATIONS_IN_MINUTES;
        return configFetchHandler.fetchIfCacheExpiredAndNotThrottled(0, task, map);
    }
}
