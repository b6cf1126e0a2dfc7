/*
 * Converts camera field-of-view angles between horizontal and vertical, scales a field of view,
 * and converts distances between two scene scales by a fixed factor of 800. Every angle conversion
 * works on tan(fov/2), the visible half-extent on a plane at unit distance. Multiplying or
 * dividing that tangent by an aspect or multiplier, then applying atan and doubling, gives the
 * matching full angle. The overloads that take window sizes only build the aspect before
 * delegating.
 */
package com.melsatra.insta360.basemedia.util;

/**
 * 对于摄像机Fov相关的全屏幕距离与FOV巧妙组合的公式
 */

public class FovDistanceUtils {

    /**
     * 通过FOV缩放系数缩放FOV， 公式： fov' = ( atan( tan(fov/2) * multiplier ) ) * 2
     * @param fov 单位： degree
     * @param multiplier 缩放系数
     * @return 单位： degree
     */
    public static double convertFovByMultipiler(final double fov, final float multiplier) {
        // Example: fov 90 and multiplier 2 give tan(45°) = 1, then 2, then atan(2) ≈ 63.43°,
        // doubled ≈ 126.87°. The result is cast to float before it is widened back to double, so
        // it keeps only float precision.
        return (float) (Math.atan(Math.tan((fov / 2D) * Math.PI / 180D) * multiplier) * 2D * 180D / Math.PI);
    }

    /**
     * 通过xFov计算yFov
     * @param xFov 单位： degree
     * @param aspect
     * @return 单位： degree
     */
    public static float convertXFovToYFovDegree(double xFov, double aspect) {
        // Dividing by aspect (width over height) shrinks the half-angle tangent. For example, xFov
        // 90 with aspect 2 gives atan(0.5) ≈ 26.57°, so yFov ≈ 53.13°.
        return (float)(Math.atan(Math.tan(xFov / 2D * Math.PI / 180D) / aspect) * 180D / Math.PI * 2D);
    }

    /**
     * 通过xFov计算yFov
     * @param xFov 单位： radius
     * @param aspect
     * @return 单位： radius
     */
    public static float convertXFovToYFovRadius(double xFov, double aspect) {
        // Same formula as the degree version, but input and output stay in radians, so there is no
        // π/180 conversion.
        return (float)(Math.atan(Math.tan(xFov / 2D) / aspect) * 2D);
    }

    /**
     * 通过yFov计算xFov
     * @param yFov 单位： degree
     * @param aspect
     * @return 单位： degree
     */
    public static double convertYFovToXFovDegree(double yFov, double aspect) {
        // Multiplying by aspect inverts convertXFovToYFovDegree: yFov 53.13 with aspect 2 returns
        // about 90. The value passes through float even though the return type is double.
        return (float)(Math.atan(Math.tan(yFov / 2D * Math.PI / 180D) * aspect) * 180D / Math.PI * 2D);
    }

    /**
     * 通过yFov计算xFov
     * @param yFov 单位： radius
     * @param aspect
     * @return 单位： radius
     */
    public static double convertYFovToXFovRadius(double yFov, double aspect) {
        return (float)(Math.atan(Math.tan(yFov / 2D) * aspect) * 2D);
    }


    /**
     * 通过xFov计算yFov
     * @param xFov 单位： degree
     * @param windowWidth
     * @param windowHeight
     * @return 单位： degree
     */
    public static float convertXFovToYFovDegree(double xFov, int windowWidth, int windowHeight) {
        // windowWidth * 1.0 forces floating-point division; integer division would truncate
        // 1920/1080 to 1. A windowHeight of 0 makes the aspect infinite, so the result becomes 0.
        return convertXFovToYFovDegree(xFov, windowWidth * 1.0 / windowHeight);
    }

    /**
     * 通过xFov计算yFov
     * @param xFov 单位： radius
     * @param windowWidth
     * @param windowHeight
     * @return 单位： radius
     */
    public static float convertXFovToYFovRadius(double xFov, int windowWidth, int windowHeight) {
        return convertXFovToYFovRadius(xFov, windowWidth * 1.0 / windowHeight);
    }

    /**
     * 通过yFov计算xFov
     * @param yFov 单位： degree
     * @param windowWidth
     * @param windowHeight
     * @return 单位： degree
     */
    public static double convertYFovToXFovDegree(double yFov, int windowWidth, int windowHeight) {
        return convertYFovToXFovDegree(yFov, windowWidth * 1.0 / windowHeight);
    }

    /**
     * 通过yFov计算xFov
     * @param yFov 单位： radius
     * @param windowWidth
     * @param windowHeight
     * @return 单位： radius
     */
    public static double convertYFovToXFovRadius(double yFov, int windowWidth, int windowHeight) {
        return convertYFovToXFovRadius(yFov, windowWidth * 1.0 / windowHeight);
    }


    /**
     * BMG距离 <--800--> Rajawali距离
     * BMG距离 -> Rajawali距离
     * @param rajawaliDistance
     */
    public static float convertBmgDistanceToRajawaliDistance(float rajawaliDistance) {
        // Multiplies the argument by 800, so 1.5 becomes 1200;
        // convertRajawaliDistanceToBmgDistance divides by 800 and undoes it.
        return rajawaliDistance * 800;
    }

    /**
     * BMG距离 <--800--> Rajawali距离
     * Rajawali距离 -> BMG距离
     * @param bmgDistance
     */
    public static float convertRajawaliDistanceToBmgDistance(float bmgDistance) {
        // Float division keeps fractions: 1200 returns 1.5 and 400 returns 0.5.
        return bmgDistance / 800;
    }

}
