/*
 * Pairs an integer result code with a Bundle of extras in a plain holder whose fields are public
 * and mutable.
 */
package com.torritec.sdk.common.model;

import android.os.Bundle;

public class ResultInfo {
    public Bundle extras;
    public int resultCode;

    public ResultInfo(int resultCode, Bundle extras) {
        this.resultCode = resultCode;
        this.extras = extras;
    }
}
