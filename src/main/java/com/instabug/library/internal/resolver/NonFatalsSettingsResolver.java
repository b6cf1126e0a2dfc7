/*
 * Lazily created singleton that parses the stored non-fatals feature settings JSON. It caches the
 * result in a volatile field so every caller of loadSettings sees the latest successful load.
 */
package com.instabug.library.internal.resolver;

import com.instabug.library.diagnostics.nonfatals.settings.NonFatalsSettings;
import com.instabug.library.settings.SettingsManager;
import com.instabug.library.util.InstabugSDKLogger;

import org.json.JSONObject;

public final class NonFatalsSettingsResolver {

    public static NonFatalsSettingsResolver instance = null;
    public volatile NonFatalsSettings settings = null;

    public static synchronized NonFatalsSettingsResolver getInstance() {
        if (instance == null) {
            instance = new NonFatalsSettingsResolver();
        }
        return instance;
    }

    public final NonFatalsSettings loadSettings() {
        try {
            String settingsString = SettingsManager.getInstance().getNonFatalsFeatureSettings();
            // A missing settings string leaves the cached value untouched.
            if (settingsString != null) {
                NonFatalsSettings settings = new NonFatalsSettings();
                settings.load(new JSONObject(settingsString));
                // Assigned only after load succeeds, so a JSON parse failure keeps the previous
                // settings.
                this.settings = settings;
            }
        } catch (Exception e) {
            InstabugSDKLogger.e("IBG-Core", "Something went wrong while getting NonFatals settings", e);
        }
        // Returns the cached settings, which stay null until a load succeeds.
        return settings;
    }

}
