package com.torritec.sdk.common.photo;

public enum FilterType {
    CONTRAST, SHARPEN, GAMMA, BRIGHTNESS, SATURATION, EXPOSURE
}
