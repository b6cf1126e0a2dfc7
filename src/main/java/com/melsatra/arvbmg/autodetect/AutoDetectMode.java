/*
 * Integer constants that select the tracking mode: 0 for KLT tracking, 1 for keypoint matching.
 */
package com.melsatra.arvbmg.autodetect;

public class AutoDetectMode {
  public static final int KLTTracking = 0;  //适合低纹理场景；出现大幅度遮挡物会导致一直显示不出来
  public static final int KeyPointMatching = 1; // 特征点匹配，适合高纹理、遮挡物多、相机多V字运动等场景；纯色墙面等低纹理场景出现低抖现象
}
