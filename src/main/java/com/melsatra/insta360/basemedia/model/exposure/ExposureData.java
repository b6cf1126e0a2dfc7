/*
 * Decodes a little-endian byte array into a list of timestamped shutter-speed samples.
 */
package com.melsatra.insta360.basemedia.model.exposure;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class ExposureData {

    public long timestamp;
    public double shutterSpeeds;

    /**
     * Each record reads an 8-byte long then an 8-byte double, so 48 bytes with length 16 yield
     * three samples. A null array gives an empty list, and a length of zero throws on the
     * division.
     */
    public static List<ExposureData> ByteArray2ExposureData(byte[] bytes, int length) {
        List<ExposureData> exposureDatas = new ArrayList<>();
        if (bytes == null) return exposureDatas;
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        int count = bytes.length / length;
        for (int i = 0; i < count; i++) {
            ExposureData exposureData = new ExposureData();
            exposureData.timestamp = buffer.getLong();
            exposureData.shutterSpeeds = buffer.getDouble();
            exposureDatas.add(exposureData);
        }
        return exposureDatas;
    }
}
