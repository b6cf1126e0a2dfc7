package com.melsatra.arvbmg.dollyzoom;

/**
 * The ordinals 0, 1, 2 come from declaration order and match the mode codes in DollyZoomInfo.
 */
public enum DollyMode {
    // 0 - 自由选择
    FREECHOICE,
    // 1 - 跟踪人脸
    FACE,
    // 2 - 跟踪全身
    PERSON
};
