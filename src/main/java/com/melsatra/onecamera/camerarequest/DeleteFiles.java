package com.melsatra.onecamera.camerarequest;

import java.util.List;

/**
 * 请求属性：要删除的文件
 */
public class DeleteFiles {
    /**
     * The camera paths of the files to delete.
     */
    public List<String> uri;
}
