/*
 * Two integer type codes: upview is 0 and symmetric is 1. Both fields are static but not final.
 */
package com.melsatra.arvbmg.classify;

public class ClassifierType {
    public static int upview = 0;
    public static int symmetric = 1;
}
