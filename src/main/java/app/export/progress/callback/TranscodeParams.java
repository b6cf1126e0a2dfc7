/*
 * Holds mutable transcode settings: source paths, output size, rotation, bitrate scale, frame
 * rate, time scales and a scale factor.
 */
package app.export.progress.callback;

import app.player.viewport.ControllerHolder;

import net.ypresto.androidtranscoder.engine.TranscodeInfo;

public final class TranscodeParams {
   public String sourcePath;
   public String[] sourcePaths;
   public int width;
   public int height;
   public int rotation;
   /**
    * Starts as one element holding 0.0; the reference is final, but the element can change.
    */
   public final double[] samplePoints = new double[]{0.0D};
   public double bitrateScale;
   public double frameRate;
   public final double[] timestamps = new double[]{0.0D};
   public TranscodeInfo.TimeScale[] timeScales;
   public ControllerHolder duration;
   public double scale;

   @Deprecated
   public TranscodeParams() {
   }

}
