/*
 * The nested type keeps a track type, a key and an index array in final fields; the array is
 * stored as passed, so later changes to it show through.
 */
package app.media.export;

import com.melsatra.insta360.basemedia.log.MediaLogger;

public final class TrackSpecs {

  public static final MediaLogger LOG = MediaLogger.getLogger(TrackSpecs.class);

  public static final class TrackSpec {

    public final int trackType;
    public final String key;
    public final int[] indices;

    public TrackSpec(int type, String keyVal, int[] indicesVal) {
      this.trackType = type;
      this.key = keyVal;
      this.indices = indicesVal;
    }
  }
}
