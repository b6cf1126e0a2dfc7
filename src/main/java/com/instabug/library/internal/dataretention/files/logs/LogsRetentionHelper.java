/*
 * Declares no members, and nothing in it is called.
 */
package com.instabug.library.internal.dataretention.files.logs;

public final class LogsRetentionHelper {
}
