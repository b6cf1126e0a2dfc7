package com.torritec.sdk.data;

public final class R {
    private R() {}
}
