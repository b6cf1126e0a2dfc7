package com.melsatra.graphicpath.render.filter;

/**
 * Empty class with no fields, methods or base type of its own.
 */
public class LottieFilter {
}
