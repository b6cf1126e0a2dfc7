/*
 * Builds the manufacturer-specific data of an iBeacon-style advertisement from a UUID and a power
 * level, and holds a BluetoothLeAdvertiser handed in by its owner. The static builder packs a
 * 23-byte payload and wraps it in AdvertiseData.
 */
package com.clj.fastble.advertising;

import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.BluetoothLeAdvertiser;

import com.clj.fastble.utils.BleLog;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public final class AdvertiseManager {
    public final BluetoothLeAdvertiser mBluetoothLeAdvertiser;

    public AdvertiseManager(BluetoothLeAdvertiser advertiser) {
        mBluetoothLeAdvertiser = advertiser;
    }

    /**
     * 构建 IBeacon 广播数据
     */
    public static AdvertiseData createIBeaconAdvertiseData(int cameraType, UUID deviceUUID, byte powerLevel) {
        // Splitting on the empty pattern gives one string per hex digit of the 32-digit dashless
        // UUID. Some Java versions add a leading empty string, which the loop start skips.
        List<String> uuidStr = Arrays.asList(deviceUUID.toString().replaceAll("-", "").toLowerCase().split(""));
        byte[] bytes = new byte[16];
        int index = 0;
        for (int i = uuidStr.get(0).isEmpty() ? 1 : 0; i < uuidStr.size(); i = i + 2) {
            int highDigit = Integer.parseInt(uuidStr.get(i), 16);
            int lowDigit = Integer.parseInt(uuidStr.get(i + 1), 16);
            int highNibble = 240 & (highDigit << 4);
            int lowNibble = 15 & lowDigit;
            // Two digits form one byte. For example "1a" gives (1 << 4) | 10 = 0x1A, so 32 digits
            // fill all 16 bytes.
            int uuidByte = highNibble | lowNibble;
            bytes[index] = (byte) uuidByte;
            index += 1;
        }

        byte[] major = {(byte) 0x00, (byte) 0x01};  // the iBeacon major version of the device
        byte[] minor = {(byte) 0x00, (byte) 0x00};  //the iBeacon minor version of the device

        byte[] powerTxLevel = {(byte) powerLevel}; // broadcast power level

        int preSize = 2;
        int uuidSize = 16;
        int remainSize = 5;

        //combine the data and pragram as IBeacon formate
        byte[] mAdvBuff = new byte[preSize + uuidSize + remainSize];
        // Payload layout: bytes 0-1 are the fixed prefix, 2-17 the UUID, 18-19 major, 20-21 minor
        // and 22 the power level.
        System.arraycopy(new byte[]{(byte) 0x02, (byte) 0x15}, 0, mAdvBuff, 0, preSize);
        System.arraycopy(bytes, 0, mAdvBuff, preSize, uuidSize);
        System.arraycopy(major, 0, mAdvBuff, preSize + uuidSize, 2);
        System.arraycopy(minor, 0, mAdvBuff, preSize + uuidSize + 2, 2);
        System.arraycopy(powerTxLevel, 0, mAdvBuff, preSize + uuidSize + 4, 1);

        AdvertiseData.Builder builder = new AdvertiseData.Builder();
        //         0X004C   Apple
        int manufacturerId = cameraType == 3 ? 0x1A2B : 0x004C;
        builder.addManufacturerData(manufacturerId, mAdvBuff);
        AdvertiseData build = builder.build();

        BleLog.i("new adv " + build.toString());
        return build;
    }
}
