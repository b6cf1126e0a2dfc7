/*
 * Lazily creates one OkHttpClient shared by all callers; the volatile field with double-checked
 * locking lets concurrent first calls build only one.
 */
package com.torritec.sdk.api;

import okhttp3.OkHttpClient;

public class SpinHttpClient {
    private static volatile OkHttpClient instance;
    public static OkHttpClient getInstance() {
        if (instance == null) {
            synchronized (SpinHttpClient.class) {
                if (instance == null) {
                    instance = new OkHttpClient();
                }
            }
        }
        return instance;
    }
}
