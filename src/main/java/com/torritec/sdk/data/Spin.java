/*
 * Models one capture session: who captured it, for which vehicle and customer, when, its status,
 * and its assets grouped by Asset.Type. Every asset read goes through getAssetsByType, which
 * copies a type's list, sorts it with ASSET_IDX_COMPARATOR and returns it read-only. Setters
 * return this for chaining. The FLAG_ constants are the keys getAssetsByTypeAndFlags looks up in
 * its filter map.
 */
package com.torritec.sdk.data;

import com.google.gson.annotations.SerializedName;
import com.torritec.sdk.data.Asset.Type;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Spin {
    public static final String FLAG_HAS_MEDIA = "hasMedia";
    public static final String FLAG_IS_AUTOMATIC_HOTSPOT = "isAutomaticHotspot";
    public static final String FLAG_IS_DAMAGE = "isDamage";
    public static final String FLAG_IS_HOTSPOT = "isHotspot";
    public static final String FLAG_IS_PANO = "isPano";
    public static final String FLAG_IS_VIDEO = "isVideo";

    /**
     * Puts null assets before all others, then orders by index within type ascending; for indices
     * 3 and 1 it returns 3 - 1 = 2, so the asset with index 1 comes first.
     */
    public static final Comparator<Asset> ASSET_IDX_COMPARATOR = (a1, a2) -> {
        if (a1 == null || a2 == null) {
            if (a1 == null && a2 == null) {
                return 0;
            } else if (a1 == null) {
                return -1;
            } else {
                return 1;
            }
        }

        return a1.getIndexInType() - a2.getIndexInType();
    };

    public enum Status {
        MODIFIED,
        UPLOADED,
        PUBLISHED,
        INVALID
    }

    @SerializedName("assets") private final Map<Asset.Type, List<Asset>> assetMap;
    @SerializedName("created_timestamp") private Date createdTimestamp;
    @SerializedName("customer_id") private String customerId;
    @SerializedName("shotlist_id") private String shotListId;
    /**
     * A new Spin is INVALID until a status is set.
     */
    @SerializedName("status") private Status status = Status.INVALID;
    @SerializedName("timestamp") private Date timestamp;
    @SerializedName("username") private String username;
    @SerializedName("vin_stock") private String vinStock;
    @SerializedName("wireframe_model") private String wireframeModel;

    /**
     * Puts an empty list under every Type, so each type has a list from the start.
     */
    public Spin() {
        assetMap = new HashMap<>();

        for (Type assetType : Type.values()) {
            assetMap.put(assetType, new ArrayList<>());
        }
    }

    /**
     * Copies references only: the new Spin shares the same asset map and Date objects, so asset
     * changes through either Spin show in both.
     */
    public Spin(Spin spin) {
        this.username = spin.username;
        this.vinStock = spin.vinStock;
        this.customerId = spin.customerId;
        this.timestamp = spin.timestamp;
        this.createdTimestamp = spin.createdTimestamp;
        this.status = spin.status;
        this.assetMap = spin.assetMap;
        this.wireframeModel = spin.wireframeModel;
        this.shotListId = spin.shotListId;
    }

    /**
     * Concatenates the per-type sorted lists in the declaration order of Type, so the result is
     * grouped by type rather than sorted across types.
     */
    public List<Asset> getAllAssets() {
        List<Asset> allAssets = new ArrayList<>();

        for (Type type : Type.values()) {
            allAssets.addAll(getAssetsByType(type));
        }

        return allAssets;
    }

    /**
     * Scans the sorted list and returns the first asset with that index, or null when none
     * matches.
     */
    public Asset getAssetByTypeAndIndex(Type type, int index) {
        for (Asset asset : getAssetsByType(type)) {
            if (asset.getIndexInType() == index) {
                return asset;
            }
        }

        return null;
    }

    /**
     * Returns the live map; changes to it or to its lists alter this Spin directly.
     */
    public Map<Type, List<Asset>> getAssetMap() {
        return assetMap;
    }

    public List<Asset> getAssetsByType(Type type) {
        List<Asset> assets = assetMap.get(type);
        // A type with no entry yields an immutable empty list rather than null.
        if (assets == null) {
            return Collections.emptyList();
        }
        List<Asset> sortedAssets = new ArrayList<>(assets);
        sortedAssets.sort(ASSET_IDX_COMPARATOR);
        return Collections.unmodifiableList(sortedAssets);
    }

    /**
     * Each flag is optional: a missing key means no constraint, otherwise the asset's property
     * must equal the flag. With flags {isVideo: true, hasMedia: false}, only video assets whose
     * local path is null are kept. The flags map itself must not be null.
     */
    public List<Asset> getAssetsByTypeAndFlags(Type type, Map<String, Boolean> flags) {
        List<Asset> filteredAssets = new ArrayList<>();

        Boolean isVideo = flags.get(FLAG_IS_VIDEO);
        Boolean isPano = flags.get(FLAG_IS_PANO);
        Boolean isHotspot = flags.get(FLAG_IS_HOTSPOT);
        Boolean isAutomaticHotspot = flags.get(FLAG_IS_AUTOMATIC_HOTSPOT);
        Boolean isDamage = flags.get(FLAG_IS_DAMAGE);
        Boolean hasMedia = flags.get(FLAG_HAS_MEDIA);

        for (Asset asset : getAssetsByType(type)) {
            if (!(isVideo != null && asset.isVideo() != isVideo)
                && !(isPano != null && asset.isPanoramic() != isPano)
                && !(isHotspot != null && asset.isHotspot() != isHotspot)
                && !(isAutomaticHotspot != null && asset.isAutomaticHotspot() != isAutomaticHotspot)
                && !(isDamage != null && asset.isDamage() != isDamage)
                && !(hasMedia != null && ((asset.getLocalPath() != null) != hasMedia))) {

                filteredAssets.add(asset);
            }
        }

        Collections.sort(filteredAssets, ASSET_IDX_COMPARATOR);

        return Collections.unmodifiableList(filteredAssets);
    }

    public Date getCreatedTimestamp() {
        return createdTimestamp;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getShotListId() {
        return shotListId;
    }

    public Status getStatus() {
        return status;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public String getUsername() {
        return username;
    }

    public String getVinStock() {
        return vinStock;
    }

    public String getWireframeModel() {
        return wireframeModel;
    }

    /**
     * Replaces the type's list with a new empty one; lists obtained earlier keep their old
     * contents.
     */
    public void removeAssetsOfType(Type type) {
        assetMap.put(type, new ArrayList<>());
    }

    public Spin setCreatedTimestamp(Date createdTimestamp) {
        this.createdTimestamp = createdTimestamp;
        return this;
    }

    public Spin setCustomerId(String customerId) {
        this.customerId = customerId;
        return this;
    }

    public Spin setShotListId(String shotListId) {
        this.shotListId = shotListId;
        return this;
    }

    public Spin setStatus(Status status) {
        this.status = status;
        return this;
    }

    public Spin setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public Spin setUsername(String username) {
        this.username = username;
        return this;
    }

    public Spin setVinStock(String vinStock) {
        this.vinStock = vinStock;
        return this;
    }

    public Spin setWireframeModel(String wireframeModel) {
        this.wireframeModel = wireframeModel;
        return this;
    }
}
