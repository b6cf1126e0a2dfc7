/*
 * Request naming one file type code, structured the same as GetFile.
 */
package com.melsatra.onecamera.camerarequest;

/**
 * 请求属性：文件类型
 */
public class GetFileFinish {
    public int file_type;

    public int getFile_type() {
        return file_type;
    }

    public void setFile_type(int file_type) {
        this.file_type = file_type;
    }
}
