/*
 * Describes one captured photo or video in an upload as a mutable record whose properties are read
 * publicly but written only through fluent setters that return the same instance, so calls can be
 * chained. Gson maps the fields to the JSON keys given by SerializedName. toString emits that JSON
 * through a Gson instance that is shared by every Asset and can be replaced with setGson. A copy
 * constructor duplicates most fields, and lastModified lazily wraps localPath in a cached File to
 * read its timestamp.
 */
package com.torritec.sdk.data

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.File

/**
 * A photo or a video file as part of an upload.
 */
class Asset {
    @SerializedName("localpath")
    var localPath: String? = null
        private set
    @SerializedName("etag")
    var etag: String? = null
        private set
    @SerializedName("s3path")
    var s3path: String? = null
        private set
    @SerializedName("index")
    var indexInType: Int = 0
        private set
    @SerializedName("group")
    var group: Int = 0
        private set
    @SerializedName("isdamage")
    private var isDamage: Boolean = false
    @SerializedName("region")
    var region: String? = null
        private set
    @SerializedName("type")
    var type: AssetType = AssetType.EXTERIOR
        private set
    @SerializedName("description")
    var description: String? = null
        private set
    @SerializedName("descriptionKey")
    var descriptionKey: String? = null
        private set
    @SerializedName("location")
    var location: String? = null
        private set
    @SerializedName("severity")
    var severity: String? = null
        private set
    @SerializedName("locator")
    var locator: String? = null
        private set
    @Expose
    @SerializedName("tag")
    private var tag: String? = null
    @Deprecated("")
    @SerializedName("closeup_tag")
    private var closeupTag: String? = null
    @SerializedName("label")
    var label: String? = null
        private set
    @SerializedName("mimetype")
    var mimeType: String = ""
        private set
    @SerializedName("info_tag")
    var infoTag: String? = null
        private set
    @SerializedName("thumbpath")
    var thumbPath: String? = null
        private set
    @SerializedName("ispanoramic")
    private var isPanoramic: Boolean = false
    @SerializedName("isvideo")
    private var isVideo: Boolean = false
    @SerializedName("hasaudio")
    private var hasAudio: Boolean = false
    @SerializedName("isautomatichotspot")
    private var isAutomaticHotspot: Boolean = false
    @SerializedName("automatichotspotkey")
    var automaticHotspotKey: String? = null
        private set
    @SerializedName("ishotspot")
    private var isHotspot: Boolean = false

    /**
     * Derived from hashCode, which this class does not override. Two Assets with identical fields,
     * including a copy made by the copy constructor, therefore get different ids, and the id does
     * not survive serialization.
     */
    val id: String
        get() = hashCode().toString()
    /**
     * File for localPath, built on the first lastModified call and cleared by setLocalPath so a
     * changed path is never read through the old File.
     */
    private var localFile: File? = null
    /**
     * Has no SerializedName, so Gson writes it under its field name.
     */
    private var isMandatory: Boolean = false

    /**
     * Used by Gson when deserializing, so the defaults above (type EXTERIOR, empty mimeType, false
     * flags) apply to keys missing from the JSON.
     */
    constructor() {}

    @Deprecated("")
    constructor(
            type: AssetType,
            mimeType: String,
            path: String?,
            index: Int,
            isVideo: Boolean,
            isPanoramic: Boolean,
            isHotspot: Boolean,
            isAutomaticHotspot: Boolean,
            automaticHotspotKey: String?,
            tag: String?
    ) {
        setType(type)
                .setMimeType(mimeType)
                .setLocalPath(path)
                .setIndexInType(index)
                .setGroup(group)
                .setIsVideo(isVideo)
                .setIsPanoramic(isPanoramic)
                .setIsHotspot(isHotspot)
                .setIsAutomaticHotspot(isAutomaticHotspot)
                .setAutomaticHotspotKey(automaticHotspotKey)
                .setTag(tag)
    }

    /**
     * Copies every field except etag, s3path and thumbPath, which stay null, and the copy builds
     * its own localFile cache. Because getCloseupTag and getTag fall back to each other, a source
     * with only tag "a" gives a copy with both tag and closeupTag set to "a".
     */
    constructor(other: Asset) {
        setType(other.type)
                .setMimeType(other.mimeType)
                .setLocalPath(other.localPath)
                .setIndexInType(other.indexInType)
                .setGroup(other.group)
                .setIsVideo(other.isVideo)
                .setHasAudio(other.hasAudio())
                .setIsPanoramic(other.isPanoramic)
                .setIsHotspot(other.isHotspot)
                .setIsAutomaticHotspot(other.isAutomaticHotspot)
                .setAutomaticHotspotKey(other.automaticHotspotKey)
                .setIsDamage(other.isDamage)
                .setRegion(other.region)
                .setDescription(other.description)
                .setDescriptionKey(other.descriptionKey)
                .setLocation(other.location)
                .setSeverity(other.severity)
                .setLocator(other.locator)
                .setCloseupTag(other.getCloseupTag())
                .setTag(other.getTag())
                .setLabel(other.label)
                .setInfoTag(other.infoTag)
                .setMandatory(other.isMandatory)
    }

