// A plain stand-in for Adobe Experience Platform Mobile's util.StringUtils (the SDK is served by no
// registry here), written for this build.
package com.adobe.marketing.mobile.util;

public final class StringUtils {
    private StringUtils() {}

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
