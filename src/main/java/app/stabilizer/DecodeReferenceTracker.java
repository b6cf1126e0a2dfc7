/*
 * Keeps a process-wide map from engine id to an Exception whose stack trace shows who last added
 * that id, so outstanding references can be inspected later. Adding and removing log the map size
 * only when an id actually enters or leaves the map.
 */
package app.stabilizer;

import com.melsatra.insta360.basemedia.log.MediaLogger;

import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

public final class DecodeReferenceTracker {

    public static final MediaLogger logger = MediaLogger.getLogger(DecodeReferenceTracker.class);

    /**
     * Keyed by engine id; adding an id that is already present replaces its stored stack with the
     * newer caller's and logs nothing.
     */
    public static final ConcurrentHashMap<Integer, Exception> references =
            new ConcurrentHashMap<>();

    public static final ConcurrentHashMap<Integer, Exception> pendingReferences =
            new ConcurrentHashMap<>();

    public static void removeDecodeCodeReference(int engineId) {
        Exception existed = DecodeReferenceTracker.references.remove(engineId);
        if (existed != null) {
            logger.d("removeDecodeCodeReference, size: " + DecodeReferenceTracker.references.entrySet().size());
        }
    }

    public static void addDecodeCodeReference(int engineId) {
        // The Exception is never thrown; it only records the call stack at the time of the add.
        Exception e = new Exception();
        // drop this method's own frame so the trace starts at the caller
        e.setStackTrace(Arrays.copyOfRange(e.getStackTrace(), 1, e.getStackTrace().length));
        Exception existed = DecodeReferenceTracker.references.put(engineId, e);
        if (existed == null) {
            logger.d("addDecodeCodeReference, size: " + DecodeReferenceTracker.references.entrySet().size());
        }
    }
}
