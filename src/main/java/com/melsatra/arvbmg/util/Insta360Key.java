package com.melsatra.arvbmg.util;

/**
 * Wraps native key generation from a serial number and an HMAC.
 */
public class Insta360Key {
    static {
        ARVBMGLibsLoader.load();
    }

    /**
     * 生成密钥
     * @param serialNumber 序列号
     * @param hmac hmac
     * @return 密钥
     */
    public native static String nativeGenerateKey(String serialNumber,String hmac);
}
