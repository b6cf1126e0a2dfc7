/*
 * Extracts the audio track from one or more input videos into one output file, using a native
 * object created in the constructor. extractorAudioFromVideo hands the config with the input and
 * output URLs to native code and returns an ErrorCode value. stopExtractor stops the native work
 * and marks the object as released.
 */
package com.melsatra.algorithm;

import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;

public class AudioExtractor extends BMGNativeObjectRef {

    /**
     * Set only by stopExtractor and read by finalize.
     */
    private boolean isRelease = false;

    public AudioExtractor() {
        super(nativeCreateObj(),"AudioExtractor");
    }

    public static class ExtractAudioConfig{
        public String[] inputVideoUrls;
        public String outAudioUrl;
    }

    public static class ErrorCode{
        public final static int SUCCESS = 0;
        /**
         * All failures are negative values from -5001 to -5007.
         */
        public final static int ERROR_INPUT_EMPTY = -5001;
        public final static int ERROR_LOAD_MEDIA = -5002;
        public final static int ERROR_READ_MEDIA = -5003;
        public final static int ERROR_WRITE_MEDIA = -5004;
        public final static int ERROR_WRITE_FINISH = -5005;
        public final static int ERROR_NO_AUDIO_TRACK = -5006;
        public final static int ERROR_OUTPUT_EMPTY = -5007;

    }

    public native String testCodec();

    private native static long nativeCreateObj();

    private native int nativeExtractorAudioFromVideo(ExtractAudioConfig config);

    public int extractorAudioFromVideo(ExtractAudioConfig config) {
        return nativeExtractorAudioFromVideo(config);
    }

    private native void nativeStop();

    public void stopExtractor() {
        nativeStop();
        isRelease = true;
    }

    @Override
    public void finalize() throws Throwable {
        // Once the object is stopped, finalize returns without calling the inherited finalize.
        if (isRelease){
            return;
        }
        super.finalize();
    }

}
