/*
 * Four shot modes, each carrying an integer code from 0 to 3 that matches its declaration order.
 */
package app.media.util;

public enum ShotMode {
    WaterProof(0),
    DivingWater(1),
    DivingAir(2),
    StitchOptimization(3);

    public final int code;

    ShotMode(int code) {
        this.code = code;
    }
}
