/*
 * Adds a screen ratio and SyncTask decoration list to rotation settings.
 */
package app.render.settings;

import app.sync.api.SyncTask;

import java.util.List;

public interface DecorationProvider extends RotationProvider {
    int[] getScreenRatio();

    List<SyncTask> getViewDecorationList();
}
