/*
 * Writes the JSON descriptor files for a manual spin upload into the spin's media folder.
 * createJsonsForSpin runs on the injected dispatcher and sorts the spin's assets by type and flags
 * into five groups. Each group goes through createFileForAssets, which wraps every asset in an
 * AssetEntry, serializes the array with the shared pretty-printing Gson and hands the text to
 * writeToFile. If every group is empty, the method deletes the folder's loose files instead of
 * writing anything more; otherwise it also writes settings.json and hotspots.json. Any exception
 * stops the remaining writes and is only logged.
 */
package com.torritec.sdk.upload

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.torritec.sdk.TorriTecSdk
import com.torritec.sdk.data.Asset
import com.torritec.sdk.data.Asset.Type as AssetType
import com.torritec.sdk.data.HotspotInfo
import com.torritec.sdk.data.Spin
import com.torritec.sdk.data.error.TorriTecError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.File
import java.io.FileWriter

/**
 * The dispatcher defaults to Dispatchers.IO because every step here does blocking file I/O.
 */
class ManualUploadJsonCreatorImpl(
    private val dispatcher : CoroutineDispatcher = Dispatchers.IO
) : ManualUploadJsonCreator {

    private val gson: Gson

    init {
        // The pretty-printing instance is used for the asset and settings files only;
        // hotspots.json is built with a plain Gson and so is written compact.
        gson = GsonBuilder().setPrettyPrinting().create()
    }

    private fun createFileForAssets(
        assets: List<Asset>,
        filename: String,
        spin: Spin
    ) {
        // An asset without a localPath makes AssetEntry throw, so this group's file is not written
        // and no later file is written either.
        val entries = assets.map { asset ->
            AssetEntry(asset, spin)
        }

        // Serializing as a typed array always yields a JSON array, so an empty group still writes
        // a file containing [].
        writeJson(entries.toTypedArray(), Array<AssetEntry>::class.java, filename)
    }

    private fun writeJson(json: Any?, javaType: Class<*>, filename: String) {
        val str = gson.toJson(json, javaType)
        writeToFile(str, filename)
    }

    private fun writeToFile(json: String?, filename: String) {
        if (json == null) {
            return
        }
        val file = File(filename)
        // Missing parent folders are created first; FileWriter then replaces any existing file of
        // the same name.
        file.getParentFile()?.takeIf { !it.exists() }?.mkdirs()
        FileWriter(file).use { writer ->
            writer.write(json)
            writer.flush()
        }
    }

    override suspend fun createJsonsForSpin(spin: Spin, spinMediaRoot: String) {
        withContext(dispatcher) {
            try {
                val assetsExcludingPanosCloseupsAndVideos = spin.getAssetsByTypeAndFlags(AssetType.EXTERIOR, mapOf(
                    Pair("isVideo", false), Pair("hasMedia", true)))
                createFileForAssets(assetsExcludingPanosCloseupsAndVideos, spinMediaRoot + "/ec.json", spin)
                // i, j, k and l add up the group sizes in turn, e.g. 8 exterior images, 2 videos,
                // 3 closeups, 0 interiors and 1 pano give a total of 14.
                val i = assetsExcludingPanosCloseupsAndVideos.size

                val exteriorVideos = spin.getAssetsByTypeAndFlags(AssetType.EXTERIOR, mapOf(
                    Pair("isVideo", true), Pair("hasMedia", true)))
                val externalVideos = spin.getAssetsByTypeAndFlags(AssetType.VIDEO, mapOf(
                    Pair("isVideo", true),
                    Pair("isPano", false), Pair("isHotspot", false), Pair("hasMedia", true)))
                val combinedVideos = mutableListOf<Asset>().apply { addAll(exteriorVideos); addAll(externalVideos) }
                createFileForAssets(combinedVideos, spinMediaRoot + "/video.json", spin)
                val j = i + combinedVideos.size

                val closeups = spin.getAssetsByTypeAndFlags(AssetType.CLOSEUP, mapOf(
                Pair("isVideo",false),
                    Pair("isPano",false), Pair("isHotspot",null), Pair("hasMedia",true)))
                createFileForAssets(closeups, spinMediaRoot + "/closeups.json", spin)
                val k = j + closeups.size

                val interiors = spin.getAssetsByTypeAndFlags(AssetType.INTERIOR, mapOf(Pair("isVideo", false),
                    Pair("isPano", false), Pair("isHotspot", false), Pair("hasMedia", true)))
                createFileForAssets(interiors, spinMediaRoot + "/i.json", spin)
                val l = k + interiors.size

                // Panos share the INTERIOR type with the interiors query and differ only by
                // isPano, so the two files split the interior assets between them.
                val panos = spin.getAssetsByTypeAndFlags(AssetType.INTERIOR, mapOf(Pair("isVideo", false),
                    Pair("isPano", true), Pair("isHotspot", false), Pair("hasMedia", true)))
                createFileForAssets(panos, spinMediaRoot + "/pano.json", spin)
                val allAssets = l + panos.size

                // if no assets, delete all files in the media root
                if (allAssets == 0) {
                    // By this point the five group files have already been written as []. This
                    // loop removes them along with every other non-directory file, keeps
                    // subfolders, and skips settings and hotspots.
                    File(spinMediaRoot).listFiles()?.apply {
                        forEach { file ->
                            if (!file.isDirectory) {
                                file.delete()
                            }
                        }
                    }
                    return@withContext
                }

                val settings = Settings()

                // update settings
                when {
                    // Exterior images take priority over exterior videos. exteriorMedia counts
                    // only the group-0 images, so 24 images with 20 in group 0 give "20". If
                    // neither branch applies the field stays null, and Gson leaves it out by
                    // default.
                    assetsExcludingPanosCloseupsAndVideos.isNotEmpty() -> {
                        val exteriorOnlyAssets = assetsExcludingPanosCloseupsAndVideos.filter { asset -> asset.group == 0 }
                        settings.exteriorMedia = exteriorOnlyAssets.size.toString()
                    }
                    // only exterior videos, no exterior images
                    exteriorVideos.isNotEmpty() -> {
                        settings.exteriorMedia = "video"
                    }
                    else -> Unit
                }

                settings.tripodEnabled = false

                // write settings to json
                writeJson(settings, Settings::class.java, spinMediaRoot + "/settings.json")

                // look up hotspot info
                val account = TorriTecSdk.instance.accountManager.account
                // getShotList can return null. In that case hotspotJsonString stays empty and
                // hotspots.json is written as an empty file.
                val shotList = account.getShotList(spin.shotListId)

                // write hotspot info to json
                var hotspotJsonString: String = ""
                shotList?.let {
                    val result = Gson().toJson(shotList.hotspotInfos.toTypedArray(), Array<HotspotInfo>::class.java)
                    hotspotJsonString = result
                }
                writeToFile(hotspotJsonString, spinMediaRoot + "/hotspots.json")
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * These are the keys of settings.json.
     */
    class Settings {
        @SerializedName("exterior_media")
        var exteriorMedia: String? = null
        @SerializedName("tripodModeEnabled")
        var tripodEnabled: Boolean? = null
    }

    /**
     * Builds one JSON object per asset for the group files; the nullable fields are left out when
     * not set.
     */
    class AssetEntry(asset: Asset, spin: Spin) {
        @SerializedName("filename")
        var filename: String

        @SerializedName("tag")
        var tag: String? = null

        @SerializedName("video_name")
        var videoName: String? = null

        @SerializedName("exterior_group")
        var exteriorGroup: Int? = null

        init {
            // Only the file name of localPath is kept, so a path ending in /media/1.jpg gives
            // 1.jpg.
            filename = asset.localPath?.let { File(it).name } ?: throw TorriTecError(
                66, "Asset path is empty")
            if (!asset.isVideo && !asset.isPanoramic) {
                // Still images without a tag fall back to their zero-based position in the group,
                // written as text.
                tag = asset.tag ?: getIndexInGroup(asset, spin).toString()
            }
            if (asset.type == AssetType.VIDEO) {
                videoName = asset.tag
            }
            // Group 0 is left as null, so only assets with a positive group get exterior_group.
            if (asset.group > 0) {
                exteriorGroup = asset.group
            }
        }

        private fun getIndexInGroup(asset: Asset, spin: Spin): Int {
            val group = spin.getAssetsByType(asset.type).filter { it.group == asset.group }
            // Sorts the assets that share this asset's type and group with ASSET_IDX_COMPARATOR
            // and returns this asset's position. For example, the third asset in that order gives
            // 2, and an asset not found in the list gives -1.
            return group.sortedWith(Spin.ASSET_IDX_COMPARATOR).indexOf(asset)
        }
    }

}
