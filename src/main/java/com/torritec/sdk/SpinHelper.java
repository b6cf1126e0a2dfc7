/*
 * Builds and repairs the asset layout of a spin: exterior photo groups with a walkaround video per
 * group, interior photos plus panoramas, close-up hotspots and additional videos. It also
 * validates VINs and checks text for disallowed characters. Every mutating method passes the
 * spin's VIN/stock to the SpinProvider, and the spin that call returns becomes the input to the
 * next step. Group counts, the shot list and feature flags are read from the account on each call,
 * so results follow the account's current settings. populateSpin runs the four adjust steps in a
 * fixed order.
 */
package com.torritec.sdk;

import android.content.Context;

import com.torritec.sdk.common.AssetFactory;
import com.torritec.sdk.common.PhotoSettings;
import com.torritec.sdk.data.AdditionalVideoInfo;
import com.torritec.sdk.data.Asset;
import com.torritec.sdk.data.CustomerVehicles;
import com.torritec.sdk.data.HotspotInfo;
import com.torritec.sdk.data.ShotList;
import com.torritec.sdk.data.Spin;
import com.torritec.sdk.data.error.TorriTecError;
import com.torritec.sdk.log.Level;
import com.torritec.sdk.log.LogHelper;
import com.torritec.sdk.log.LogPacket;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SpinHelper {

    public static final String EXTERIOR_WALKAROUND = "exterior_walkaround";
    public static final String ENGINE_START = "engine_start";
    public static final int VIN_LENGTH = 17;
    private static final String ERROR_MESSAGE_EMPTY_ASSET = "Error: Spin has an empty asset";

    private final Context context;
    private final PhotoSettings photoSettings;
    private final UserAccountProvider accountManager;
    private final SpinProvider spinManager;

    public SpinHelper(Context context, PhotoSettings photoSettings, UserAccountProvider accountManager, SpinProvider spinManager) {
        // The application context is kept rather than the caller's context, so the helper does not
        // hold an Activity alive; it is used only to read the default panorama name.
        this.context = context.getApplicationContext();
        this.spinManager = spinManager;
        this.accountManager = accountManager;
        this.photoSettings = photoSettings;
    }

    /**
     * Returns true when no asset in the list has a local file path, and also when the list is
     * empty.
     */
    private boolean areAssetsEmpty(List<Asset> assets) {
        for (Asset asset : assets) {
            if (asset.getLocalPath() != null)
                return false;
        }

        return true;
    }

    /**
     * A spin with no close-ups, or with no mandatory ones, counts as complete; any mandatory
     * close-up without a local path makes it incomplete.
     */
    public static boolean areMandatoryCloseupsComplete(Spin spin) {
        List<Asset> closeupAssets = spin.getAssetsByType(Asset.Type.CLOSEUP);
        for (Asset asset : closeupAssets) {
            if (asset.isMandatory() && asset.getLocalPath() == null) return false;
        }
        return true;
    }

    /**
     * Computes a weighted sum over all 17 characters and takes it modulo 11, so the caller must
     * ensure the input has at least VIN_LENGTH characters. Each weight character is looked up in
     * the value table, so 'X' counts as 10 and a digit as itself. A remainder of 10 yields 'X'.
     */
    private char getCheckDigit(String input) {
        char[] vinValues = "0123456789X".toCharArray();
        char[] vinWeights = "8765432X098765432".toCharArray();

        int total = 0;
        for (int i = 0; i < VIN_LENGTH; ++i) {
            char vin = input.charAt(i);
            int newVin = transliterate(vin);
            total += (newVin * new String(vinValues).indexOf(vinWeights[i]));
        }

        int checkDigit = total % 11;
        char result = '\0';
        // A character missing from the transliteration table adds a negative term, which can make
        // the total negative. Java's % then returns a negative remainder, and this guard leaves
        // the result as '\0'.
        if (checkDigit > -1) result = new String(vinValues).charAt(checkDigit);
        return result;
    }

    private String getPanoDefaultName() {
        return context.getResources().getString(com.torritec.sdk.common.R.string.pano_default_name);
    }

    /**
     * Checks if spin contains an asset whose local file is empty, and logs an error for it
     */
    public static boolean hasAnEmptyAsset(Spin spin) {
        List<Asset> allAssets = spin.getAllAssets();
        for (Asset asset : allAssets) {
            // Assets with no recorded path are placeholders and are not checked.
            if (asset.getLocalPath() == null)
                continue;
            File file = new File(asset.getLocalPath());
            // File.length() also returns 0 for a file that does not exist, which is why the
            // message records exists() to tell the two cases apart.
            if (file.length() == 0) {
                String message = "File " + asset.getLocalPath() + " exists: " + file.exists();
                LogPacket logPacket = new LogPacket().setUser(TorriTecSdk.getInstance().getAccountManager().getAccount().getEmail())
                        .setSpin(spin).setAsset(asset).setMessage(message).setStackTraceElements(Thread.currentThread().getStackTrace());
                TorriTecError error = LogHelper.Companion.createTorriTecError(11, ERROR_MESSAGE_EMPTY_ASSET, logPacket, new RuntimeException(ERROR_MESSAGE_EMPTY_ASSET));
                LogHelper.Companion.logIfEnabled(Level.ERROR, error, logPacket);
                // Stops at the first empty file found, so only one error is logged per call.
                return true;
            }

        }
        return false;
    }

    private boolean hasAssetsForGroup(Spin spin, int group) {
        List<Asset> exteriorAssets = spin.getAssetsByType(Asset.Type.EXTERIOR);
        List<Asset> filteredAssets = new ArrayList<>();
        for (Asset asset : exteriorAssets) {
            if (asset.getGroup() == group)
                filteredAssets.add(asset);
        }

        return !filteredAssets.isEmpty();
    }

    /**
     * Maps a character to its position in the table modulo 10. For example, 'A' sits at index 11,
     * giving 1, and 'J' at index 21, also giving 1. Characters not in the table, including
     * lowercase letters, give -1.
     */
    private int transliterate(char c) {
        return "0123456789.ABCDEFGH..JKLMN.P.R..STUVWXYZ".indexOf(c) % 10;
    }

    /**
     * Each additional video info with a non-null name becomes a video asset, using its position in
     * the account list as the index. Infos without a name are skipped, but they still use up an
     * index.
     */
    public Spin addAdditionalVideoAssets(Spin currentSpin) throws TorriTecError {
        final List<AdditionalVideoInfo> additionalVideoInfos = accountManager.getAccount().getAdditionalVideoInfos();
        for (int i = 0; i < additionalVideoInfos.size(); i++) {
            AdditionalVideoInfo additionalVideoInfo = additionalVideoInfos.get(i);
            final String tag = additionalVideoInfo.getName();
            if (tag == null)
                continue;
            currentSpin = spinManager.addOrReplaceAsset(currentSpin.getVinStock(), AssetFactory.getVideoAsset(additionalVideoInfo.getDisplayName(), i, tag));
        }
        return currentSpin;

    }

    /**
     * Prompts are appended after the existing close-ups, numbered from the last close-up's index
     * plus one. Only vehicles whose VIN equals the spin's VIN/stock, ignoring case, contribute.
     */
    public Spin addAutomaticHotspotAssets(Spin currentSpin, String customerNo) throws TorriTecError {
        if (isHotspotInfoFeatureFlagEnabled()) {
            final List<Asset> closeups = currentSpin.getAssetsByType(Asset.Type.CLOSEUP);
            int startIndex = 0;
            if (closeups.size() != 0) {
                Asset lastCloseupAsset = closeups.get(closeups.size() - 1);
                startIndex = lastCloseupAsset.getIndexInType() + 1;
            }

            int currentIndex = startIndex;

            // Long.MAX_VALUE is passed as the cache duration.
            final CustomerVehicles customerVehicles = accountManager.getCustomerVehicles(customerNo, currentSpin.getVinStock(), Long.MAX_VALUE);
            if (customerVehicles != null) {
                for (CustomerVehicles.VehicleInfo vehicleInfo : customerVehicles.getVehicles()) {
                    if (currentSpin.getVinStock().equalsIgnoreCase(vehicleInfo.getVin())) {
                        for (CustomerVehicles.VehicleInfo.PhotoPrompt photoPrompt : vehicleInfo.getPhotoPrompts()) {
                            currentSpin = spinManager.addOrReplaceAsset(currentSpin.getVinStock(),
                                    AssetFactory.getAutomaticHotspotAsset(photoPrompt.getKey(), photoPrompt.getName(), currentIndex));
                            currentIndex++;
                        }
                    }
                }

            }
        }

        return currentSpin;
    }

    /**
     * Starts at group 1, so group 0 is never filled here; with a single group (butterfly flag off)
     * nothing is added. Groups that already have any exterior asset are left as they are.
     */
    public Spin addExteriorPhotosAssetsForNewGroups(Spin currentSpin) throws TorriTecError {
        final int photosPerGroup = photoSettings.getExteriorPhotosNumber();
        final int groups = getExteriorGroupsCount();

        for (int i = 1; i < groups; ++i) {
            if (!hasAssetsForGroup(currentSpin, i)) {
                List<Asset> groupPhotos = AssetFactory.getExteriorPhotoAssets(photosPerGroup, i);
                for (Asset asset : groupPhotos) {
                    currentSpin = spinManager.addOrReplaceAsset(currentSpin.getVinStock(), asset);
                }
            }
        }

        return currentSpin;
    }

    public Spin addExteriorVideoAssetsForNewGroups(Spin currentSpin) throws TorriTecError {
        final int groups = getExteriorGroupsCount();

        for (int i = 1; i < groups; ++i) {
            if (!hasAssetsForGroup(currentSpin, i)) {
                // The video follows its group's photos. With 8 photos per group, group 1 gets
                // index (1 + 1) * 8 + 1 = 17.
                int assetIndexInType = (i + 1) * photoSettings.getExteriorPhotosNumber() + i;
                currentSpin = spinManager.addOrReplaceAsset(currentSpin.getVinStock(), AssetFactory.getExteriorVideoAsset(assetIndexInType, i, EXTERIOR_WALKAROUND));
            }
        }

        return currentSpin;
    }

    /**
     * New hotspots start after the last close-up in the list, so repeated calls append rather than
     * overwrite. If the shot list is not found, the spin is returned unchanged.
     */
    public Spin addHotspotAssets(Spin currentSpin, String shotListID) throws TorriTecError {
        final ShotList shotList = accountManager.getAccount().getShotList(shotListID);

        final List<Asset> closeups = currentSpin.getAssetsByType(Asset.Type.CLOSEUP);
        int startIndex = 0;
        if (closeups.size() != 0) {
            Asset lastCloseupAsset = closeups.get(closeups.size() - 1);
            startIndex = lastCloseupAsset.getIndexInType() + 1;
        }

        if (shotList != null) {
            final List<HotspotInfo> hotspots = shotList.getHotspotInfos();
            for (int i = 0, currentIndex = startIndex; i < hotspots.size(); ++i, currentIndex++) {
                HotspotInfo hotspotInfo = hotspots.get(i);
                // A null mandatory value is treated as false.
                boolean isMandatory = hotspotInfo.getMandatory() != null && hotspotInfo.getMandatory();
                currentSpin = spinManager.addOrReplaceAsset(currentSpin.getVinStock(),
                        AssetFactory.getHotspotAsset(hotspotInfo.getName(), hotspotInfo.getLabel(), currentIndex).setMandatory(isMandatory));
            }
        }

        return currentSpin;
    }

    /**
     * Rebuilds the video assets to match the account's additional-video list, in that list's
     * order. An existing video is reused when its info tag matches the info's name, ignoring case.
     * Videos that match no info are removed, and the kept or new ones are re-added with indexes 0,
     * 1, 2 and so on. The spin is untouched when the "additional_video" flag is off.
     */
    public Spin adjustAdditionalVideoAssets(Spin currentSpin) throws TorriTecError {
        if (accountManager.getAccount().isFeatureFlagEnabled("additional_video")) {
            List<Asset> videoAssets = new ArrayList<>(currentSpin.getAssetsByType(Asset.Type.VIDEO));
            List<Asset> newAssets = new ArrayList<>();
            int index = 0;
            for (AdditionalVideoInfo additionalVideo : accountManager.getAccount().getAdditionalVideoInfos()) {
                final String infoTag = additionalVideo.getName();
                Asset asset = null;
                if (infoTag != null) {
                    asset = videoAssets.stream()
                            .filter(a -> infoTag.equalsIgnoreCase(a.getInfoTag()))
                            .findAny()
                            .orElse(null);
                }
                if (asset == null) {
                    asset = AssetFactory.getVideoAsset(additionalVideo.getDisplayName(), 0, infoTag);
                } else {
                    // Removing the match prevents a second info with the same name from claiming
                    // the same asset, and leaves only unmatched videos for removal below.
                    videoAssets.remove(asset);
                }
                newAssets.add(asset);
            }
            for (Asset asset : videoAssets) {
                // Removal runs before re-adding, so the reindexed assets are not written over by
                // the removal of an old index.
                currentSpin = spinManager.removeAsset(currentSpin.getVinStock(), Asset.Type.VIDEO, asset.getIndexInType(), true);
            }
            for (Asset asset : newAssets) {
                currentSpin = spinManager.addOrReplaceAsset(currentSpin.getVinStock(), asset.setIndexInType(index++));
            }
        }
        return currentSpin;
    }

    /**
     * Rebuilds the exterior layout only when the spin lacks the expected groups * photosPerGroup
     * photo assets and none of its exterior photos has media yet, so captured photos are never
     * discarded.
     */
    public Spin adjustExteriorPlaceholders(Spin currentSpin) throws TorriTecError {
        final int groups = getExteriorGroupsCount();
        final int photosPerGroup = photoSettings.getExteriorPhotosNumber();

        HashMap<String, Boolean> flags = new HashMap<>();
        flags.put("isVideo", false);
        List<Asset> assetsWithoutVideoFlag = currentSpin.getAssetsByTypeAndFlags(Asset.Type.EXTERIOR, flags);
        //Exit if spin already has the required number of assets
        if (assetsWithoutVideoFlag.size() == photosPerGroup * groups) {
            return currentSpin;
        }
        boolean isEmpty = true;
        for (Asset asset : assetsWithoutVideoFlag) {
            if (asset.getLocalPath() != null) {
                isEmpty = false;
                break;
            }
        }
        //Exit if any of the existing assets already has media
        if (!isEmpty) {
            return currentSpin;
        }

        //We need to re-arrange the spin and add required placeholders. First we store all assets with isVideo = true
        HashMap<String, Boolean> flagsVideo = new HashMap<>();
        flagsVideo.put("isVideo", true);
        List<Asset> assetsVideo = currentSpin.getAssetsByTypeAndFlags(Asset.Type.EXTERIOR, flagsVideo);

        currentSpin = spinManager.removeAssetsOfType(currentSpin.getVinStock(), Asset.Type.EXTERIOR, false);
        //Now re-populate the spin with the original order of photos and placeholders
        for (int i = 0; i < groups; ++i) {
            List<Asset> assets = AssetFactory.getExteriorPhotoAssets(photosPerGroup, i);
            for (Asset asset : assets) {
                currentSpin = spinManager.addOrReplaceAsset(currentSpin.getVinStock(), asset);
            }
            // Existing videos are kept only when there is exactly one per group; otherwise every
            // group gets a fresh walkaround placeholder and the old videos are not re-added.
            if (assetsVideo.size() == groups) {
                Asset video = assetsVideo.get(i);
                //The video of group i follows that group's photos: index (i + 1) * photosPerGroup + i
                currentSpin = spinManager.addOrReplaceAsset(currentSpin.getVinStock(), video.setIndexInType((i + 1) * photosPerGroup + i)
                        .setGroup(i));
            } else {
                int assetIndexInType = (i + 1) * photosPerGroup + i;
                currentSpin = spinManager.addOrReplaceAsset(currentSpin.getVinStock(), AssetFactory.getExteriorVideoAsset(assetIndexInType, i, EXTERIOR_WALKAROUND));
            }
        }

        return currentSpin;
    }

    /**
     * Rebuilds the close-ups in this order: shot-list hotspots in shot-list order, then automatic
     * photo prompts for the matching vehicle, then leftover damage close-ups. All are then
     * reindexed from 0. Existing assets are reused by matching tag (and, for prompts, the
     * automatic-hotspot key), ignoring case, so their media is kept.
     */
    public Spin adjustHotspotAssets(Spin currentSpin, String shotListID, String customerNo) throws TorriTecError {
        List<Asset> allCloseups = new ArrayList<>(currentSpin.getAssetsByType(Asset.Type.CLOSEUP));
        List<Asset> newAssets = new ArrayList<>();
        int index = 0;

        final ShotList shotList = accountManager.getAccount().getShotList(shotListID);
        if (shotList != null) {
            for (HotspotInfo hotspot : shotList.getHotspotInfos()) {
                Asset asset = allCloseups.stream()
                        .filter(a -> hotspot.getName().equalsIgnoreCase(a.getTag()))
                        .findAny()
                        .orElse(null);
                if (asset == null) {
                    asset = AssetFactory.getHotspotAsset(hotspot.getName(), hotspot.getLabel(), 0);
                } else {
                    allCloseups.remove(asset);
                }
                // Mandatory and label are refreshed from the shot list even on reused assets, so
                // edits to the shot list reach existing spins.
                asset.setMandatory(hotspot.getMandatory() != null && hotspot.getMandatory()).setLabel(hotspot.getLabel());
                newAssets.add(asset);
            }
        }

        if (isHotspotInfoFeatureFlagEnabled()) {
            final CustomerVehicles customerVehicles = accountManager.getCustomerVehicles(customerNo, currentSpin.getVinStock(), Long.MAX_VALUE);
            if (customerVehicles != null) {
                for (CustomerVehicles.VehicleInfo vehicleInfo : customerVehicles.getVehicles()) {
                    if (!currentSpin.getVinStock().equalsIgnoreCase(vehicleInfo.getVin())) {
                        continue;
                    }

                    for (CustomerVehicles.VehicleInfo.PhotoPrompt photoPrompt : vehicleInfo.getPhotoPrompts()) {
                        String key = photoPrompt.getKey();
                        String name = photoPrompt.getName();

                        Asset asset = null;
                        // When key or name is null, no existing asset is matched and a new prompt
                        // asset is always created.
                        if (key != null && name != null) {
                            asset = allCloseups.stream()
                                    .filter(a -> name.equalsIgnoreCase(a.getTag()) && key.equalsIgnoreCase(a.getAutomaticHotspotKey()))
                                    .findAny()
                                    .orElse(null);
                        }
                        if (asset == null) {
                            asset = AssetFactory.getAutomaticHotspotAsset(key, name, 0);
                        } else {
                            allCloseups.remove(asset);
                        }
                        newAssets.add(asset);
                    }
                }
            }
        }

        // Every unmatched close-up is removed. The last argument is false only for damage
        // close-ups, which are also re-added at the end of the new order.
        for (Asset asset : allCloseups) {
            if (asset.isDamage()) newAssets.add(asset);
            currentSpin = spinManager.removeAsset(currentSpin.getVinStock(), Asset.Type.CLOSEUP, asset.getIndexInType(), !asset.isDamage());
        }
        for (Asset asset : newAssets) {
            currentSpin = spinManager.addOrReplaceAsset(currentSpin.getVinStock(), asset.setIndexInType(index++));
        }
        return currentSpin;
    }

    /**
     * Rebuilds the interior photos only when their count differs from the configured number and
     * none of them has a local file. Panoramas are collected first so they survive the removal of
     * all interior assets.
     */
    public Spin adjustInteriorPhotoPlaceholders(Spin currentSpin) throws TorriTecError {
        final int photosPerGroup = photoSettings.getInteriorPhotosNumber();

        HashMap<String, Boolean> flags = new HashMap<>();
        flags.put("isVideo", null);
        flags.put("isPano", false);
        flags.put("isHotspot", null);
        flags.put("hasMedia", null);
        List<Asset> assetsWithoutPanoFlag = currentSpin.getAssetsByTypeAndFlags(Asset.Type.INTERIOR, flags);
        if (assetsWithoutPanoFlag.size() == photosPerGroup || !areAssetsEmpty(assetsWithoutPanoFlag)) {
            return currentSpin;
        }

        //We need to re-arrange the spin and add required placeholders. First we store all assets with isPano = true
        int index = photosPerGroup;
        HashMap<String, Boolean> flagsVideo = new HashMap<>();
        flagsVideo.put("isVideo", null);
        flagsVideo.put("isPano", true);
        flagsVideo.put("isHotspot", null);
        flagsVideo.put("hasMedia", null);
        List<Asset> assetsPano = currentSpin.getAssetsByTypeAndFlags(Asset.Type.INTERIOR, flagsVideo);

            currentSpin = spinManager.removeAssetsOfType(currentSpin.getVinStock(), Asset.Type.INTERIOR, false);
            List<Asset> photoAssets = AssetFactory.getInteriorPhotoAssets(photosPerGroup);
            for (Asset asset : photoAssets) {
                currentSpin = spinManager.addOrReplaceAsset(currentSpin.getVinStock(), asset);
            }

        // A spin with no panorama gets one default-named panorama at index photosPerGroup.
        if (assetsPano.isEmpty()) {
            currentSpin = spinManager.addOrReplaceAsset(currentSpin.getVinStock(),
                AssetFactory.getInteriorPanoAsset(getPanoDefaultName(), photosPerGroup));
        } else {
            for (int j = 0; j < assetsPano.size(); j++, index++) {
                currentSpin = spinManager.addOrReplaceAsset(currentSpin.getVinStock(), assetsPano.get(j).setIndexInType(index));
            }
        }

        return currentSpin;
    }

    /**
     * Because of the surrounding .*, one listed character anywhere in the string is enough to
     * return true.
     */
    public boolean containsIllegalCharacters(String str) {
        return str.matches(".*[/&$@=;:+,?\\{^}%`\\]>\\[~<#|\\\\].*");
    }

    public boolean containsIllegalOrNonAsciiCharacters(String str) {
        return containsIllegalCharacters(str) || containsNonAsciiCharacters(str);
    }

    public boolean containsNonAsciiCharacters(String str) {
        // \p{ASCII} covers code points 0-127, so any character above that makes this true.
        return str.matches(".*[^\\p{ASCII}].*");
    }

    public Spin createExteriorPhotosAssets(Spin currentSpin) throws TorriTecError {
        final int photosPerGroup = photoSettings.getExteriorPhotosNumber();
        final int groups = getExteriorGroupsCount();

        for (int i = 0; i < groups; ++i) {
            List<Asset> groupPhotos = AssetFactory.getExteriorPhotoAssets(photosPerGroup, i);
            for (Asset asset : groupPhotos) {
                currentSpin = spinManager.addOrReplaceAsset(currentSpin.getVinStock(), asset);
            }
        }

        return currentSpin;
    }

    public Spin createExteriorVideoAssets(Spin currentSpin) throws TorriTecError {
        final int groups = getExteriorGroupsCount();

        for (int i = 0; i < groups; ++i) {
            currentSpin = spinManager.addOrReplaceAsset(currentSpin.getVinStock(),
                    AssetFactory.getExteriorVideoAsset((i + 1) * photoSettings.getExteriorPhotosNumber() + i, i, EXTERIOR_WALKAROUND));
        }
        return currentSpin;
    }

    /**
     * The "butterfly" flag doubles the exterior capture to two groups; every group loop and index
     * formula depends on this value.
     */
    public int getExteriorGroupsCount() {
        return accountManager.getAccount().isFeatureFlagEnabled("butterfly") ? 2 : 1;
    }

    /**
     * A null mandatory value on the info makes the pair unequal. Automatic hotspots never match,
     * and the name comparison is case-sensitive, unlike the matching in adjustHotspotAssets.
     */
    public boolean isHotspotInfoEqualToHotspotAsset(HotspotInfo hotspotInfo, Asset asset) {
        return asset.isHotspot() && !asset.isAutomaticHotspot() &&
                hotspotInfo.getName().equals(asset.getTag()) &&
                hotspotInfo.getMandatory() != null && hotspotInfo.getMandatory() == asset.isMandatory();
    }

    /**
     * Returns false when the shot list cannot be found, even if the spin has no hotspots.
     */
    public boolean isShotListEqualToHotspotAssets(String shotListID, Spin currentSpin) {
        HashMap<String, Boolean> flags = new HashMap<>();
        flags.put("isHotspot", true);
        flags.put("isAutomaticHotspot", false);
        List<Asset> assetsHotspots = currentSpin.getAssetsByTypeAndFlags(Asset.Type.CLOSEUP, flags);

        final ShotList shotList = accountManager.getAccount().getShotList(shotListID);
        if (shotList != null) {
            return isShotListEqualToHotspotAssets(shotList, assetsHotspots);
        }
        return false;
    }

    /**
     * The exterior and interior layouts are fixed first, then close-ups, then additional videos.
     * Each step receives the spin returned by the previous one.
     */
    public Spin populateSpin(Spin spin, String customerNo, String shotListID) throws TorriTecError {
        spin = adjustExteriorPlaceholders(spin);
        spin = adjustInteriorPhotoPlaceholders(spin);
        spin = adjustHotspotAssets(spin, shotListID, customerNo);
        spin = adjustAdditionalVideoAssets(spin);
        return spin;
    }

    /**
     * The length check comes first, so getCheckDigit never reads past the string. Index 8 is the
     * ninth character, which holds the check digit.
     */
    public boolean validateVin(String vin) {
        if (vin.length() != VIN_LENGTH) return false;

        char charAt8 = vin.charAt(8);
        char checkDigit = getCheckDigit(vin);
        return checkDigit == charAt8;
    }

    /**
     * Compares position by position, so the same hotspots in a different order count as unequal.
     */
    public boolean isShotListEqualToHotspotAssets(ShotList shotList, List<Asset> hotspotAssets) {
        if (shotList.getHotspotInfos().size() != hotspotAssets.size()) return false;

        for (int i = 0; i < shotList.getHotspotInfos().size(); i++) {
            if (!isHotspotInfoEqualToHotspotAsset(shotList.getHotspotInfos().get(i), hotspotAssets.get(i))) {
                return false;
            }
        }
        return true;
    }

    private boolean isHotspotInfoFeatureFlagEnabled() {
        return accountManager.getAccount().isFeatureFlagEnabled("dynamic_photo_prompts");
    }

    /**
     * Loads the spin through the SpinProvider and delegates to the static check, which logs the
     * first empty file it finds.
     */
    public boolean hasAnEmptyAsset(String vin) {
        Spin spin = spinManager.loadSpin(vin);
        return hasAnEmptyAsset(spin);
    }
}
