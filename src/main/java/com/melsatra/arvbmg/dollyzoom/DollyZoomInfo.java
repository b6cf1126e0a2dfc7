package com.melsatra.arvbmg.dollyzoom;

public class DollyZoomInfo {
    public float maxFov;
    public float minFov;
    // 0:自由选择 1:跟踪人脸 2:跟踪全身
    public int mode;              // DollyMode
    // 是否为跟踪模式 1:固定屏幕坐标 2:跟踪
    public int trackType;         // DollyTrackMode
    // 分析帧间隔
    public int interval = 1;
    // 相对屏幕坐标[0~1]
    public double screenX = 0.5;
    public double screenY = 0.5;
    // 离屏渲染宽高
    public int offscreenWidth;
    public int offscreenHeight;
    // 第一帧图片大小
    public int firstWidth = 1440;
    public int firstHeight = 800;
    //cfgFile detectorPath modelPath firstFramePath
    public String cfgFile;
    public String detectorPath;
    public String modelPath;
    public String firstFramePath;

    public float currentFov;
}
