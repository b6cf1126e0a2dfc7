/*
 * Empty marker binding file retention to FileRetentionSpec; FilesRetentionProvider takes it as its
 * source.
 */
package com.instabug.library.internal.dataretention.files;

import com.instabug.library.internal.dataretention.core.Retainable;

public final class FileRetainable implements Retainable<FileRetentionSpec> {
}
