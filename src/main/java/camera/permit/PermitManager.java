/*
 * Admits permits by weight so that the weights in registered add up to at most maxWeight (4).
 * Waiters sit in waiting, each paired with a latch that release counts down to wake it. release
 * and canAcquire share the registered and waiting lists, and release locks on the manager. A
 * permit that never became registered is taken out of waiting and its waiter woken. A registered
 * one is removed, and only the head of waiting is woken, if its weight now fits.
 */
package camera.permit;

import android.util.Pair;

import com.melsatra.insta360.basemedia.log.MediaLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.CountDownLatch;

public final class PermitManager {

    public static final MediaLogger logger = MediaLogger.getLogger(PermitManager.class);

    public static PermitManager instance;
    public final long maxWeight;

    public final ArrayList<WeightedPermit> registered;
    public final LinkedList<Pair<WeightedPermit, CountDownLatch>> waiting;

    public final class WeightedPermit extends Permit {

        public long weight;
        public Long tag;

        /**
         * Permit.unregister reaches the owning manager through this call.
         */
        PermitManager getManager() {
            return PermitManager.this;
        }
    }

    public PermitManager() {
        this.maxWeight = 4;
        registered = new ArrayList<>();
        waiting = new LinkedList<>();
    }

    public final void release(WeightedPermit permit) {
        synchronized (this) {
            logger.i("unregister permit" + ", permit: " + permit
                    + ", registeredPermit: " + registered + ", waitingList: " + waiting);
            // 1. 如果没有注册，尝试从 waiting 列表中移除
            if (!registered.contains(permit)) {
                final Iterator<Pair<WeightedPermit, CountDownLatch>> it = this.waiting.iterator();
                while (it.hasNext()) {
                    // 依据对象指针来查找
                    final Pair<WeightedPermit, CountDownLatch> pair = it.next();
                    // Matching is by reference, so only this exact permit object is removed.
                    if (pair.first == permit) {
                        logger.i("remove from waiting list, permit: " + permit);
                        it.remove();
                        // The waiter wakes even though it was never admitted.
                        pair.second.countDown();
                        break;
                    }
                }
                return;
            }
            // 2. 否则，从注册列表中移除
            logger.i("unregister current permit, permit: " + permit);
            registered.remove(permit);
            // 3. 通知其它可以获取权限的锁
            if (!this.waiting.isEmpty()) {
                final Pair<WeightedPermit, CountDownLatch> pair = this.waiting.getFirst();
                // Only the head is checked: with 2 and 1 still registered and a head of weight 2,
                // the sum 5 exceeds 4 and no one is woken, even if a lighter permit waits behind
                // it.
                if (this.canAcquire(pair.first)) {
                    logger.i("notify waiting register permit after release"
                            + ", nextPermit: " + pair.first);
                    pair.second.countDown();
                }
            }
        }
    }

    /**
     * 判断是否可以获取锁
     */
    public final boolean canAcquire(WeightedPermit permit) {
        // Example: registered weights 1 and 2 plus a candidate of 1 give 4, which is allowed; a
        // candidate of 2 gives 5, which is refused.
        long sum = 0;
        for (WeightedPermit p : registered) {
            sum += p.weight;
        }
        sum += permit.weight;
        return sum <= maxWeight;
    }
}
