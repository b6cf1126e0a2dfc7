/*
 * Result entry for one trimmed video: JSON text, integer type and name, each set through its own
 * setter.
 */
package com.melsatra.arvbmg.trimjson;

public class VideoResultInfo {
    public String jsonStr;
    public int type;
    public String name;

    public void setJsonStr(String jsonStr) {
        this.jsonStr = jsonStr;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String videoName) {
        this.name = videoName;
    }

    /**
     * Logs only the length of jsonStr, not its content; shows null if jsonStr is
     * null.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("VideoResultInfo{");
        // For a 1200-character jsonStr this prints jsonStr='1200', so the JSON text itself never
        // appears in the string.
        sb.append("jsonStr='").append(jsonStr == null ? "null" : String.valueOf(jsonStr.length())).append("', ");
        sb.append("type=").append(type);
        sb.append(", name='").append(name).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
