/*
 * Opens the image at the given path and parses it; if parsing fails, it logs and returns before
 * writing anything. Otherwise it sets the GPS tags, with every sign moved into a reference tag,
 * and saves the asset. toExifRational supplies the unsigned degree, minute and second text for
 * latitude and longitude.
 */
package app.export.util;

import app.media.util.LockedImageAsset;

import com.melsatra.insta360.basemedia.log.MediaLogger;

import java.util.Locale;

import kotlin.collections.SetsKt__SetsKt;

/**
 * Writes GPS coordinates and altitude into an image's EXIF metadata.
 */
public final class ExifGpsWriter {

    public static final MediaLogger logger = MediaLogger.getLogger(ExifGpsWriter.class);

    public static void writeGpsTags(String filePath, double latitude, double longitude, double altitudeMeters) {
        LockedImageAsset asset = SetsKt__SetsKt.IL1Iii(filePath);
        // On a failed parse the exception is only logged, never thrown, and the file is left
        // unsaved.
        if (!asset.parse(256)) {
            RuntimeException e = new RuntimeException("asset parse fail");
            logger.t(e);
            return;
        }
        asset.setExifMetadata("Exif.GPSInfo.GPSProcessingMethod", "65 83 67 73 73 0 0 0 72 89 66 82 73 68 45 70 73 88");
        asset.setExifMetadata("Exif.GPSInfo.GPSVersionID", "2 2 0 0");
        asset.setExifMetadata("Exif.GPSInfo.GPSLatitude", toExifRational(latitude));
        // Exactly zero counts as north; the magnitude comes from toExifRational, which drops the
        // sign.
        asset.setExifMetadata("Exif.GPSInfo.GPSLatitudeRef", latitude >= 0.0 ? "N" : "S");
        asset.setExifMetadata("Exif.GPSInfo.GPSLongitude", toExifRational(longitude));
        // Exactly zero counts as east, by the same rule as latitude.
        asset.setExifMetadata("Exif.GPSInfo.GPSLongitudeRef", longitude >= 0.0 ? "E" : "W");
        // The altitude value is unsigned; the sign is carried by GPSAltitudeRef.
        asset.setExifMetadata("Exif.GPSInfo.GPSAltitude", String.format(Locale.US, "%d/100", Integer.valueOf((int) Math.round(100.0 * Math.abs(altitudeMeters)))));
        // For example, -12.34 m is written as 1234/100 with ref 1; zero or higher gives ref 0.
        asset.setExifMetadata("Exif.GPSInfo.GPSAltitudeRef", altitudeMeters < 0.0 ? "1" : "0");
        asset.save();
    }

    public static String toExifRational(double value) {
        // The sign is dropped here because writeGpsTags carries it in the Ref tags.
        if (value < 0.0) {
            value = -value;
        }
        int degrees = (int) Math.floor(value);
        double minutesFraction = (value - (double) degrees) * 60.0;
        int minutes = (int) Math.floor(minutesFraction);
        double secondsFraction = (minutesFraction - (double) minutes) * 60.0 * 100.0;
        // Seconds are floored to hundredths, not rounded: 10.015625 gives 10 degrees, 0.9375
        // minutes so 0, then 56.25 s, producing "10/1 0/1 5625/100".
        int seconds = (int) Math.floor(secondsFraction);
        // Uses a fixed locale so the digits are always written as ASCII.
        return String.format(Locale.US, "%d/1 %d/1 %d/100", degrees, minutes, seconds);
    }
}
