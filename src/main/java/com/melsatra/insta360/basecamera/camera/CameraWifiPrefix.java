/*
 * Ties each camera model's Wi-Fi network name prefix to its CameraType, so a camera can be
 * identified either from a type string or from the start of its Wi-Fi name. Both lookups walk the
 * constants in declaration order and fall back to UNKNOWN_PREFIX.
 */
package com.melsatra.insta360.basecamera.camera;

public enum CameraWifiPrefix {
    NANOS_PREFIX("Nano S ", CameraType.NANOS),
    AKIKO_PREFIX("ONE R ", CameraType.AKIKO),
    ONERS_PREFIX("ONE RS ", CameraType.ONERS),
    ONEX_PREFIX("ONE X ", CameraType.ONEX),
    ONEX2_PREFIX("ONE X2 ", CameraType.ONEX2),
    GO2_PREFIX("GO2 ", CameraType.GO2),
    DRONE_PREFIX("Sphere ", CameraType.DRONE),
    X3_PREFIX("X3 ", CameraType.X3),
    UNKNOWN_PREFIX("", CameraType.UNKNOWN);
    
    public final CameraType cameraType;
    public final String prefix;

    CameraWifiPrefix(String prefix, CameraType cameraType) {
        this.prefix = prefix;
        this.cameraType = cameraType;
    }

    public static CameraWifiPrefix getCameraWifiPrefixByCameraType(String type) {
        for (CameraWifiPrefix cameraWifiPrefix : values()) {
            // The first constant whose camera type equals the parsed type wins; a type string that
            // matches no constant returns UNKNOWN_PREFIX.
            if (CameraType.getForType(type) == cameraWifiPrefix.cameraType) {
                return cameraWifiPrefix;
            }
        }
        return UNKNOWN_PREFIX;
    }

    // Matches the start of a Wi-Fi name against each prefix, ignoring case
    public static CameraWifiPrefix getCameraWifiPrefixByName(String name) {
        if (name != null) {
            String upperCase = name.toUpperCase();
            for (CameraWifiPrefix cameraWifiPrefix : values()) {
                // Each prefix ends in a space, so "ONE X2 1234" fails "ONE X " at the '2' and
                // matches ONEX2_PREFIX instead.
                if (upperCase.startsWith(cameraWifiPrefix.prefix.toUpperCase())) {
                    return cameraWifiPrefix;
                }
            }
        }
        return UNKNOWN_PREFIX;
    }

    public String getCameraType() {
        return this.cameraType.type;
    }
}
