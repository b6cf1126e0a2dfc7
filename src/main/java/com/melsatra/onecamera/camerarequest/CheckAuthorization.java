/*
 * Carries a unique id string; it has only a getter, so callers fill the public field directly.
 */
package com.melsatra.onecamera.camerarequest;

public class CheckAuthorization {
    public String uniqueId;

    public String getUniqueId() {
        return uniqueId;
    }
}
