/*
 * Wraps a native downloader that fetches a URL into an output directory, optionally through a
 * category-keyed disk cache. Each constructor first builds the native object, then passes its
 * handle to NativeObjectRef, then calls setupCallback. After that, native events can reach the
 * private onNotify, which forwards them to the current Notifier. Events that arrive before
 * setNotifier is called are dropped, so set the notifier before start. The Java fields only keep
 * copies of the constructor arguments.
 */
package com.melsatra.graphicpath.insmedia.utils;

import com.melsatra.graphicpath.insmedia.InsMediaLibsLoader;
import com.melsatra.insbase.nativeref.NativeObjectRef;

public class FileDownloader extends NativeObjectRef {

    static {
        InsMediaLibsLoader.load();
    }

    public interface Notifier {
        void onNotify(FileDownloader downloader, int type, int statusCode, long nativeAssistValue);
    }

    /**
     * The type codes that arrive as the first argument of onNotify.
     */
    public class NotifyType {
        public static final int None = 0;
        public static final int ProgressUpdate = 10;
        public static final int Interrupted = 11;
        public static final int Completed = 12;
        public static final int UrlError = 102;
        public static final int WriteError = 101;
        public static final int ReadError = 100;
    }

    private static native long createNativeWrap(String url, String outputDirectory, String cacheDirectory, int cacheCategory, long networkId);

    private native void setupCallback();

    public native void start();

    public native void interrupt();

    /**
     * Has no Java caller in this class. Reading mNotifier once into a local keeps a concurrent
     * setNotifier(null) from causing a NullPointerException between the check and the call.
     */
    private void onNotify(int type, int arg1, long arg2) {
        Notifier notifier = mNotifier;
        if (notifier != null) {
            notifier.onNotify(this, type, arg1, arg2);
        }
    }

    public native String getOutputFileName();

    private String mUrl;
    private String mOutputDir;
    private String mCacheDir;
    private int mCacheCategory;
    private long mNetworkId;
    private Notifier mNotifier;

    public FileDownloader(String url, String outputDir) {
        // With no cache, it passes an empty cache directory, category 0, and Integer.MIN_VALUE as
        // the network id; the four-argument form passes the same network id.
        this(createNativeWrap(url, outputDir, "", 0, Integer.MIN_VALUE));
        setupCallback();
        mUrl = url;
        mOutputDir = outputDir;
    }

    public FileDownloader(String url, String outputDir, String cacheDir, int cacheCategory) {
        this(createNativeWrap(url, outputDir, cacheDir, cacheCategory, Integer.MIN_VALUE));
        setupCallback();
        mUrl = url;
        mOutputDir = outputDir;
        mCacheDir = cacheDir;
        mCacheCategory = cacheCategory;
    }

    public FileDownloader(String url, String outputDir, String cacheDir, int cacheCategory, long networkId) {
        this(createNativeWrap(url, outputDir, cacheDir, cacheCategory, networkId));
        setupCallback();
        mUrl = url;
        mOutputDir = outputDir;
        mCacheDir = cacheDir;
        mCacheCategory = cacheCategory;
        mNetworkId = networkId;
    }

    /**
     * The public constructors chain here so that createNativeWrap runs before super receives the
     * handle.
     */
    private FileDownloader(long handle) {
        super(handle, "FileDownloader");
    }

    public void setNotifier(Notifier notifier) {
        mNotifier = notifier;
    }
}
