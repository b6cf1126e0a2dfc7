package app.render.settings;

import contract.Measurer;

/**
 * Exposes a watermark enable flag, a resource path and a Measurer for the watermark rectangle.
 */
public interface WatermarkProvider {
    boolean isWatermarkEnabled();

    String getWatermarkResourcesPath();

    Measurer getWatermarkRectCalculator();
}
