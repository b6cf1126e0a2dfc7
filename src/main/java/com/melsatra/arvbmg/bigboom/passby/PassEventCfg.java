package com.melsatra.arvbmg.bigboom.passby;

public class PassEventCfg {
    /**
     *  从前往后计算追车角度阈值
     *  当前帧的角度*全局帧总数*frameRate > totalTime * passAngleBegin + minAfterPassing
     *  则判定已经开始追车
     */
    public float passAngleBegin = 30.F;

    /**
     *  从后往前计算追车角度阈值
     *  当前帧的角度*全局帧总数*frameRate < totalTime * passAngleEnd - minBeforePassing
     *  则判定已经结束追车
     */
    public float passAngleEnd = 30.F;
}