    fun setLocalPath(localPath: String?): Asset { // must be set via this method only, because it sets localFile as well
        this.localPath = localPath
        localFile = null
        return this
    }

    fun setType(type: AssetType): Asset {
        this.type = type
        return this
    }

    fun setMimeType(mimeType: String?): Asset {
        // Maps null to an empty string, so mimeType is never null.
        this.mimeType = if (mimeType == null) "" else mimeType
        return this
    }

    fun setEtag(etag: String): Asset {
        this.etag = etag
        return this
    }

    fun setS3path(s3path: String): Asset {
        this.s3path = s3path
        return this
    }

    fun setThumbPath(thumbPath: String): Asset {
        this.thumbPath = thumbPath
        return this
    }

    fun setIndexInType(indexInType: Int): Asset {
        this.indexInType = indexInType
        return this
    }

    fun setGroup(group: Int): Asset {
        this.group = group
        return this
    }

    fun setIsDamage(isDamage: Boolean): Asset {
        this.isDamage = isDamage
        return this
    }

    /**
     * The boolean flags are private fields exposed through explicit functions like this one; Gson
     * still reads and writes the fields directly.
     */
    fun isDamage(): Boolean {
        return this.isDamage
    }

    fun setIsPanoramic(isPanoramic: Boolean): Asset {
        this.isPanoramic = isPanoramic
        return this
    }

    fun setRegion(region: String?): Asset {
        this.region = region
        return this
    }

    fun setDescription(description: String?): Asset {
        this.description = description
        return this
    }

    fun setDescriptionKey(descriptionKey: String?): Asset {
        this.descriptionKey = descriptionKey
        return this
    }

    fun setLocation(location: String?): Asset {
        this.location = location
        return this
    }

    fun setSeverity(severity: String?): Asset {
        this.severity = severity
        return this
    }

    fun setLocator(locator: String?): Asset {
        this.locator = locator
        return this
    }

    @Deprecated("")
    fun setCloseupTag(closeupTag: String?): Asset {
        this.closeupTag = closeupTag
        return this
    }

    /**
     * Returns the closeup tag, falling back to the tag.
     */
    @Deprecated("")
    fun getCloseupTag(): String? {
        if ( closeupTag != null ) {
            return closeupTag
        }
        return tag
    }

    fun setTag(tag: String?): Asset {
        this.tag = tag
        return this
    }

    fun getTag(): String? {
        // Mirrors getCloseupTag: with only closeupTag "c" set this returns "c", and both getters
        // return null only when neither is set.
        if ( tag != null ) {
            return tag
        }
        return closeupTag
    }

    fun setLabel(label: String?): Asset {
        this.label = label
        return this
    }

    fun setInfoTag(infoTag: String?): Asset {
        this.infoTag = infoTag
        return this
    }

    fun setMandatory(mandatory: Boolean): Asset {
        isMandatory = mandatory
        return this
    }

    fun setIsVideo(isVideo: Boolean): Asset {
        this.isVideo = isVideo
        return this
    }

    fun setIsHotspot(isHotspot: Boolean): Asset {
        this.isHotspot = isHotspot
        return this
    }

    fun setHasAudio(hasAudio: Boolean): Asset {
        this.hasAudio = hasAudio
        return this
    }

    fun setIsAutomaticHotspot(isAutomaticHotspot: Boolean): Asset {
        this.isAutomaticHotspot = isAutomaticHotspot
        return this
    }

    fun setAutomaticHotspotKey(key: String?): Asset {
        this.automaticHotspotKey = key
        return this
    }

    fun lastModified(): Long? {
        // Returns null when localPath is null. Otherwise it returns the millis from
        // File.lastModified, which is 0 if the file is missing or unreadable. The return inside
        // let exits the whole function.
        return localPath?.let {
            if(localFile == null) {
                localFile = File(it)
            }
            return localFile?.lastModified()
        }
    }

    fun isMandatory(): Boolean {
        return isMandatory
    }

    fun isPanoramic(): Boolean {
        return isPanoramic
    }

    fun hasAudio(): Boolean {
        return hasAudio
    }

    fun isAutomaticHotspot(): Boolean {
        return isAutomaticHotspot
    }

    fun isHotspot(): Boolean {
        return isHotspot
    }

    fun isVideo(): Boolean {
        return isVideo
    }

    override fun toString(): String {
        // Serializes with the shared companion Gson, so the output follows whatever instance
        // setGson last installed.
        return gson.toJson(this)
    }

    companion object {
        const val EXTERIOR_INDEX_GROUP = 0
        const val BUTTERFLY_INDEX_GROUP = 1

        /**
         * Shared by all Assets; setGson replaces it for every later toString call.
         */
        private var gson = GsonBuilder().create()

        fun setGson(gson: Gson) {
            Asset.gson = gson
        }
    }
}
