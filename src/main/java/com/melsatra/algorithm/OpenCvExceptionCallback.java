package com.melsatra.algorithm;

/**
 * OpenCV抛出异常回调
 */
public interface OpenCvExceptionCallback {
    /**
     * level 错误等级
     * funcName 异常对应函数名
     * err 异常信息描述
     * file 异常对应文件名
     * line 异常对应文件行号
     * 基于以上信息快速定位错误
     */
    void onHandleCvException(int level, String funcName, String err, String file, int line);
}
