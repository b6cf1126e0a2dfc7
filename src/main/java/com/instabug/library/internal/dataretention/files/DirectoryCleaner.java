/*
 * Wraps one FileEntry so a retention pass can delete it later; dispose passes the entry's file to
 * FileUtils.deleteDirectory.
 */
package com.instabug.library.internal.dataretention.files;

import com.instabug.library.internal.dataretention.core.Disposable;
import com.instabug.library.util.FileUtils;

public final class DirectoryCleaner implements Disposable {

    public final FileEntry entry;

    public DirectoryCleaner(FileEntry entry) {
        this.entry = entry;
    }

    @Override
    public final void dispose() {
        FileUtils.deleteDirectory(entry.file);
    }
}
