/*
 * A mutable record for one media asset, mapped to JSON by Gson through its SerializedName keys.
 * Setters return the instance so calls chain, and the constructors fill fields that way. The
 * record keeps a local path with a lazily created File used for the modification time, and treats
 * tag and the deprecated closeupTag as mutual fallbacks. It renders itself as JSON through a
 * shared Gson instance that setGson can replace.
 */
package com.torritec.sdk.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.io.File;

public final class Asset {

  public enum Type {
    VIDEO,
    EXTERIOR,
    CLOSEUP,
    INTERIOR
  }

  /**
   * Shared by every instance's toString, so setGson changes the output of all of them at once.
   */
  private static Gson gson = new GsonBuilder().create();

  /**
   * Group values compared through setGroup and getGroup. They are not final, so they can be
   * reassigned at runtime.
   */
  public static int EXTERIOR_INDEX_GROUP = 0;
  public static int BUTTERFLY_INDEX_GROUP = 1;

  @SerializedName("index") private int index;
  /**
   * Gson builds instances through the no-arg constructor, so this default holds when the JSON has
   * no "type" key.
   */
  @SerializedName("type") private Type assetType = Type.EXTERIOR;
  @SerializedName("localpath") private String localPath;
  @SerializedName("tag") private String tag;
  @SerializedName("closeup_tag") @Deprecated private String closeupTag;
  @SerializedName("group") private int group;

  @SerializedName("etag") private String etag;
  @SerializedName("mimetype") private String mimeType;
  @SerializedName("ishotspot") private boolean isHotspot;
  @SerializedName("isdamage") private boolean isDamage;
  @SerializedName("isvideo") private boolean isVideo;
  @SerializedName("ispanoramic") private boolean isPanoramic;
  @SerializedName("isautomatichotspot") private boolean isAutomaticHotspot;
  @SerializedName("automatichotspotkey") private String automaticHotspotKey;
  @SerializedName("locator") private String locator;
  @SerializedName("region") private String region;
  @SerializedName("description") private String description;
  @SerializedName("descriptionKey") private String descriptionKey;
  @SerializedName("location") private String location;
  @SerializedName("severity") private String severity;
  @SerializedName("label") private String label;
  @SerializedName("info_tag") private String infoTag;
  @SerializedName("hasaudio") private boolean hasAudio;
  @SerializedName("s3path") private String s3path;
  @SerializedName("thumbpath") private String thumbPath;
  /**
   * This field has no SerializedName, so with a default Gson it is written under its Java field
   * name.
   */
  private boolean isMandatory;

  private File localFile; // A cached reference that contains the File corresponding to the local path.

  public Asset() {
  }

  public static void setGson(Gson gson) {
    Asset.gson = gson;
  }

  @Deprecated
  public Asset(Type category, String mimeType, String localPath, int index, boolean isVideo,
               boolean isPanoramic, boolean isHotspot, boolean isAutomaticHotspot,
               String automaticHotspotKey, String tag) {
    this.setType(category)
        .setMimeType(mimeType)
        .setLocalPath(localPath)
        .setIndexInType(index)
        .setGroup(group)
        .setIsVideo(isVideo)
        .setIsPanoramic(isPanoramic)
        .setIsHotspot(isHotspot)
        .setIsAutomaticHotspot(isAutomaticHotspot)
        .setAutomaticHotspotKey(automaticHotspotKey)
        .setTag(tag);
  }

  /**
   * Clones the provided asset.
   */
  public Asset(final Asset asset) {
    // Copies through the public getters, so both tags arrive with their fallbacks applied. For
    // example, a source with tag "a" and no closeupTag yields a copy whose closeupTag is also "a".
    // etag, s3path and thumbPath are not copied and stay null in the new asset.
    this.setType(asset.getType())
        .setMimeType(asset.getMimeType())
        .setLocalPath(asset.getLocalPath())
        .setIndexInType(asset.getIndexInType())
        .setGroup(asset.getGroup())
        .setIsVideo(asset.isVideo())
        .setHasAudio(asset.hasAudio())
        .setIsPanoramic(asset.isPanoramic())
        .setIsHotspot(asset.isHotspot())
        .setIsAutomaticHotspot(asset.isAutomaticHotspot())
        .setAutomaticHotspotKey(asset.getAutomaticHotspotKey())
        .setIsDamage(asset.isDamage())
        .setRegion(asset.getRegion())
        .setDescription(asset.getDescription())
        .setDescriptionKey(asset.getDescriptionKey())
        .setLocation(asset.getLocation())
        .setSeverity(asset.getSeverity())
        .setLocator(asset.getLocator())
        .setCloseupTag(asset.getCloseupTag())
        .setTag(asset.getTag())
        .setLabel(asset.getLabel())
        .setInfoTag(asset.getInfoTag())
        .setMandatory(asset.isMandatory);
  }

  /**
   * @return the index of the asset in its type.
   */
  public int getIndexInType() {
    return index;
  }

  public Asset setIndexInType(int index) {
    this.index = index;
    return this;
  }

  public Asset setEtag(String etag) {
    this.etag = etag;
    return this;
  }

  public String getEtag() {
    return etag;
  }

