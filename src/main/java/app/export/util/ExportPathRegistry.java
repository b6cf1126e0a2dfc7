/*
 * Exposes two shared static raw lists of paths, named pending and completed, that any caller can
 * change.
 */
package app.export.util;

import java.util.ArrayList;

public final class ExportPathRegistry {

    public static final ArrayList pendingPaths = new ArrayList<>();

    public static final ArrayList completedPaths = new ArrayList<>();
}
