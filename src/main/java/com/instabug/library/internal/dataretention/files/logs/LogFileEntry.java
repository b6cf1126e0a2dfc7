/*
 * File entry for logs that dates a file by the timestamp in its name rather than by its
 * last-modified time.
 */
package com.instabug.library.internal.dataretention.files.logs;

import com.instabug.library.internal.dataretention.files.FileEntry;
import com.instabug.library.logging.disklogs.DiskLogs;
import com.instabug.library.util.TimeUtils;

import java.io.File;

public final class LogFileEntry extends FileEntry {

    public LogFileEntry(File file) {
        super(file);
    }

    @Override
    public final long getAgeMillis() {
        long dateFromName = DiskLogs.getFileTimestamp(file);

        // -1 means no timestamp came from the name, so the age falls back to the last-modified
        // time. Otherwise, a current time of 10,000 and a name timestamp of 4,000 give an age of
        // 6,000.
        if (dateFromName == -1L) {
            return super.getAgeMillis();

        } else {
            return TimeUtils.currentTimeMillis() - dateFromName;
        }
    }
}
