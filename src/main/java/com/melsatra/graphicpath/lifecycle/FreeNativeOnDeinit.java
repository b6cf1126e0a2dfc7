/*
 * A flag that chooses whether an adapter frees its native object on deinit.
 */
package com.melsatra.graphicpath.lifecycle;

public enum FreeNativeOnDeinit {
    YES, NO
}
