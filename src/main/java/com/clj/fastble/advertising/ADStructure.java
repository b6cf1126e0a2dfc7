/*
 * Plain holder for one advertising data element, keeping its length, type and data as public
 * fields and printing all three in toString.
 */
package com.clj.fastble.advertising;

public final class ADStructure {
    // 长度（包括类型的1个字节长度）
    public int length;
    // 类型
    public String type;
    // 数据，占length-1个字节
    public String data;

    @Override
    public final String toString() {
        return "ADStructure{" +
                "length=" + length +
                ", type='" + type + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
