/*
 * Request holding one integer peripheral type code, with a public getter and setter.
 */
package com.melsatra.onecamera.camerarequest;

/**
 * 请求属性：蓝牙类型
 */
public class GetConnectedBTPeripheral {
    public int peripheral_type;

    public int getPeripheral_type() {
        return peripheral_type;
    }

    public void setPeripheral_type(int peripheral_type) {
        this.peripheral_type = peripheral_type;
    }
}
