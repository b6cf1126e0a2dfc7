/*
 * Empty marker type linking a retainable source to its spec type, which must extend
 * ForwardingObject.
 */
package com.instabug.library.internal.dataretention.core;

import com.google.common.collect.ForwardingObject;

public interface Retainable<T extends ForwardingObject> {
}
