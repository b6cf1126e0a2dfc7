package com.melsatra.graphicpath.render.rendermodel;

/**
 * Integer constants for a RenderModel composite strategy; 0 and 1 are the only values defined.
 */
public class CompositeStrategy {
    /**
     * RenderModel composite strategy is plane composite.
     */
    public static final int PLANE_COMPOSITE = 0;
    /**
     * RenderModel composite strategy is filter merge which means filters of RenderModel
     * will do filter merge.
     */
    public static final int FILTER_MERGE = 1;
}
