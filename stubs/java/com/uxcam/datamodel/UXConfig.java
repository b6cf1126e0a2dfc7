// A plain stand-in for the UXCam SDK (served by no registry here), written for this build: it
// records what the app hands it and sends nothing.
package com.uxcam.datamodel;

import java.util.ArrayList;
import java.util.List;

public final class UXConfig {
    public final String appKey;
    public final List<Object> occlusions;
    public final boolean automaticScreenNameTagging;

    private UXConfig(Builder builder) {
        appKey = builder.appKey;
        occlusions = builder.occlusions;
        automaticScreenNameTagging = builder.automaticScreenNameTagging;
    }

    public static final class Builder {
        private final String appKey;
        private final List<Object> occlusions = new ArrayList<>();
        private boolean automaticScreenNameTagging;

        public Builder(String appKey) {
            this.appKey = appKey;
        }

        public Builder occlude(List<?> occlusionList) {
            for (Object occlusion : occlusionList) if (occlusion != null) occlusions.add(occlusion);
            return this;
        }

        public Builder setAutomaticScreenNameTaggingEnabled(boolean enabled) {
            automaticScreenNameTagging = enabled;
            return this;
        }

        public UXConfig build() {
            return new UXConfig(this);
        }
    }
}
