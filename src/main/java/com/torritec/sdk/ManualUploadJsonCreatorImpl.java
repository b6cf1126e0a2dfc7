/*
 * Writes JSON manifest files that describe a spin's captured media into a local directory.
 * createJsonsForSpin sorts the spin's assets into exterior images, videos, closeups, interior
 * images and panos, and writes one array file per group through createFileForAssets, writeJson and
 * writeToFile. If every group is empty, it deletes the plain files in the directory and stops.
 * Otherwise it also writes settings and hotspot files. A lazily created singleton holds one
 * pretty-printing Gson that serializes every manifest, and each asset becomes an AssetEntry whose
 * fields depend on the asset's kind.
 */
package com.torritec.sdk;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.torritec.sdk.data.Asset;
import com.torritec.sdk.data.HotspotInfo;
import com.torritec.sdk.data.ShotList;
import com.torritec.sdk.data.Spin;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Generates and saves JSON files for manually uploading spins.
 */
public class ManualUploadJsonCreatorImpl implements ManualUploadJsonCreator {
    /**
     * Shared by every writeJson call, so ec.json, video.json, closeups.json, i.json, pano.json and
     * settings.json are all pretty-printed.
     */
    private final Gson gson;
    private static ManualUploadJsonCreatorImpl ourInstance;

    private ManualUploadJsonCreatorImpl(Context context) {
        final GsonBuilder builder = new GsonBuilder();
        builder.setPrettyPrinting();
        this.gson = builder.create();
    }

    /**
     * Builds the instance on the first call only. Later calls return that instance and ignore
     * their context argument.
     */
    public static ManualUploadJsonCreatorImpl getInstance(Context context) {
        if (ourInstance == null) {
            ourInstance = new ManualUploadJsonCreatorImpl(context);
        }
        return ourInstance;
    }

