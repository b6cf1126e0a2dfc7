/*
 * Abstract base for file retention specs that cover log files.
 */
package com.instabug.library.internal.dataretention.files.logs;

import com.instabug.library.internal.dataretention.files.FileRetentionSpec;

public abstract class LogRetentionSpec extends FileRetentionSpec {
}
