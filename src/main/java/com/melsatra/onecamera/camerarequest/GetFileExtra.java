/*
 * Carries the single uri of the camera file that a file-extra request concerns.
 */
package com.melsatra.onecamera.camerarequest;

/**
 * 请求属性：文件的附加数据
 */
public class GetFileExtra {
    public String uri;
}
