/*
 * Holds a minimum and a maximum as doubles, both starting at 0.
 */
package com.instabug.library.percentagefeatures;

public final class PercentageRange {
    public double minimum = 0;
    public double maximum = 0;
}
