package com.melsatra.algorithm;

/**
 * 计算类型常量。
 *
 */
public class BCVComputeType {

    /**
     * 未知的计算类型。
     */
    public static final int UNKNOWN = -1;

    /**
     * CPU
     */
    public static final int CPU = 1;

    /**
     * SIMD
     */
    public static final int SIMD = 2;

    /**
     * Metal
     */
    public static final int METAL = 3;

    /**
     * OpenCL
     */
    public static final int OPENCL = 4;

    /**
     * CUDA
     */
    public static final int CUDA = 5;

    /**
     * OpenGL
     */
    public static final int OPENGL = 6;

    /**
     * Vulkan
     */
    public static final int VULKAN = 7;



}
