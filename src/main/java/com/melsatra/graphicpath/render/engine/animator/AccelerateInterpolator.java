/*
 * Empty implementation of TimeInterpolator with no state or behavior.
 */
package com.melsatra.graphicpath.render.engine.animator;

public class AccelerateInterpolator implements TimeInterpolator {
}
