/*
 * Attaches typed extra data to the file at a URI; public setters fill it, while the getters are
 * private.
 */
package com.melsatra.onecamera.camerarequest;

public class SetFileExtra {
    public int extra_type;
    /**
     * setData stores the array reference as passed, so later changes the caller makes to that
     * array show through here.
     */
    public byte[] data;
    public String uri;

    public SetFileExtra() {
    }

    private byte[] getData() {
        return data;
    }

    private int getExtra_type() {
        return extra_type;
    }

    private String getUri() {
        return uri;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setExtra_type(int extra_type) {
        this.extra_type = extra_type;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

}
