/*
 * Declares an empty interface, so implementers take on no methods.
 */
package app.export.progress.callback;

public interface ProgressCallback {
}
