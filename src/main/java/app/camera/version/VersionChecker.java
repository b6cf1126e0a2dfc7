package app.camera.version;

import android.text.TextUtils;

import com.melsatra.insta360.basecamera.log.CameraLogger;

/**
 * A tool to compare versions.
 */
public final class VersionChecker {

    public static final CameraLogger logger = CameraLogger.getLogger(VersionChecker.class);

    /**
     * Compare two versions (v2.4.1 vs v1.2.3), return the result
     *
     * @param newVersion new version
     * @param oldVersion old version
     * @return 1, 0, -1 corresponding to three comparison results: greater, equal,  and less than
     */
    public static int compareVersions(String newVersion, String oldVersion) {
        // An empty new version always ranks lower, even when the old version is also empty.
        if (TextUtils.isEmpty(newVersion) || newVersion.length() <= 0) {
            logger.d("newVersion invalid");
            return -1;
        }
        // A valid new version always outranks an empty old one.
        if (TextUtils.isEmpty(oldVersion) || oldVersion.length() <= 0) {
            logger.d("oldVersion invalid");
            return 1;
        }
        VersionComparator versionComparator = new VersionComparator();
        // This expects three components, so "v2.4.1" compares as 2, 4, 1.
        versionComparator.componentCount = 3;
        return versionComparator.compare(newVersion, oldVersion);
    }

}
