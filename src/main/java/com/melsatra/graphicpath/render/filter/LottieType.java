package com.melsatra.graphicpath.render.filter;

/**
 * Holds lottie type codes as float constants from 0.0 to 3.0. Because the class is abstract, it
 * cannot be instantiated.
 */
public abstract class LottieType {

    /**
     * @not_for_api
     */
    public static final float LOTTIE_TYPE_BASIC = 0.0f;

    /**
     * @not_for_api
     */
    public static final float LOTTIE_TYPE_TAIL_ANIMATION = 1.0f;

    /**
     * @not_for_api
     */
    public static final float LOTTIE_TYPE_SLOT_MACHINE = 2.0f;

    /**
     * @not_for_api
     */
    public static final float LOTTIE_TYPE_GLITCH = 3.0f;

}
