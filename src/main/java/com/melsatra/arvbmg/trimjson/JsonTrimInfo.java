/*
 * Public fields describing one JSON trim: its source, time window and integer type code.
 */
package com.melsatra.arvbmg.trimjson;

public class JsonTrimInfo {
    public String name;
    public String jsonPath;
    public String jsonStr;
    public long trimStartTime;
    public long trimEndTime;
    public int jsonTrimType;
}
