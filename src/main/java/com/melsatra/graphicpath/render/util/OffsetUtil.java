package com.melsatra.graphicpath.render.util;

import com.melsatra.graphicpath.render.source.AssetInfo;

import java.util.ArrayList;

public final class OffsetUtil {

    /**
     * The options that represent converting an offset.
     */
    public static final class OffsetConvertOptions {
        public boolean enableWaterProof = false;
        public boolean enableDivingWater = false;
        public boolean enableDivingAir = false;
        public boolean enableProtectiveShell = false;
        public boolean enableProtectiveShellSphere = false;

        /**
         * This is true if any single flag is set. When it is false, no water or shell conversion
         * was requested.
         */
        public boolean needsConvert() {
            return enableWaterProof || enableDivingWater || enableDivingAir || enableProtectiveShell
                    || enableProtectiveShellSphere;
        }
    }

    /**
     * Determine if the offset is in library
     *
     * @param offset     the filter offset
     */
    public static native boolean isSupported(String offset);

    /***
     * @Deprecated use {@link #isSupported(String)} instead
     */
    @Deprecated
    public static boolean offsetIsSupported(String offset) {
        return isSupported(offset);
    }

    /***
     * Determine if the offset is valid
     *
     * @param offset single or double ins offset
     */
    public static native boolean isValid(String offset);

    /***
     * @Deprecated use {@link #isValid(String)} instead
     */
    @Deprecated
    public static boolean offsetIsValid(String offset) {
        return isValid(offset);
    }

    /***
     * Determine if the offset is general offset
     */
    public static native boolean isDefault(String offset);

    /**
     * Merged offset in V3
     *
     * @param firstOffset  first merging offset
     * @param secondOffset second merging offset
     * @param lensOffset   lens offset
     */
    public static native String mergeToV3Offset(String firstOffset, String secondOffset, String lensOffset);

    /***
     * Get the offset lens count
     *
     * @param offset single or double ins offset
     */
    public static native int getLensCount(String offset);

    public static native int getLensType(String offset);

    /***
     * get the offset version.
     *
     * @param offset single or double ins offset
     */
    public static native int getOffsetVersion(String offset);

    private static native String nativeResolveOffsetShell(String lensOffset, String shellOffset,
                                                          boolean enableProtectiveShell, boolean enableProtectiveShellSphere,
                                                          boolean enableWaterProof, boolean enableDivingWater, boolean enableDivingAir);

    /**
     * @param lensOffset the lens offset
     * @param shellOffset the shell offset
     * @param options the related options
     *
     * @return an offset combining lens offset with shell offset.
     */
    public static String resolveOffsetShell(String lensOffset, String shellOffset, OffsetConvertOptions options) {
        // The options must not be null. The booleans are passed in the native parameter order
        // (shell, shell sphere, waterproof, diving water, diving air), which differs from the
        // field declaration order, so keep both in step.
        return nativeResolveOffsetShell(lensOffset, shellOffset,
                options.enableProtectiveShell, options.enableProtectiveShellSphere,
                options.enableWaterProof, options.enableDivingWater, options.enableDivingAir);
    }

    /**
     * The device types arrive as a primitive int array because JNI handles an int[] more easily
     * than a boxed list.
     */
    private native static String nativeResolveRenderOffset(AssetInfo assetInfo, int[] deviceTypes,
                                                           boolean enableProtectiveShell, boolean enableProtectiveShellSphere,
                                                           boolean enableWaterProof, boolean enableDivingWater, boolean enableDivingAir);

    /**
     * @param assetInfo The AssetInfo that contains lensOffset and shellOffset and used to get the best lens offset
     * @param deviceTypes device type list
     * @param options the related options
     *
     * @return the preferred offset for rendering.
     */
    public static String resolvePreferredRenderOffset(AssetInfo assetInfo, ArrayList<Integer> deviceTypes, OffsetConvertOptions options) {
        // Each element is unboxed, so a null entry throws NullPointerException. An empty list
        // gives an empty array. A null list or null options also throws.
        int size = deviceTypes.size();
        int[] args = new int[size];
        for (int i = 0; i < size; ++i) {
            args[i] = deviceTypes.get(i);
        }

        return nativeResolveRenderOffset(assetInfo, args, options.enableProtectiveShell, options.enableProtectiveShellSphere,
                options.enableWaterProof, options.enableDivingWater, options.enableDivingAir);
    }
}
