package com.melsatra.sdkmedia.work;

import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One media work: the files (camera URLs or local paths) of one capture.
 */
public class WorkWrapper {

    /** Three or more exposure-bracketed files make an HDR photo. */
    public static final int HDR_MIN_FILES = 3;

    private final String[] urls;
    private BitmapFactory.Options bounds;

    public WorkWrapper(String url) {
        this(new String[]{url});
    }

    public WorkWrapper(String[] urls) {
        this.urls = urls;
    }

    private static String extension(String url) {
        int dot = url.lastIndexOf('.');
        return dot < 0 ? "" : url.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    public boolean isPhoto() {
        String ext = extension(urls[0]);
        return ext.equals("jpg") || ext.equals("jpeg") || ext.equals("insp") || ext.equals("dng");
    }

    public boolean isHDRPhoto() {
        return isPhoto() && urls.length >= HDR_MIN_FILES;
    }

    /** A panorama is twice as wide as it is high. */
    public boolean isPanoramaFile() {
        return getHeight() > 0 && getWidth() == 2 * getHeight();
    }

    /** A single photo can be turned into a PureShot. */
    public boolean supportPureShot() {
        return isPhoto() && urls.length == 1;
    }

    /** The image size, read from the first file's header (local path or URL); 0 when unreadable. */
    private synchronized BitmapFactory.Options bounds() {
        if (bounds == null) {
            bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            if (urls[0].startsWith("http")) {
                try (InputStream in = new URL(urls[0]).openStream()) {
                    BitmapFactory.decodeStream(in, null, bounds);
                } catch (Exception ignored) {
                }
            } else {
                byte[] bytes = readFile(urls[0]);
                if (bytes != null) BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
            }
        }
        return bounds;
    }

    /** The bytes of a local file, or null when it can't be read. */
    public static byte[] readFile(String path) {
        try {
            return java.nio.file.Files.readAllBytes(new java.io.File(path).toPath());
        } catch (Exception e) {
            return null;
        }
    }

    /** Decodes a local image file; null when it can't be read or decoded. */
    public static android.graphics.Bitmap decodeFile(String path) {
        byte[] bytes = readFile(path);
        return bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public int getWidth() {
        return Math.max(0, bounds().outWidth);
    }

    public int getHeight() {
        return Math.max(0, bounds().outHeight);
    }

    /** The work's files; raw (DNG) files only when withRaw. */
    public String[] getUrls(boolean withRaw) {
        List<String> list = new ArrayList<>();
        for (String url : urls) {
            if (withRaw || !extension(url).equals("dng")) list.add(url);
        }
        return list.toArray(new String[0]);
    }

    /** Every file of the work, raw ones included, as the camera deletes them. */
    public String[] getUrlsForDelete() {
        return urls.clone();
    }
}
