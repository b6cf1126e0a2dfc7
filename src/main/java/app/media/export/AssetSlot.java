/*
 * Wraps an Asset with its source path and places such wrappers into an array of slots. The
 * constructor builds and parses an asset from the path when none is given, so asset is non-null
 * once construction returns normally. assignSlot turns an integer mode into a CaptureMode2 value,
 * then uses that value's ordinal to choose between the caller's index, a fixed slot picked by a
 * two-character lens code, or a fresh one-element array. ensureCapacity may return a new, longer
 * array, so callers must keep the array that assignSlot returns rather than the one they passed
 * in.
 */
package app.media.export;

import com.melsatra.graphicpath.render.source.Asset;

import java.util.Arrays;

import app.media.util.CaptureMode2;
import kotlin.collections.SetsKt__SetsKt;

public final class AssetSlot {

    /**
     * Public and not final, so callers can replace the asset after construction.
     */
    public Asset asset;
    public final String sourcePath;

    public AssetSlot(Asset assetVal, String sourcePathVal) {
        this.sourcePath = sourcePathVal;
        this.asset = assetVal;

        // Without a given asset, one is created from the path and parsed.
        if (this.asset == null) {
            // The boolean test on the path picks which of the two factory calls builds the asset;
            // parse runs before the field is assigned, so if it throws, construction fails.
            Asset assetNew = SetsKt__SetsKt.I1I(sourcePathVal)
                ? SetsKt__SetsKt.ILil(sourcePathVal)
                : SetsKt__SetsKt.IL1Iii(sourcePathVal);
            assetNew.parse(1);
            this.asset = assetNew;
        }
    }

    /**
     * Places the holder into the slot chosen by capture mode, lens code or index.
     */
    public static AssetSlot[] assignSlot(
        int mode, AssetSlot[] list, AssetSlot holder, String lenCode, int index
    ) {
        CaptureMode2 captureMode;
        // Modes 0 to 18 map one-to-one onto constants; any other value leaves captureMode null and
        // falls back to the caller's index.
        switch (mode) {
            case 0:
                captureMode = CaptureMode2.VIDEO_NORMAL;
                break;
            case 1:
                captureMode = CaptureMode2.VIDEO_BULLETTIME;
                break;
            case 2:
                captureMode = CaptureMode2.VIDEO_TIMELAPSE;
                break;
            case 3:
                captureMode = CaptureMode2.PHOTO_NORMAL;
                break;
            case 4:
                captureMode = CaptureMode2.PHOTO_HDR;
                break;
            case 5:
                captureMode = CaptureMode2.PHOTO_INTERVALSHOOTING;
                break;
            case 6:
                captureMode = CaptureMode2.VIDEO_HDR;
                break;
            case 7:
                captureMode = CaptureMode2.PHOTO_BURST;
                break;
            case 8:
                captureMode = CaptureMode2.VIDEO_STATIC_TIMELAPSE;
                break;
            case 9:
                captureMode = CaptureMode2.VIDEO_TIMESHIFT;
                break;
            case 10:
                captureMode = CaptureMode2.PHOTO_AEB_NIGHT_MODE;
                break;
            case 11:
                captureMode = CaptureMode2.VIDEO_SUPER_RECORD;
                break;
            case 12:
                captureMode = CaptureMode2.VIDEO_LOOPER_RECORD;
                break;
            case 13:
                captureMode = CaptureMode2.PHOTO_STARLAPSE;
                break;
            case 14:
                captureMode = CaptureMode2.PHOTO_PANO_MODE;
                break;
            case 15:
                captureMode = CaptureMode2.VIDEO_FPV;
                break;
            case 16:
                captureMode = CaptureMode2.VIDEO_MOVIE;
                break;
            case 17:
                captureMode = CaptureMode2.VIDEO_SLOWMOTION;
                break;
            case 18:
                captureMode = CaptureMode2.VIDEO_SELFIE;
                break;
            default:
                captureMode = null;
        }

        if (captureMode == null) {
            // For a non-negative index the array is first grown to at least index + 1 entries, so
            // the holder fits.
            AssetSlot[] slots = ensureCapacity(list, index);
            if (index < slots.length) {
                slots[index] = holder;
            }
            return slots;
        }

        // The ordinal follows the declaration order of CaptureMode2, not the mode numbers above,
        // so reordering that enum changes which branch each mode takes.
        switch (captureMode.ordinal()) {
            case 0:
            case 1:
            case 2:
            case 6:
                break;
            case 4:
            case 5:
            case 7:
            case 10:
            case 12:
            case 13:
                AssetSlot[] slot = ensureCapacity(list, index);
                if (index < slot.length) {
                    slot[index] = holder;
                }
                return slot;
            case 8:
            case 9:
            case 11:
            case 15:
            case 16:
            case 17:
            case 18:
                break;
            default:
                // Ordinals not listed, such as 3, drop the existing list and return an array
                // holding only the holder.
                return new AssetSlot[]{holder};
        }

        // The lens code picks a fixed slot: "00" is 0, "10" is 1, "01" is 2 and "11" is 3. For
        // example, "01" with a one-entry list yields a three-entry copy with the holder last. A
        // null lenCode throws NullPointerException at this string switch.
        switch (lenCode) {
            case "00":
                AssetSlot[] arr0 = ensureCapacity(list, 0);
                arr0[0] = holder;
                return arr0;
            case "10":
                AssetSlot[] arr1 = ensureCapacity(list, 1);
                arr1[1] = holder;
                return arr1;
            case "01":
                AssetSlot[] arr2 = ensureCapacity(list, 2);
                arr2[2] = holder;
                return arr2;
            case "11":
                AssetSlot[] arr3 = ensureCapacity(list, 3);
                arr3[3] = holder;
                return arr3;
            default:
                // An unrecognised code returns the list unchanged and does not place the holder.
                return list;
        }
    }

    /**
     * Returns the same array when it already has minSize + 1 entries, otherwise a copy padded with
     * nulls; for example, length 2 with minSize 3 gives a new array of length 4 whose last two
     * entries are null.
     */
    public static AssetSlot[] ensureCapacity(AssetSlot[] list, int minSize) {
        if (list.length < minSize + 1) {
            return Arrays.copyOf(list, minSize + 1);
        }
        return list;
    }
}
