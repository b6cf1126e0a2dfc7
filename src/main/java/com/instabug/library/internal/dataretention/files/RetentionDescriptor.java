/*
 * Carries a spec's category and the filesystem path whose children are collected for retention;
 * FilesRetentionProvider reads only the path.
 */
package com.instabug.library.internal.dataretention.files;

import com.instabug.library.internal.dataretention.files.logs.LogRetentionCategory;

public final class RetentionDescriptor extends RetentionKind {

    public final Category category;
    public final String path;

    public RetentionDescriptor(LogRetentionCategory category, String path) {
        this.category = category;
        this.path = path;
    }
}
