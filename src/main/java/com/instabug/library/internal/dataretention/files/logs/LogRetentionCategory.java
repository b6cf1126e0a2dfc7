/*
 * Empty category that marks a descriptor as describing log files.
 */
package com.instabug.library.internal.dataretention.files.logs;

import com.instabug.library.internal.dataretention.files.RetentionKind;

public final class LogRetentionCategory extends RetentionKind.Category {
}
