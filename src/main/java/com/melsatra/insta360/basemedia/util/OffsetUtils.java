/*
 * Converts the three offset strings a work carries (versions 1, 2 and 3) and chooses among them.
 * getOffsetData bundles them from a Work. convertOffset copies an AssetInfo, loads the given
 * offsets into the copy, and asks OffsetUtil.resolvePreferredRenderOffset for a render offset for
 * each version present. getOffsetForPlay then picks the highest version that is non-empty and not
 * a default offset, within a version cap.
 */
package com.melsatra.insta360.basemedia.util;

import android.text.TextUtils;

import com.melsatra.graphicpath.render.source.AssetInfo;
import com.melsatra.graphicpath.render.util.OffsetUtil;
import com.melsatra.insta360.basemedia.model.offset.OffsetData;
import com.melsatra.insta360.basemedia.model.work.Work;

import java.util.ArrayList;
import java.util.Collections;

/**
 * offset的工具类
 */
public class OffsetUtils {

    public static OffsetData convertOffset(AssetInfo assetInfo, OffsetData offsetData, OffsetUtil.OffsetConvertOptions offsetConvertOptions) {
        // Defaults computeCrop to true, so the asset's crop destination size is left as it is.
        return convertOffset(assetInfo, offsetData, true, offsetConvertOptions);
    }

    public static boolean isOffsetV2Valid(String offset) {
        // An offset counts as valid only when OffsetUtil does not report it as the default; V2 and
        // V3 use the same test.
        return !OffsetUtil.isDefault(offset);
    }

    public static boolean isOffsetV3Valid(String offset) {
        return !OffsetUtil.isDefault(offset);
    }

    public static OffsetData getOffsetData(Work work) {
        return new OffsetData(work.getMediaOffset(), work.getOffsetV2(), work.getOffsetV3());
    }

    public static OffsetData convertOffset(AssetInfo assetInfo, OffsetData offsetData, boolean computeCrop, OffsetUtil.OffsetConvertOptions offsetConvertOptions) {
        try {
            // 因为是浅拷贝，所以影响不到外部的AssetInfo
            AssetInfo newAssetInfo = (AssetInfo) assetInfo.clone();

            // Both the working and the original field of each version get the input value, so the
            // copy carries no offset left from the source asset.
            newAssetInfo.offset = offsetData.getOffsetV1();
            newAssetInfo.originalOffset = offsetData.getOffsetV1();
            newAssetInfo.offsetV2 = offsetData.getOffsetV2();
            newAssetInfo.originOffsetV2 = offsetData.getOffsetV2();
            newAssetInfo.offsetV3 = offsetData.getOffsetV3();
            newAssetInfo.originOffsetV3 = offsetData.getOffsetV3();

            // Without crop computation the destination crop size is set equal to the source crop
            // size, so the resolver sees an uncropped window.
            if (!computeCrop) {
                newAssetInfo.cropWindowDstWidth = newAssetInfo.cropWindowSrcWidth;
                newAssetInfo.cropWindowDstHeight =  newAssetInfo.cropWindowSrcHeight;
            }

            OffsetData newOffsetData = new OffsetData();
            // V1 is resolved whenever it is non-empty, with no default check, unlike V2 and V3. A
            // version that is skipped stays unset in the new OffsetData.
            if (!TextUtils.isEmpty(offsetData.getOffsetV1())) {
                // The singleton list names the one version to resolve, here 1; wrapping it in an
                // ArrayList gives a modifiable list instead of the fixed-size singleton.
                newOffsetData.setOffsetV1(OffsetUtil.resolvePreferredRenderOffset(newAssetInfo, new ArrayList<>(Collections.singletonList(1)), offsetConvertOptions));
            }

            if (!TextUtils.isEmpty(offsetData.getOffsetV2()) && isOffsetV2Valid(offsetData.getOffsetV2())) {
                newOffsetData.setOffsetV2(OffsetUtil.resolvePreferredRenderOffset(newAssetInfo, new ArrayList<>(Collections.singletonList(2)), offsetConvertOptions));
            }

            if (!TextUtils.isEmpty(offsetData.getOffsetV3()) && isOffsetV3Valid(offsetData.getOffsetV3())) {
                newOffsetData.setOffsetV3(OffsetUtil.resolvePreferredRenderOffset(newAssetInfo, new ArrayList<>(Collections.singletonList(3)), offsetConvertOptions));
            }

            return newOffsetData;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            // If cloning fails, the input OffsetData is returned unconverted, so the result alone
            // does not show that conversion failed.
            return offsetData;
        }
    }

    public static String getOffsetForPlay(OffsetData offsetData) {
        // Integer.MAX_VALUE removes the version cap, so a valid V3 wins, then V2, then V1.
        return getOffsetForPlay(offsetData, Integer.MAX_VALUE);
    }

    public static String getOffsetForPlay(OffsetData offsetData, int offsetVersion) {
        if (offsetData == null) {
            return null;
        }
        // Example: offsetVersion 2 with valid V2 and V3 skips V3 and returns V2.
        if (offsetVersion >= 3 && !TextUtils.isEmpty(offsetData.getOffsetV3()) && isOffsetV3Valid(offsetData.getOffsetV3())) {
            return offsetData.getOffsetV3();
        } else if (offsetVersion >= 2 && !TextUtils.isEmpty(offsetData.getOffsetV2()) && isOffsetV2Valid(offsetData.getOffsetV2())) {
            return offsetData.getOffsetV2();
        } else  {
            // V1 is the fallback and is returned without any check, so it may be empty or null.
            return offsetData.getOffsetV1();
        }
    }
}
