/*
 * Carries four integer battery readings (level, scale, battery type and power type) as public
 * fields with private setters.
 */
package com.melsatra.onecamera.cameranotification;

public class BatteryStatus {
    /**
     * Kept as raw integers; no ratio against battery_scale is computed here.
     */
    public int battery_level;
    public int battery_scale;
    public int battery_type;
    public int power_type;

    private void setBatteryLevel(int battery_level) {
        this.battery_level = battery_level;
    }

    private void setBatteryScale(int battery_scale) {
        this.battery_scale = battery_scale;
    }

    private void setBatteryType(int battery_type) {
        this.battery_type = battery_type;
    }

    private void setPowerType(int power_type) {
        this.power_type = power_type;
    }

}
