/*
 * Wraps a OneExport so it can be passed around as a plain Object field.
 */
package app.export.holder;

import com.melsatra.arvbmg.exporter.OneExport;

public final class ExportHolder {
    public final Object export;

    public ExportHolder(OneExport oneExport) {
        this.export = oneExport;
    }
}
