/*
 * Settings for ShadowBody.init and getShadowCount; init also passes the stabilizer field to native
 * code as its own argument.
 */
package com.melsatra.arvbmg.shandowclone;

import com.melsatra.graphicpath.render.util.Stabilizer;

public class ShadowBodyCfg {

    public int stayTime = 210;//以帧为单位
    public float threh = 0.03f;//计算移动画面的阈值
    public String cacheDir;
    public boolean enableDebug = false;
    public String offset;
    public int minPersonGap = 80;//相连的两个人所占帧的起始时间间隔最少帧数, 以帧为单位
    public Stabilizer stabilizer;
    public int flatImgWidth;//效果图输出宽
    public int flatImgHeight;//效果图输出高
    public boolean inverseEnvenFramgent = false;
}
