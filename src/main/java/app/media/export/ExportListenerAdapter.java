/*
 * Each overridden export callback here has an empty body, so any event that reaches an instance is
 * ignored.
 */
package app.media.export;

import com.melsatra.insta360.basemedia.export.task.single.ISingleExportListener;

public final class ExportListenerAdapter implements ISingleExportListener {

  @Override
  public final void onProgress(int id, float progress) {
  }

  @Override
  public final void onComplete(int id) {
  }

  @Override
  public final void onCancel(int id) {
  }

  @Override
  public final void onError(int id, int errorCode, String message) {
  }

  @Override
  public final void onFileSizeChanged(int id, String path, long size) {
  }
}
