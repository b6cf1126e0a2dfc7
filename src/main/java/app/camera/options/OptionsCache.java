/*
 * Holds option entries by string key in one HashMap. Each entry has a counter and a holder of four
 * maps (extras, plus multi-photo, photo and timelapse options keyed by int). The inner classes are
 * not static, so creating one needs an enclosing OptionsCache.
 */
package app.camera.options;

import com.melsatra.onecamera.MultiPhotoOptions;
import com.melsatra.onecamera.PhotoOptions;
import com.melsatra.onecamera.camerarequest.TimelapseOptionsInfo;

import java.util.HashMap;

public final class OptionsCache
{
    public static OptionsCache instance;

    public final HashMap<String, OptionsEntry> entries =
        new   HashMap<> ();

    public final class OptionsHolder
    {
        public HashMap<String, Object>
        extras;

        public HashMap<Integer, MultiPhotoOptions>
        multiPhotoOptions;

        public HashMap<Integer, PhotoOptions>
        photoOptions;

        public HashMap<Integer, TimelapseOptionsInfo>
        timelapseOptions;

        /**
         * Returns null when no options are stored under that int.
         */
        public final MultiPhotoOptions
        getMultiPhotoOptions (int which)
        { return this .multiPhotoOptions .get(which); }
    }

    public final class OptionsEntry
    {
        public int count = 0;

        public final OptionsHolder
        data = new OptionsHolder ();

        /**
         * A new entry starts with four empty maps, so lookups on a fresh entry return null rather
         * than throwing.
         */
        public OptionsEntry ()
        {
            this .data.extras = new HashMap<> ();
            this .data.multiPhotoOptions = new HashMap<> ();
            this .data.photoOptions = new HashMap<> ();
            this .data.timelapseOptions = new HashMap<> ();
        }
    }
}
