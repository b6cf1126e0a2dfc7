/*
 * Wraps a File and reports its age as the current time minus its last-modified time; subclasses
 * may override the age.
 */
package com.instabug.library.internal.dataretention.files;

import com.instabug.library.util.TimeUtils;

import java.io.File;

public class FileEntry {

    public final File file;

    public FileEntry(File file) {
        this.file = file;
    }

    public long getAgeMillis() {
        return TimeUtils.currentTimeMillis() - file.lastModified();
    }
}
