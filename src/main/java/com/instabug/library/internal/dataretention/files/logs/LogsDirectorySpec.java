/*
 * Retention spec for one log directory. It holds the path and policy, returns the policy through
 * a(), and builds a new descriptor with a log category on each getDescriptor call.
 */
package com.instabug.library.internal.dataretention.files.logs;

import com.instabug.library.internal.dataretention.core.RetentionPolicy;
import com.instabug.library.internal.dataretention.files.RetentionDescriptor;

public final class LogsDirectorySpec extends LogRetentionSpec {

    public final String directory;
    public final RetentionPolicy policy;

    public LogsDirectorySpec(String directory, RetentionPolicy policy) {
        this.directory = directory;
        this.policy = policy;
    }

    // Retention policy applied to this directory
    @Override
    public final RetentionPolicy a() {
        return policy;
    }

    @Override
    public final RetentionDescriptor getDescriptor() {
        return new RetentionDescriptor(new LogRetentionCategory(), directory);
    }
}
