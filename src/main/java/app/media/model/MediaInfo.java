/*
 * Groups media attributes as public mutable fields, each starting as null. Boxed types let null
 * mark a value that was never set, apart from zero or false. Readers must check for null before
 * unboxing, because unboxing a null throws NullPointerException.
 */
package app.media.model;

import app.timemap.ordering.OrderedItem;
import app.gps.state.GpsState;

/**
 * A holder for media information.
 */
public final class MediaInfo {

    public String title = null;
    public String path = null;
    public String type = null;
    public Integer width = null;
    public Integer height = null;
    public Integer bitrate = null;
    public Integer frameRate = null;
    public Integer duration = null;
    public Integer sampleRate = null;
    public Boolean enabled = null;
    public Boolean hasAudio = null;
    public String codec = null;
    public GpsState marker = null;
    public OrderedItem holder = null;
    public Float ratio = null;
    public Integer rotation = null;
    public Double latitude = null;
    public Long timestamp = null;
    public Boolean muted = null;
    public Integer orientation = null;
    public Integer channels = null;
    public String location = null;
    public Boolean locked = null;
    public Integer quality = null;
    public Double longitude = null;
    public int[] offsets = null;
}
