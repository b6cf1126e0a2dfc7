/*
 * Builds the list of pending deletions for the log directory without deleting anything itself.
 * getItems resolves the logs path from the application context and wraps it in a LogsDirectorySpec
 * with the LOGS policy. It lists the directory's children as LogFileEntry objects and turns either
 * all of them or only the expired ones into DirectoryCleaner items. Callers run dispose on the
 * returned items to remove the files.
 */
package com.instabug.library.internal.dataretention.files;

import android.content.Context;

import com.instabug.library.Instabug;
import com.instabug.library.internal.dataretention.core.Disposable;
import com.instabug.library.internal.dataretention.core.RetentionPolicy;
import com.instabug.library.internal.dataretention.core.RetentionProvider;
import com.instabug.library.internal.dataretention.files.logs.LogFileEntry;
import com.instabug.library.internal.dataretention.files.logs.LogsDirectorySpec;
import com.instabug.library.internal.storage.DiskUtils;
import com.instabug.library.util.InstabugSDKLogger;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;

public final class FilesRetentionProvider extends RetentionProvider<FileRetentionSpec> {

    @Override
    public final LinkedList<Disposable> getItems() {
        LinkedList<Disposable> items = new LinkedList<>();

        Context appContext = Instabug.getApplicationContext();
        LogsDirectorySpec logsSpec;
        // Without an application context there is no spec, so the loop runs zero times and an
        // empty list is returned.
        if (appContext == null) {
            logsSpec = null;
        } else {
            String logsPath = DiskUtils.getInsatbugLogDirectory("logs/", appContext).getAbsolutePath();
            logsSpec = new LogsDirectorySpec(logsPath, RetentionPolicy.LOGS);
        }

        for (FileRetentionSpec spec : logsSpec == null
                ? Collections.<FileRetentionSpec>emptyList()
                : Collections.<FileRetentionSpec>singleton(logsSpec)) {
            RetentionDescriptor retentionDescriptor = spec.getDescriptor();
            RetentionPolicy retentionPolicy = spec.a();

            String path = retentionDescriptor.path;

            LinkedList<FileEntry> entries = new LinkedList<>();
            try {
                File directory = new File(path);
                // listFiles returns null when the path is not a directory or cannot be read, and
                // that case yields no entries.
                File[] files = directory.listFiles();
                if (directory.exists() && files != null) {
                    for (File file : files) {
                        entries.add(new LogFileEntry(file));
                    }
                }
            } catch (Exception e) {
                // A listing failure is logged, and the spec continues with whatever entries were
                // gathered, possibly none.
                InstabugSDKLogger.e("IBG-Core", "Error while getting files to delete", e);
            }

            LinkedList<Disposable> toDelete;
            // A delete-all policy ignores age and queues every listed entry.
            if (retentionPolicy.deletesAll()) {
                toDelete = new LinkedList<>();
                for (FileEntry entry : entries) {
                    toDelete.add(new DirectoryCleaner(entry));
                }
            } else {
                // Only entries older than the policy's maximum age are removed
                long maxAgeMillis = retentionPolicy.getMaxAgeMillis();
                LinkedList<FileEntry> expired = new LinkedList<>();
                for (FileEntry entry : entries) {
                    // The check is strictly greater. With a max age of 86,400,000 ms, an entry
                    // exactly one day old is kept, and one a millisecond older is queued.
                    if (entry.getAgeMillis() > maxAgeMillis) {
                        expired.add(entry);
                    }
                }
                // Deletion order follows HashSet iteration, not the directory listing order.
                Collection<FileEntry> uniqueExpired = new HashSet<>(expired);
                toDelete = new LinkedList<>();
                for (FileEntry entry : uniqueExpired) {
                    toDelete.add(new DirectoryCleaner(entry));
                }
            }
            items.addAll(toDelete);
        }

        return items;
    }

    public FilesRetentionProvider(FileRetainable retainable) {
        super(retainable);
    }
}
