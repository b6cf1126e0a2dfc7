/*
 * Holds a private static MediaLogger created for this class.
 */
package app.export.util;

import com.melsatra.insta360.basemedia.log.MediaLogger;

public final class ExifWriterLogHolder {

    private static final MediaLogger logger = MediaLogger.getLogger(ExifWriterLogHolder.class);
}
