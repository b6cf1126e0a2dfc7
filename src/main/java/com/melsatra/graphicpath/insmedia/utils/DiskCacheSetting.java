/*
 * Native controls for the on-disk cache; each call takes a category id so that it acts on one
 * cache partition only.
 */
package com.melsatra.graphicpath.insmedia.utils;

public class DiskCacheSetting {
    /**
     * FileDownloader's two-argument constructor passes 0, this default category.
     */
    public static final int kCategoryDefault = 0;
    public static final int kCategoryBgm = 1;
    public static final int kCategoryExtraInfo = 2;

    public static native void RemoveLocalCache(String url, int category, String outputFilePath, boolean removeFileCache);

    public static native void SetSingleFileSizeLimit(int category, long size);

    public static native void SetDirectorySizeLimit(int category, long size);
}
