/*
 * Abstract spec for a set of files that exposes where they live through getDescriptor.
 */
package com.instabug.library.internal.dataretention.files;

import com.google.common.collect.ForwardingObject;

public abstract class FileRetentionSpec extends ForwardingObject {

    public FileRetentionSpec() {
        super(1);
    }

    public abstract RetentionDescriptor getDescriptor();
}
