/*
 * Holds model, anchor and cache paths, a stabilizer, a threshold and output image size; none are
 * checked here.
 */
package com.melsatra.arvbmg.shandowclone;

import com.melsatra.graphicpath.render.util.Stabilizer;

public class ShandowCloneCfg {
    public String modelPath;
    public String anchorFilePath;
    public Stabilizer stabilizer;
    public String cacheDir;
    public String offset;
    public float thickThr;// 大于这个阈值，计算影子.
    public int flatImgWidth;//效果图输出宽
    public int flatImgHeight;//效果图输出高

}
