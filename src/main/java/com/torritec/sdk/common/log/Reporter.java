/*
 * Contract for a logging and crash-reporting backend covering user identity, on/off switching,
 * messages, exceptions and custom key-value tags.
 */
package com.torritec.sdk.common.log;

public interface Reporter {

    void setUserId(String userId);
    void turnOn();
    void turnOff();
    void log(String message);
    void logException(Throwable throwable);
    void setCustomKey(String key, String value);
    void enableBugReporting(boolean enabled);
}
