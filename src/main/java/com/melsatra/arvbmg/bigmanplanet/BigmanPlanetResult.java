/*
 * Holds the orientation states and version string returned by getTakeOffResult.
 */
package com.melsatra.arvbmg.bigmanplanet;

import com.melsatra.arvbmg.bigboom.OrientationState;

import java.util.Arrays;

public class BigmanPlanetResult {

    public OrientationState[] orientationStates;

    private void setOrientationStates(OrientationState[] orientationStates) {
        this.orientationStates = orientationStates;
    }

    public String version;

    @Override
    public String toString() {
        // version is left out; a null orientationStates array prints as null through
        // Arrays.toString.
        return "BigmanPlanetResult{" +
                "orientationStates=" + Arrays.toString(orientationStates) +
                '}';
    }
}
