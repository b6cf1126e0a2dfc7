/*
 * Holds Wi-Fi settings (SSID, password, channel code and mode code) with private fields, and
 * toString builds a readable summary of them.
 */
package com.melsatra.onecamera.camerarequest;

public class WifiInfo {
    private int channel;
    private int mode;
    private String pwd;
    private String ssid;

    public WifiInfo() {
    }

    public int getChannel() {
        return channel;
    }

    public int getMode() {
        return mode;
    }

    public String getPwd() {
        return pwd;
    }

    public String getSsid() {
        return ssid;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    @Override
    public String toString() {
        // Channel 0 prints as 2.4G and any other value as 5G; mode 0 prints AP, 1 prints sta and
        // anything else prints p2p. For example, channel 3 with mode 2 gives channel=5G, mode=p2p.
        return new StringBuilder("WifiInfo{ssid=").append(this.ssid).append(", pwd=").append(this.pwd).append(", channel=").append(this.channel == 0 ? "2.4G" : "5G").append(", mode=").append(this.mode == 0 ? "AP" : 1 == this.mode ? "sta" : "p2p").toString();
    }
}
