/*
 * Implements the empty ProgressListener interface with no members of its own.
 */
package app.export.progress.callback;

public final class NoOpProgressListener implements ProgressListener {
}
