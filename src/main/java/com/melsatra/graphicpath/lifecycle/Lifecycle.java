/*
 * An empty marker interface with no methods to implement.
 */
package com.melsatra.graphicpath.lifecycle;

public interface Lifecycle {
}
