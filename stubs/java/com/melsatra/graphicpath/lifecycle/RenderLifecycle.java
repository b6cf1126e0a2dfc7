/*
 * A plain stand-in for the renderer's lifecycle (RenderLifecycle), written for this build: the
 * renderer is native and not on this machine; its lifecycle is the type that filters are bound to.
 */
package com.melsatra.graphicpath.lifecycle;

public interface RenderLifecycle extends Lifecycle {
}
