/*
 * Wraps a native background-music object for export. It is built either from a total render
 * duration plus a list of clip configs, or from a single audio clip. The public `(pointer, tag)`
 * constructor sits under both paths.
 */
package com.melsatra.arvbmg.exporter;

import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;
import com.melsatra.graphicpath.insmedia.previewer2.BgmClipBuildConfig;

public class ExporterBGM extends BMGNativeObjectRef {

    public ExporterBGM(BgmClipBuildConfig[] bgm_configs, double total_duration_in_render_frame_ns) {
        // Delegating first creates the native handle, so it exists before `nativeAddConfig` is
        // called below.
        this(createNativeWrap(total_duration_in_render_frame_ns), "ExporterBGM");
        // Each config's fields go to native in array order; an empty array leaves only the total
        // duration set.
        for (BgmClipBuildConfig bgm_config : bgm_configs) {
            this.nativeAddConfig(bgm_config.url,
                    bgm_config.positionInMediaTimeMs,
                    bgm_config.startSrcTimeMs,
                    bgm_config.endSrcTimeMs,
                    bgm_config.totalSrcDurationMs,
                    bgm_config.volume,
                    bgm_config.afadeInDurationMs,
                    bgm_config.afadeOutDurationMs
            );
        }
    }

    public ExporterBGM(ExporterAudioClip bgmClip) {
        this(createNativeWrap2(bgmClip), "ExporterBGM2");
    }

    /**
     * Both other constructors end here; their tags, "ExporterBGM" and "ExporterBGM2", tell the two
     * build paths apart.
     */
    public ExporterBGM(long native_ptr, String tag_name) {
        super(native_ptr, tag_name);
    }

    private native void nativeAddConfig(String url, double position_in_media_time_ms, double start_src_time_ms, double end_src_time_ms, double total_src_duration_ms, double volume, double afade_in_duration_ms, double afade_out_duration_ms);

    private static native long createNativeWrap(double total_duration_in_render_frame_ns);

    private static native long createNativeWrap2(ExporterAudioClip bgmClip);

}
