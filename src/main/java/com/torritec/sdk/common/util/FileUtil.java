package com.torritec.sdk.common.util;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * File helpers of the SDK: extensions, MIME types and recursive deletes of the media folders.
 */
public final class FileUtil {
    private FileUtil() {
    }

    /** The text after the last dot of the path's last segment (query left out), or "" if none. */
    public static String getFileExtension(String path) {
        if (path == null) {
            return "";
        }
        int query = path.indexOf('?');
        int end = query < 0 ? path.length() : query;
        String name = path.substring(path.lastIndexOf('/', end) + 1, end);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /** The MIME type for the path's extension, or null when it has none or is unknown. */
    public static String getMimeType(String path) {
        String extension = getFileExtension(path).toLowerCase(Locale.ROOT);
        if (extension.isEmpty()) {
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    /** Deletes the file, or the folder with all it holds. */
    public static boolean deleteAllRecursively(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAllRecursively(child);
            }
        }
        return file.delete();
    }

    /** Deletes the empty folders under the folder, and the folder itself once it is empty. */
    public static void deleteEmptyRecursively(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteEmptyRecursively(child);
            }
        }
        children = dir.listFiles();
        if (children == null || children.length == 0) {
            dir.delete();
        }
    }
}
