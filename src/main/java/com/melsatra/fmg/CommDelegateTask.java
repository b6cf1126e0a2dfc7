/*
 * Dispatches to one of two jobs, chosen by classId. A value of 0 hands the target to
 * FmgCommDelegate.runCommDelegateTask. Any other value treats the target as a Firestore
 * LruGarbageCollector.GCScheduler and runs a garbage-collection pass. The target's type must match
 * the classId, or the cast in run throws ClassCastException.
 */
package com.melsatra.fmg;

import com.google.firebase.firestore.local.LocalStore;
import com.google.firebase.firestore.local.LocalStore$$ExternalSyntheticLambda6;
import com.google.firebase.firestore.local.LruGarbageCollector;
import com.google.firebase.firestore.util.AsyncQueue;

public final class CommDelegateTask implements Runnable {

    /**
     * Only 0 takes the first branch. Every other value, such as 1, 2 or -1, takes the
     * garbage-collection branch.
     */
    public final int classId;
    public final Object target;

    public CommDelegateTask(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (classId) {
            case 0: {
                FmgCommDelegate.runCommDelegateTask((FmgCommDelegate) target);
                return;
            }
            default: {
                // Runs a garbage collection pass and schedules the next one
                LruGarbageCollector.GCScheduler gcScheduler = (LruGarbageCollector.GCScheduler) target;
                final LocalStore localStore = gcScheduler.localStore;
                LocalStore$$ExternalSyntheticLambda6 collectGarbage = new LocalStore$$ExternalSyntheticLambda6(localStore, gcScheduler.this$0);
                // The collection runs inside a persistence transaction labelled "Collect garbage".
                // The Results it returns are not used afterwards.
                LruGarbageCollector.Results results = (LruGarbageCollector.Results) localStore.persistence.runTransaction("Collect garbage", collectGarbage);
                // This runs only after the transaction returns. If runTransaction throws, hasRun
                // stays false and no next pass is queued.
                gcScheduler.hasRun = true;
                long delay = LruGarbageCollector.REGULAR_GC_DELAY_MS;
                AsyncQueue.TimerId id = AsyncQueue.TimerId.GARBAGE_COLLECTION;
                // The task uses classId 1 so that it lands in this same default branch after
                // REGULAR_GC_DELAY_MS. That keeps passes repeating on the GARBAGE_COLLECTION
                // timer.
                CommDelegateTask task = new CommDelegateTask(gcScheduler, 1);
                AsyncQueue asyncQueue = gcScheduler.asyncQueue;
                asyncQueue.enqueueAfterDelay(id, delay, task);
                return;
            }
        }
    }
}
