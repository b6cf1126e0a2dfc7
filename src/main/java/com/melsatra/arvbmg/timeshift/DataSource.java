/*
 * Plain data bundle for one source video: its identifier, duration, speed items, forward model
 * states, and lists of saliency, symmetric and upview sections. Sections wraps a list of Section,
 * each of which holds model states.
 */
package com.melsatra.arvbmg.timeshift;

import com.melsatra.algorithm.VideoSpeedParseUtil;
import com.melsatra.arvbmg.common.ModelState;

import java.util.List;

public class DataSource {
    public List<ModelState> forward;
    public List<Section> saliencies;
    public VideoSpeedParseUtil.SpeedItem[] speedItems;
    public double srcVideoDuration;
    public List<Section> symmetrics;
    public List<Section> upviews;
    public String videoIdentifier;

    public static class Section {
        public List<ModelState> modelStates;
    }

    public static class Sections {
        public List<Section> sections;
    }
}
