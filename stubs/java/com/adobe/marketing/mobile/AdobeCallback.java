// A plain stand-in for Adobe Experience Platform Mobile's AdobeCallback (the SDK is served by no
// registry here), written for this build.
package com.adobe.marketing.mobile;

public interface AdobeCallback<T> {
    void call(T value);
}
