package com.melsatra.sdkmedia.export;

/**
 * What an image export writes: mode, target path, size (0 keeps the source size) and, when set,
 * the file to export in place of the work's first one.
 */
public class ExportImageParamsBuilder {
    public ExportUtils.ExportMode exportMode = ExportUtils.ExportMode.PANORAMA;
    public String targetPath;
    public int width;
    public int height;
    public String urlForExport;

    public ExportImageParamsBuilder setExportMode(ExportUtils.ExportMode exportMode) {
        this.exportMode = exportMode;
        return this;
    }

    public ExportImageParamsBuilder setTargetPath(String targetPath) {
        this.targetPath = targetPath;
        return this;
    }

    public ExportImageParamsBuilder setWidth(int width) {
        this.width = width;
        return this;
    }

    public ExportImageParamsBuilder setHeight(int height) {
        this.height = height;
        return this;
    }

    public ExportImageParamsBuilder setUrlForExport(String urlForExport) {
        this.urlForExport = urlForExport;
        return this;
    }
}
