package com.melsatra.insta360.basecamera.camera;

/**
 * The camera models, each with the type name that the camera reports.
 */
public enum CameraType {
    NANOS("Insta360 Nano S"),
    AKIKO("Insta360 ONE"),
    ONERS("Insta360 OneRS"),
    ONEX("Insta360 OneX"),
    ONEX2("Insta360 OneX2"),
    GO2("Insta360 Go 2"),
    DRONE("Insta360 Sphere"),
    X3("Insta360 X3"),
    UNKNOWN("");

    public final String type;

    CameraType(String type) {
        this.type = type;
    }

    /** The model whose type name matches, ignoring case; UNKNOWN for null or no match. */
    public static CameraType getForType(String type) {
        for (CameraType cameraType : values()) {
            if (cameraType != UNKNOWN && cameraType.type.equalsIgnoreCase(type)) {
                return cameraType;
            }
        }
        return UNKNOWN;
    }
}
