/*
 * Base for providers that list disposable items for one retainable source; subclasses build the
 * list in getItems, and callers dispose each item.
 */
package com.instabug.library.internal.dataretention.core;

import com.google.common.collect.ForwardingObject;
import com.instabug.library.internal.dataretention.files.FileRetainable;

import java.util.LinkedList;

public abstract class RetentionProvider<T extends ForwardingObject> {

    public final Retainable<T> source;

    public RetentionProvider(FileRetainable source) {
        this.source = (Retainable<T>) (Retainable) source;
    }

    public abstract LinkedList<Disposable> getItems();
}
