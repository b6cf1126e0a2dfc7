/*
 * Supplies a public static MediaLogger tagged with this class for shared use.
 */
package app.export.util;

import com.melsatra.insta360.basemedia.log.MediaLogger;

public final class ExportUtilLogHolder {

    public static final MediaLogger logger = MediaLogger.getLogger(ExportUtilLogHolder.class);
}
