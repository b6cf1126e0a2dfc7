/*
 * Export settings with only an integer mode, 0 unless set.
 */
package com.melsatra.arvbmg.shandowclone;

public class ShandowCloneExportInfo {
    public int mode;


}