    @Override
    public void createJsonsForSpin(Spin spin, String localPath) {
        try {
            Map<String, Boolean> filterMap;

            // Regular exterior images
            filterMap = new HashMap<>();
            filterMap.put("isVideo", false);
            filterMap.put("hasMedia", true);
            List<Asset> exteriorImages = spin.getAssetsByTypeAndFlags(Asset.Type.EXTERIOR, filterMap);
            createFileForAssets(exteriorImages, localPath + "/ec.json", spin);
            int imageCount = exteriorImages.size();

            // Exterior videos and other videos that are neither panos nor hotspots
            filterMap = new HashMap<>();
            filterMap.put("isVideo", true);
            filterMap.put("hasMedia", true);
            List<Asset> exteriorVideos = spin.getAssetsByTypeAndFlags(Asset.Type.EXTERIOR, filterMap);

            filterMap = new HashMap<>();
            filterMap.put("isVideo", true);
            filterMap.put("isPano", false);
            filterMap.put("isHotspot", false);
            filterMap.put("hasMedia", true);
            List<Asset> nonExteriorVideos = spin.getAssetsByTypeAndFlags(Asset.Type.VIDEO, filterMap);

            // Exterior videos come first, then the other videos, and both go into the single
            // video.json.
            List<Asset> allVideos = new ArrayList<>();
            allVideos.addAll(exteriorVideos);
            allVideos.addAll(nonExteriorVideos);
            createFileForAssets(allVideos, localPath + "/video.json", spin);
            int videoCount = allVideos.size();

            // Closeups
            filterMap = new HashMap<>();
            filterMap.put("isVideo", false);
            filterMap.put("isPano", false);
            filterMap.put("isHotspot", null);
            filterMap.put("hasMedia", true);
            List<Asset> closeups = spin.getAssetsByTypeAndFlags(Asset.Type.CLOSEUP, filterMap);
            createFileForAssets(closeups, localPath + "/closeups.json", spin);
            int closeupCount = closeups.size();

            //Regular interior images
            filterMap = new HashMap<>();
            filterMap.put("isVideo", false);
            filterMap.put("isPano", false);
            filterMap.put("isHotspot", false);
            filterMap.put("hasMedia", true);
            List<Asset> interiorImages = spin.getAssetsByTypeAndFlags(Asset.Type.INTERIOR, filterMap);
            createFileForAssets(interiorImages, localPath + "/i.json", spin);
            int interiorCount = interiorImages.size();

            // Panos
            filterMap = new HashMap<>();
            filterMap.put("isVideo", false);
            filterMap.put("isPano", true);
            filterMap.put("isHotspot", false);
            filterMap.put("hasMedia", true);
            List<Asset> panos = spin.getAssetsByTypeAndFlags(Asset.Type.INTERIOR, filterMap);
            createFileForAssets(panos, localPath + "/pano.json", spin);
            int panoCount = panos.size();

            // A zero total means all five files just written hold empty arrays. Those files and
            // any other plain files in localPath are deleted, subdirectories are kept, and no
            // settings or hotspot file is written.
            int totalCount = imageCount + videoCount + closeupCount + interiorCount + panoCount;
            if (totalCount == 0) {
                File[] files = new File(localPath).listFiles();
                if (files != null) {
                    for(File f : files) {
                        if (!f.isDirectory()){
                            f.delete();
                        }
                    }
                }
                return;
            }

            // Settings
            Settings settings = new Settings();
            // exterior_media is the number of exterior images in group 0, stored as a string. For
            // example, 24 exterior images with 20 in group 0 and 4 in group 1 give "20". With no
            // exterior images but at least one exterior video, it is "video". Otherwise it stays
            // null, and Gson's default settings leave null fields out.
            if (!exteriorImages.isEmpty()) {
                List<Asset> exteriorGroupImages = new ArrayList<>();
                for (Asset asset : exteriorImages) {
                    if (asset.getGroup() == 0) {
                        exteriorGroupImages.add(asset);
                    }
                }
                settings.exteriorMedia = String.valueOf(exteriorGroupImages.size());
            } else if (!exteriorVideos.isEmpty()) {
                settings.exteriorMedia = "video";
            }
            settings.tripodEnabled = false;
            writeJson(settings, Settings.class, localPath + "/settings.json");

            // Hotspots
            String hotspotJsonString = "";
            // When the account has no shot list for this spin, hotspotJsonString stays empty, and
            // an empty hotspots.json is still written because writeToFile only skips null data.
            ShotList shotList = TorriTecSdk
                    .getInstance()
                    .getAccountManager()
                    .getAccount()
                    .getShotList(spin.getShotListId());
            if (shotList != null) {
                List<HotspotInfo> hotspotInfos = shotList.getHotspotInfos();
                // A fresh Gson without pretty printing is used here, so hotspots.json is written
                // compact.
                hotspotJsonString = (new Gson()).toJson(hotspotInfos.toArray(), HotspotInfo[].class);
            }
            writeToFile(hotspotJsonString, localPath + "/hotspots.json");

        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    private void createFileForAssets(List<Asset> assets, String fileName, Spin spin) throws IOException {
        List<AssetEntry> assetEntries = new ArrayList<>();
        for (Asset a : assets) {
            assetEntries.add(new AssetEntry(a, spin));
        }
        // Serializing as AssetEntry[] makes each file a top-level JSON array with one object per
        // asset, in the order of the input list.
        writeJson(assetEntries.toArray(), AssetEntry[].class, fileName);
    }

    private void writeJson(Object objectToWrite, Class clazz, String fileName) throws IOException {
        String jsonString = gson.toJson(objectToWrite, clazz);
        writeToFile(jsonString, fileName);
    }

    private void writeToFile(String data, String fileName) throws IOException {
        // Null data writes nothing and leaves any existing file untouched. An empty string still
        // creates or truncates the file.
        if (data == null) {
            return;
        }

        File file = new File(fileName);
        File parent = file.getParentFile();
        // Creates missing parent directories so that FileWriter can open the file inside them.
        // FileWriter replaces any existing content.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // The writer is closed whether or not the write succeeds.
        final Writer writer = new FileWriter(file);
        try {
            writer.write(data);
            writer.flush();
        } finally {
            writer.close();
        }
    }

    /**
     * Holds the fields of settings.json. Its constructor is private, so instances are made only
     * inside this class.
     */
    public static class Settings {
        @SerializedName("exterior_media")
        String exteriorMedia;

        @SerializedName("tripodModeEnabled")
        Boolean tripodEnabled;

        private Settings() {}
    }

    public static class AssetEntry {
        @SerializedName("filename")
        String filename;

        @SerializedName("tag")
        String tag; // non-video, non-panoramic assets only

        @SerializedName("video_name")
        String videoName; // videos only

        @SerializedName("exterior_group")
        Integer exteriorGroup; // only used when asset belongs to an exterior group

        public AssetEntry(Asset asset, Spin spin) {
            // Only the last path component is kept, so the manifest refers to files by bare name.
            filename = new File(asset.getLocalPath()).getName();
            // Images that are neither video nor panoramic get their own tag when they have one.
            // Otherwise they get their position within their group, written as a string.
            if (!asset.isVideo() && !asset.isPanoramic()) {
                if (asset.getTag() != null) {
                    tag = asset.getTag();
                } else {
                    tag = String.valueOf(getIndexInGroup(asset, spin));
                }
            }
            // Only assets of type VIDEO get video_name. Exterior videos in video.json get neither
            // tag nor video_name.
            if (asset.getType() == Asset.Type.VIDEO) {
                videoName = asset.getTag();
            }
            // Group 0 leaves exteriorGroup null, so Gson omits the field for it.
            if (asset.getGroup() > 0) {
                exteriorGroup = asset.getGroup();
            }
        }

        /**
         * Gathers every asset of the same type and group, orders them with
         * Spin.ASSET_IDX_COMPARATOR and returns this asset's position. For example, closeups A, B
         * and C in group 0, sorted in that order, give C the index 2. List.indexOf returns -1 if
         * no element equals the asset.
         */
        private int getIndexInGroup(Asset asset, Spin spin) {
            List<Asset> assetsByType = spin.getAssetsByType(asset.getType());
            List<Asset> assetsByGroup = new ArrayList<>();
            for (Asset a : assetsByType) {
                if (a.getGroup() == asset.getGroup()) {
                    assetsByGroup.add(a);
                }
            }
            // The sort works on the new local list, so it does not reorder the list that
            // getAssetsByType returned.
            assetsByGroup.sort(Spin.ASSET_IDX_COMPARATOR);
            return assetsByGroup.indexOf(asset);
        }
    }
}