  public Asset setGroup(int group) {
    this.group = group;
    return this;
  }

  public int getGroup() {
    return group;
  }

  public Asset setType(Type type) {
    this.assetType = type;
    return this;
  }

  /**
   * @return the {@link Type} of this asset
   */
  public Type getType() {
    return assetType;
  }

  public Asset setLocalPath(String localPath) {
    this.localPath = localPath;
    this.localFile = null; // Force recalculation next time this is needed.
    return this;
  }

  public String getLocalPath() {
    return localPath;
  }

  public Asset setMimeType(String mimeType) {
    this.mimeType = mimeType;
    return this;
  }

  public String getMimeType() {
    return mimeType;
  }

  public Asset setIsVideo(boolean isVideo) {
    this.isVideo = isVideo;
    return this;
  }

  public boolean isVideo() {
    return  this.isVideo;
  }

  public Asset setHasAudio(boolean hasAudio) {
    this.hasAudio = hasAudio;
    return this;
  }

  public boolean hasAudio() {
    return hasAudio;
  }

  public Asset setIsPanoramic(boolean isPanoramic) {
    this.isPanoramic = isPanoramic;
    return this;
  }

  public boolean isPanoramic() {
    return this.isPanoramic;
  }

  public Asset setIsHotspot(boolean isHotspot) {
    this.isHotspot = isHotspot;
    return this;
  }

  public boolean isHotspot() {
    return this.isHotspot;
  }

  public Asset setIsDamage(boolean isDamage) {
    this.isDamage = isDamage;
    return this;
  }

  public boolean isDamage() {
    return this.isDamage;
  }

  public Asset setIsAutomaticHotspot(boolean isAutomaticHotspot) {
    this.isAutomaticHotspot = isAutomaticHotspot;
    return this;
  }

  public boolean isAutomaticHotspot() {
    return this.isAutomaticHotspot;
  }

  public Asset setAutomaticHotspotKey(String automaticHotspotKey) {
    this.automaticHotspotKey = automaticHotspotKey;
    return this;
  }

  public String getAutomaticHotspotKey() {
    return this.automaticHotspotKey;
  }

  public Asset setTag(String tag) {
    this.tag = tag;
    return this;
  }

  public String getTag() {
    // The two tags fall back to each other. With tag "a" and closeupTag null, both this method and
    // getCloseupTag return "a"; null comes back only when both are null.
    return tag != null ? tag : closeupTag;
  }

  @Deprecated
  public Asset setCloseupTag(String closeupTag) {
    this.closeupTag = closeupTag;
    return this;
  }

  @Deprecated
  public String getCloseupTag() {
    return (closeupTag != null ? closeupTag : tag);
  }

  public Asset setLabel(String label) {
    this.label = label;
    return this;
  }

  public String getLabel() {
    return label;
  }

  /**
   * Asset does not override hashCode, so this follows object identity. Two assets with equal
   * fields, or an asset and its copy, generally get different ids.
   */
  public String getId() {
    // Derived from this instance's hash code.
    return String.valueOf(hashCode());
  }

  public Asset setLocator(String locator) {
    this.locator = locator;
    return this;
  }

  public String getLocator() {
    return locator;
  }

  public Asset setRegion(String region) {
    this.region = region;
    return this;
  }

  public String getRegion() {
    return region;
  }

  public Asset setDescription(String description) {
    this.description = description;
    return this;
  }

  public Asset setS3path(String s3path) {
    this.s3path = s3path;
    return this;
  }

  public String getDescription() {
    return description;
  }

  public Asset setDescriptionKey(String descriptionKey) {
    this.descriptionKey = descriptionKey;
    return this;
  }

  public String getDescriptionKey() {
    return descriptionKey;
  }

  public Asset setLocation(String location) {
    this.location = location;
    return this;
  }

  public String getLocation() {
    return location;
  }

  public Asset setSeverity(String severity) {
    this.severity = severity;
    return this;
  }

  public String getSeverity() {
    return severity;
  }

  public String getS3path() {
    return s3path;
  }

  public Asset setThumbPath(String thumbPath) {
    this.thumbPath = thumbPath;
    return this;
  }

  public String getThumbPath() {
    return thumbPath;
  }

  public Asset setInfoTag(String infoTag) {
    this.infoTag = infoTag;
    return this;
  }

  public String getInfoTag() {
    return infoTag;
  }

  public boolean isMandatory() {
    return isMandatory;
  }

  public Asset setMandatory(boolean mandatory) {
    isMandatory = mandatory;
    return this;
  }

  /**
   * Returns last modification time of represented file.
   *
   * @return File modification time, or null if there is no local path
   */
  public Long lastModified() {
    // Without a path there is nothing to check, so null is returned instead of a time.
    if (getLocalPath() == null) {
      return null;
    }
    if (localFile == null) {
      // The File is created once and reused until setLocalPath clears it.
      localFile = new File(getLocalPath());
    }
    // java.io.File reports 0 when the file does not exist or cannot be read, so a non-null result
    // does not prove that the file exists.
    return localFile.lastModified();
  }

  @Override
  public String toString() {
    // Output keys follow the SerializedName values unless setGson has installed a differently
    // configured instance.
    return gson.toJson(this);
  }
}
