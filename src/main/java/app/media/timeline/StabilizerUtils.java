/*
 * Normalizes stabilization type codes against a file's FileType and shares loaded stabilizer
 * wrappers between two sequences. resolveStabType maps a stab type to the one to use.
 * checkStabilizerType only logs when a sequence stabilizer gets a stab type its file type does not
 * allow. copyStabilizerWrappers pairs clips of two sequences and reuses their loaded wrappers.
 * None of these keep state between calls; the side effects are logging and setting wrappers on
 * fromEvent's params.
 */
package app.media.timeline;

import app.player.video.PlayerEvents;
import app.player.video.SequenceParams;

import com.melsatra.arvbmg.render.gyro.BMGSequenceStabilizer;
import com.melsatra.arvbmg.render.gyro.BMGStabilizer;
import com.melsatra.insta360.basemedia.log.MediaLogger;
import com.melsatra.insta360.basemedia.model.FileType;
import com.melsatra.insta360.basemedia.ui.player.video.IVideoParams;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class StabilizerUtils {

    public static final MediaLogger logger = MediaLogger.getLogger(StabilizerUtils.class);

    /**
     * Resolves the stab type to use for the given file type and raw stab type.
     * Logs and returns -1 when the stab type does not fit the file type.
     */
    public static int resolveStabType(FileType fileType, boolean isSequence, int stabType) {
        // Branches on the enum ordinal, so the mapping depends on FileType's declaration order,
        // and a null fileType throws NullPointerException. Ordinals other than 2 to 5 give -1
        // without logging.
        switch (fileType.ordinal()) {
            case 2:
                // In a sequence, ordinal 2 always resolves to 4, whatever stabType was.
                if (isSequence) {
                    return 4;
                } else {
                    if (stabType == -1) {
                        return -1;
                    } else if (stabType == 0) {
                        return 0;
                    } else if (stabType == 2) {
                        return 2;
                    } else if (stabType == 4) {
                        return 4;
                    } else if (stabType == 5) {
                        // 5 is accepted here but mapped to 0, while -1, 0, 2 and 4 pass through
                        // unchanged.
                        return 0;
                    } else {
                        logger.t(new Exception("file type and stab type doesn't match, fileType: " + fileType + ", stabType: " + stabType));
                        return -1;
                    }
                }
            // Ordinal 3 accepts -1, 2, 4, 8 and 9, folding 8 into 4 and 9 into 2. For example,
            // stabType 9 returns 2.
            case 3:
                if (stabType == -1) {
                    return -1;
                } else if (stabType == 2) {
                    return 2;
                } else if (stabType == 4 || stabType == 8) {
                    return 4;
                } else if (stabType == 9) {
                    return 2;
                } else {
                    logger.t(new Exception("file type and stab type doesn't match, fileType: " + fileType + ", stabType: " + stabType));
                    return -1;
                }
            // Same as ordinal 3, except that 2 is rejected and logged.
            case 4:
                if (stabType == -1) {
                    return -1;
                } else if (stabType == 4 || stabType == 8) {
                    return 4;
                } else if (stabType == 9) {
                    return 2;
                } else {
                    logger.t(new Exception("file type and stab type doesn't match, fileType: " + fileType + ", stabType: " + stabType));
                    return -1;
                }
            // Always 4, ignoring both isSequence and stabType.
            case 5:
                return 4;
            default:
                return -1;
        }
    }

    /**
     * Only checks and never changes the stabilizer. Anything that is not a BMGSequenceStabilizer,
     * null included, returns at once.
     */
    public static void checkStabilizerType(BMGStabilizer stabilizer, FileType fileType, int stabType) {
        if (!(stabilizer instanceof BMGSequenceStabilizer)) {
            return;
        }
        if (fileType == FileType.VR360) {
            if (stabType == 0 || stabType == 5 || stabType == 1 || stabType == 2 || stabType == 4 || stabType == -1) {
                return;
            }
        } else if (fileType == FileType.FISH_EYE) {
            if (stabType == 4 || stabType == 1 || stabType == 9 || stabType == 8 || stabType == -1) {
                return;
            }
        } else if (fileType == FileType.WIDE_ANGLE) {
            if (stabType == 4 || stabType == 9 || stabType == 8 || stabType == -1) {
                return;
            }
        } else if (fileType == FileType.SPECIAL_SELFIE) {
            if (stabType == 4 || stabType == 9 || stabType == -1) {
                return;
            }
        } else {
            // Other file types only warn, and only when a stab type other than -1 was set. They
            // never reach the mismatch log below.
            if (stabType != -1) {
                logger.w("set stabType: " + stabType + " for an unpanorama file?");
            }
            return;
        }
        // Reached only when one of the four listed file types has a stab type outside its allowed
        // list, for example FISH_EYE with 2.
        logger.t(new Exception("file type and stab type doesn't match, fileType: " + fileType + ", stabType: " + stabType));
    }

    /**
     * Despite the parameter names, wrappers flow from toEvent's params into fromEvent's params.
     * Each fromEvent clip is matched with the first still-unmatched toEvent clip that has the same
     * inner work object (compared by reference), an equal exposure time offset (null-safe) and the
     * same selfie flag.
     */
    public static void copyStabilizerWrappers(PlayerEvents fromEvent, PlayerEvents toEvent) {
        // The list is a copy, so removing matched entries leaves toEvent's list as it is, and each
        // toEvent clip is matched at most once.
        List<IVideoParams> toList = new ArrayList<>(((SequenceParams) toEvent).paramsList);
        for (IVideoParams fromParams : ((SequenceParams) fromEvent).paramsList) {
            Iterator<IVideoParams> it = toList.iterator();
            while (it.hasNext()) {
                IVideoParams toParams = it.next();
                if (fromParams.getInnerWork() == toParams.getInnerWork()
                        && Objects.equals(fromParams.getStabilizerExposureTimeOffsetMs(), toParams.getStabilizerExposureTimeOffsetMs())
                        && fromParams.isSelfie() == toParams.isSelfie()) {
                    // A match whose stabilizer is not loaded leaves fromParams' wrapper as it was.
                    if (toParams.isStabilizerLoaded()) {
                        fromParams.setStabilizerWrapper(toParams.getStabilizerWrapper());
                    }
                    // The match is used up even when nothing was copied, so a later fromEvent clip
                    // with the same keys pairs with the next equal toEvent clip.
                    it.remove();
                    break;
                }
            }
        }
    }
}
