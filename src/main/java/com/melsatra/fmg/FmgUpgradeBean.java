/*
 * Holds one upgrade request: the merged firmware bytes, their two halves as split by
 * FmgByteUtils.splitFirmware, and running byte counts uploaded for each half. Callers add to a
 * counter as chunks are sent and read it back to track progress. The arrays are stored and
 * returned here without copying.
 */
package com.melsatra.fmg;

import com.melsatra.fmg.fmgparser.FmgByteUtils;

import java.util.ArrayList;

public class FmgUpgradeBean {

    private final long mRequestId;
    private final byte[] mOriginalOTAFileData;
    private final byte[] mPtzOTAFileData;
    private final byte[] mHandleOTAFileData;
    /**
     * Both counters start at 0 and grow only through the add methods. They are never checked
     * against the length of their half.
     */
    private int mUploadedPtzOTADataSize;
    private int mUploadedHandleOTADataSize;

    public FmgUpgradeBean(long requestId, byte[] mergedData) {
        this.mRequestId = requestId;
        this.mOriginalOTAFileData = mergedData;
        ArrayList<byte[]> splitData = FmgByteUtils.splitFirmware(mergedData);
        // Only an exact two-part split is accepted, with part 0 as ptz and part 1 as handle. A
        // null result or any other count leaves both halves null, so their getters can return
        // null.
        if (splitData != null && splitData.size() == 2) {
            this.mPtzOTAFileData = splitData.get(0);
            this.mHandleOTAFileData = splitData.get(1);
        } else {
            this.mPtzOTAFileData = null;
            this.mHandleOTAFileData = null;
        }
    }

    public void addUploadedPtzOTADataSize(int size) {
        mUploadedPtzOTADataSize += size;
    }

    public void addUploadedHandleOTADataSize(int size) {
        mUploadedHandleOTADataSize += size;
    }

    public int getUploadedPtzOTADataSize() {
        return mUploadedPtzOTADataSize;
    }

    public int getUploadedHandleOTADataSize() {
        return mUploadedHandleOTADataSize;
    }

    public long getRequestId() {
        return mRequestId;
    }

    public byte[] getOriginalOTAFileData() {
        return mOriginalOTAFileData;
    }

    public byte[] getPtzOTAFileData() {
        return mPtzOTAFileData;
    }

    public byte[] getHandleOTAFileData() {
        return mHandleOTAFileData;
    }
}
