/*
 * Public tunable settings for overtaking-event detection: time limits in milliseconds, a minimum
 * target area ratio, render-time estimation factors, a filter angle range, frame size, and debug
 * and cache options.
 */
package com.melsatra.arvbmg.bigboom.passby;

public class OvertakingEventCfg {

    public long maxTotalMs = 20000;     //算法整体预估输出的最大总时间（单位ms）

    public double minAreaRatio = 0.01;  //目标占比过小的阈值(比如取值0.01，表示目标的矩形框占据全屏面积的1%则认为过小)

    public double benchmarkTime = 1.26;     //用于计算超慢镜头预估渲染时间的basetime

    public int maxTimeMultiple = 4;     //慢动作触发的预估渲染时长与video时长的最大倍数关系

    public long minBeforePassing = 200; //在超车时间点（t1:已经超过车）之前的最小间隔（单位ms）

    public long minAfterPassing = 100;  //在超车时间点（t2：还没超过车）之后的最小间隔（单位ms）

    public int width = 640;

    public int height = 320;

    /**
     * Lower bound paired with maxFilterAngle; the defaults span 75 to 115.
     */
    public float minFilterAngle = 75.F;

    public float maxFilterAngle = 115.F;

    public boolean enableDebug = false;

    public String cacheDir;
}
