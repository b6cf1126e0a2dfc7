/*
 * Holds three offset strings as a mutable value object with field-wise equality and a readable
 * string form.
 */
package com.melsatra.insta360.basemedia.model.offset;

import java.util.Objects;

public class OffsetData {

    /**
     * Stored exactly as given; the class does no parsing or validation of these strings.
     */
    public String mOffsetV1;
    public String mOffsetV2;
    public String mOffsetV3;

    public OffsetData() {
    }

    public OffsetData(String offsetV1, String offsetV2, String offsetV3) {
        this.mOffsetV1 = offsetV1;
        this.mOffsetV2 = offsetV2;
        this.mOffsetV3 = offsetV3;
    }

    public String getOffsetV1() {
        return mOffsetV1;
    }

    public void setOffsetV1(String offsetV1) {
        this.mOffsetV1 = offsetV1;
    }

    public String getOffsetV2() {
        return mOffsetV2;
    }

    public void setOffsetV2(String offsetV2) {
        this.mOffsetV2 = offsetV2;
    }

    public String getOffsetV3() {
        return mOffsetV3;
    }

    public void setOffsetV3(String offsetV3) {
        this.mOffsetV3 = offsetV3;
    }

    /**
     * Compares all three fields with Objects.equals, so a null field matches only null, and two
     * objects built with the no-argument constructor are equal; a subclass instance also passes
     * the instanceof check.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof OffsetData &&
                Objects.equals(this.mOffsetV1, ((OffsetData) obj).getOffsetV1()) &&
                Objects.equals(this.mOffsetV2, ((OffsetData) obj).getOffsetV2()) &&
                Objects.equals(this.mOffsetV3, ((OffsetData) obj).getOffsetV3());
    }

    /**
     * Null fields print as null inside the quotes, for example mOffsetV1='null'.
     */
    @Override
    public String toString() {
        return "OffsetData{" +
                "mOffsetV1='" + mOffsetV1 + '\'' +
                ", mOffsetV2='" + mOffsetV2 + '\'' +
                ", mOffsetV3='" + mOffsetV3 + '\'' +
                '}';
    }
}
