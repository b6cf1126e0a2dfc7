/*
 * Declares computeBounds, which takes four int offsets and returns a float array.
 */
package contract;

public interface Measurer {
    float[] computeBounds(int offsetXLeft, int offsetYTop, int offsetXRight, int offsetYBot);
}
