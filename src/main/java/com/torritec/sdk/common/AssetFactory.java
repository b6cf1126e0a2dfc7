/*
 * Builds preset Asset records for each capture kind: exterior photos and video, interior photos
 * and panoramas, close-up hotspots, damage and misc close-ups, and general video. Each builder
 * starts from getAsset, which sets only the type, then chains setters for index, location, tag and
 * flags. getTagFromDamageMetadata turns the damage fields into one display tag, falling back to
 * DEFAULT_DAMAGE_TAG when nothing is left.
 */
package com.torritec.sdk.common;

import android.text.TextUtils;

import com.torritec.sdk.data.Asset;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AssetFactory {
    public static final String DEFAULT_DAMAGE_TAG = "DAMAGE";
    private static final String PHOTO_FRONT = "Photo - Front";
    private static final String PHOTO_LEFT = "Photo - Left";
    private static final String PHOTO_ONLY = "Photo Only";
    private static final String PHOTO_REAR = "Photo - Rear";
    private static final String PHOTO_RIGHT = "Photo - Right";

    public static Asset getAsset(Asset.Type type) {
        return new Asset().setType(type);
    }

    /**
     * Builds on getHotspotAsset, so the result is a close-up hotspot with descriptionKey
     * PHOTO_ONLY, then flagged automatic and given its key.
     */
    public static Asset getAutomaticHotspotAsset(String key, String stubbedLocation, int index) {
        // we use "stubbedLocation" for the fields label, location and tag.
        return getHotspotAsset(stubbedLocation, stubbedLocation, index).setIsAutomaticHotspot(true).setAutomaticHotspotKey(key);
    }

    private static Asset getCloseupHotspot() {
        return getAsset(Asset.Type.CLOSEUP).setIsHotspot(true);
    }

    public static Asset getDamageAsset(String damageArea, String damageDescription, String recoveryDescription, String damageSeverity, String damageInfo, int index) {
        // The locator is the UUID's high 64 bits as a signed decimal string, so it may start with
        // a minus sign.
        String locator = String.valueOf(UUID.randomUUID().getMostSignificantBits());
        // descriptionKey falls back to PHOTO_ONLY only when recoveryDescription is null; an empty
        // string is kept as it is.
        return getAsset(Asset.Type.CLOSEUP).setIsDamage(true).setIndexInType(index).setRegion(damageArea).setLocation(damageDescription)
                .setDescription(recoveryDescription).setDescriptionKey(recoveryDescription == null ? PHOTO_ONLY : recoveryDescription).setSeverity(damageSeverity).setTag(damageInfo)
                .setLocator(locator);
    }

    public static List<Asset> getExteriorPhotoAssets(int validNumberOfImages, int cubeFace) {
        // Face 0 covers indices 0 to n-1, and each later face starts at face*n+1. Example: n=8 and
        // face 2 give indices 17 to 24.
        int index = cubeFace * validNumberOfImages + (cubeFace > 0 ? 1 : 0);
        ArrayList<Asset> assets = new ArrayList<>();

        // Quarter positions, clamped to the last asset. n=8 gives 2, 4 and 6, so assets 0, 2, 4
        // and 6 are labelled Left, Rear, Right and Front. For n=1 all three are 0, and for n=2
        // middle and bottomThird are both 1, so later labels overwrite earlier ones.
        int topThird = Math.min(Math.round(1.0F * validNumberOfImages / 4.0F), validNumberOfImages - 1);
        int middle = Math.min(Math.round(2.0F * validNumberOfImages / 4.0F), validNumberOfImages - 1);
        int bottomThird = Math.min(Math.round(3.0F * validNumberOfImages / 4.0F), validNumberOfImages - 1);

        for(int i = 0; i < validNumberOfImages; ++i) {
            assets.add(getAsset(Asset.Type.EXTERIOR).setIndexInType(index + i).setGroup(cubeFace));
        }

        // n must be at least 1: with zero images the list is empty and get(0) throws
        // IndexOutOfBoundsException.
        assets.get(0).setLocation(PHOTO_LEFT);
        assets.get(topThird).setLocation(PHOTO_REAR);
        assets.get(middle).setLocation(PHOTO_RIGHT);
        assets.get(bottomThird).setLocation(PHOTO_FRONT);

        return assets;
    }

    public static Asset getExteriorVideoAsset(int index, int cubeFace, String location) {
        // The location goes into the info tag, not the location field.
        return getAsset(Asset.Type.EXTERIOR).setIndexInType(index).setGroup(cubeFace).setIsVideo(true).setInfoTag(location);
    }

    public static Asset getHotspotAsset(String pictureLocation, String label, int index) {
        return getCloseupHotspot().setTag(pictureLocation).setLocation(pictureLocation).setLabel(label).setIndexInType(index).setDescriptionKey(PHOTO_ONLY);
    }

    public static Asset getInteriorPanoAsset(String picLocation, int index) {
        return getAsset(Asset.Type.INTERIOR).setIndexInType(index).setIsPanoramic(true).setTag(picLocation);
    }

    public static List<Asset> getInteriorPhotoAssets(int photoCount) {
        ArrayList<Asset> assets = new ArrayList<>();

        // Indices run from 0 to photoCount-1; a zero or negative count gives an empty list.
        for(int i = 0; i < photoCount; ++i) {
            assets.add(getAsset(Asset.Type.INTERIOR).setIndexInType(i));
        }

        return assets;
    }

    public static Asset getMiscCloseupAsset(String catID, int index) {
        return getAsset(Asset.Type.CLOSEUP).setTag(catID).setLocation(catID).setIndexInType(index).setDescriptionKey(PHOTO_ONLY);
    }

    public static String getTagFromDamageMetadata(String damageArea, String damageDescription, String damageSeverity) {
        String damageText = toString(damageArea, "");
        String descriptionText = toString(damageDescription, "");
        // Severity is wrapped in parentheses only when an area or description is present; on its
        // own it is used bare.
        String info = damageText + " " + descriptionText + " " + (!TextUtils.isEmpty(damageText) || !TextUtils.isEmpty(descriptionText) ? parenthesizeString(damageSeverity) : toString(damageSeverity, ""));
        // Trimming and collapsing spaces removes the gaps left by empty parts. Example: ("Door",
        // null, "Minor") gives "Door  (Minor)", then "Door (Minor)"; (null, null, "Minor") gives
        // "Minor"; all null gives an empty string and so DEFAULT_DAMAGE_TAG.
        info = info.trim().replaceAll("\\s+", " ");
        return TextUtils.isEmpty(info) ? DEFAULT_DAMAGE_TAG : info;
    }

    public static Asset getVideoAsset(String typeName, int index, String summary) {
        // Video assets built here always carry audio; the summary goes to the info tag and
        // typeName to the tag.
        return getAsset(Asset.Type.VIDEO).setIndexInType(index).setInfoTag(summary).setIsVideo(true).setHasAudio(true).setTag(typeName);
    }

    private static String parenthesizeString(String str) {
        // Null or empty input gives an empty string rather than "()".
        return !TextUtils.isEmpty(str) ? "(" + str + ")" : "";
    }

    private static String toString(String str, String otherwise) {
        return str == null ? otherwise : str;
    }
}
