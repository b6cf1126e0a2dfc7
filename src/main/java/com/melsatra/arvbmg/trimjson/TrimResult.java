/*
 * Holds the list of VideoResultInfo entries from a trim; the setter stores the list reference as
 * given.
 */
package com.melsatra.arvbmg.trimjson;

import java.util.List;

public class TrimResult {
    public List<VideoResultInfo> videoResultInfos;

    public void setVideoResultInfos(List<VideoResultInfo> videoResultInfos){
        this.videoResultInfos = videoResultInfos;
    }
}
