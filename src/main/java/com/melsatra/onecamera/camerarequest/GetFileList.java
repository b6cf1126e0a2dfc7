/*
 * Asks for a window of the file list: start and limit pick the range, and media_type chooses
 * between photos and videos.
 */
package com.melsatra.onecamera.camerarequest;

/**
 * 请求属性(多个文件)
 */
public class GetFileList {
    /**
     * These are plain ints; nothing here rejects a negative start or a zero or negative limit.
     */
    public int start;
    public int limit;//个数
    public int media_type; // photo video

    public GetFileList() {
    }

    public int getLimit() {
        return limit;
    }

    public int getMedia_type() {
        return media_type;
    }

    public int getStart() {
        return start;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setMedia_type(int media_type) {
        this.media_type = media_type;
    }

    public void setStart(int start) {
        this.start = start;
    }
}
