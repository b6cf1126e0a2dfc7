package com.melsatra.insta360.basecamera.camera;

import com.melsatra.onecamera.MultiPhotoOptions;
import com.melsatra.onecamera.OneDriver;

import java.util.List;

import app.camera.options.OptionsCache;
import app.camera.options.SequentialOptionsFetcher;

/**
 * Sends the option requests of one camera to its driver and caches the answers in OptionsCache,
 * under the camera's serial number.
 */
public abstract class BaseCameraController {

    /** The photo modes whose options fetchAllOptions reads, in order. */
    public static final int[] PHOTO_MODES = {0, 1, 2};

    public interface IFetchOptionsListener {
        void onFetchOptionsResult(int result);
    }

    public interface OptionsFetchCallback {
        void onOptionsFetched(int errorCode, MultiPhotoOptions options);
    }

    protected final OneDriver driver;
    public int sensorMode;

    protected BaseCameraController(OneDriver driver) {
        this.driver = driver;
    }

    public abstract String getSerialNumber();

    /** Fetches the options of one photo mode, caches them and hands them to callback; -1 when closed. */
    public void fetchOptions(int mode, int sensorMode, List list, OptionsFetchCallback callback) {
        if (!driver.isOpen()) {
            callback.onOptionsFetched(-1, null);
            return;
        }
        MultiPhotoOptions options = driver.getPhotographyOptions(mode, list);
        if (OptionsCache.instance == null) {
            OptionsCache.instance = new OptionsCache();
        }
        OptionsCache cache = OptionsCache.instance;
        OptionsCache.OptionsEntry entry = cache.entries.get(getSerialNumber());
        if (entry == null) {
            entry = cache.new OptionsEntry();
            cache.entries.put(getSerialNumber(), entry);
        }
        entry.data.multiPhotoOptions.put(mode, options);
        entry.count++;
        callback.onOptionsFetched(0, options);
    }

    /** Fetches the options of every photo mode one after another, then reports to listener. */
    public void fetchAllOptions(IFetchOptionsListener listener) {
        int[] indexHolder = {0};
        fetchOptions(PHOTO_MODES[0], sensorMode, null,
                new SequentialOptionsFetcher(this, indexHolder, PHOTO_MODES, null, listener));
    }
}
