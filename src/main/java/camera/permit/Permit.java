/*
 * Tracks the registrations held on a permit, keyed by integer id, plus a pending Result per
 * registration that another thread can wait on. unregister runs under the permit's own lock. It
 * drops the id from the registration set, fails that id's pending Result with -20002 and wakes its
 * waiter. When no registrations remain, it marks the permit inactive and passes it to its
 * PermitManager's release.
 */
package camera.permit;

import com.melsatra.insta360.basemedia.util.EventIdUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

public abstract class Permit {

    public static final class RegisterInfo {

        public final int registerId;
        public final String info;

        public RegisterInfo(int registerId, String info) {
            this.registerId = registerId;
            this.info = info;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            RegisterInfo that = (RegisterInfo) o;
            // Equality and hashing use only registerId, so a key built as RegisterInfo(id, null)
            // finds the stored entry for that id whatever its info text.
            return registerId == that.registerId;
        }

        @Override
        public final int hashCode() {
            return Objects.hash(registerId);
        }

        @Override
        public final String toString() {
            return "RegisterInfo{" +
                    "id=" + registerId +
                    ", info='" + info + '\'' +
                    '}';
        }
    }

    /**
     * toString prints only this id, so log lines show permits as bare numbers; dump adds the
     * registrations.
     */
    public final int eventId = EventIdUtils.getEventId();

    /**
     * unregister swaps in a new set instead of editing this one, so a loop that already holds the
     * old set keeps seeing unchanged contents.
     */
    public HashSet<RegisterInfo> registerInfos = new HashSet<>();
    public boolean active = false;
    public boolean ready = false;
    public final HashMap<RegisterInfo, Result> latches = new HashMap<>();

    public final String dump() {
        StringBuilder builder = new StringBuilder();
        builder.append(getClass().getSimpleName());
        builder.append("{eventId=");
        builder.append(eventId);
        builder.append(", registerInfo=[");
        for (RegisterInfo info : registerInfos) {
            builder.append("\n");
            builder.append(info.toString());
        }
        builder.append("\n]\n}");
        return builder.toString();
    }

    @Override
    public final String toString() {
        return String.valueOf(eventId);
    }

    public final void unregister(int id) {
        synchronized (this) {
            // copy on write
            HashSet<RegisterInfo> newRegisterInfo = new HashSet<>(registerInfos);
            newRegisterInfo.remove(new RegisterInfo(id, null));
            registerInfos = newRegisterInfo;
            // For example, a thread waiting on id 7's latch is released with result -20002 when id
            // 7 is unregistered before an answer arrives.
            Result result = latches.remove(new RegisterInfo(id, null));
            if (result != null) {
                result.result = -20002;
                result.latch.countDown();
            }
            // Release happens only when the last registration leaves, so a permit with several ids
            // keeps its weight in the manager until all are gone.
            if (registerInfos.isEmpty()) {
                active = false;
                ((PermitManager.WeightedPermit) this).getManager().release((PermitManager.WeightedPermit) this);
            }
        }
    }

    /**
     * The latch counts from one, so the first countDown releases all waiters and later calls
     * change nothing; result should be set before counting down.
     */
    public static final class Result {
        public final CountDownLatch latch = new CountDownLatch(1);
        public volatile Integer result;
    }
}
