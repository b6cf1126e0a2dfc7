/*
 * Walks the flash-data tracks of the assigned video parameters against a target offset for a
 * keyframe. It does nothing when the keyframe lacks indices or a transform, and videoParams must
 * be set before alignFlashData is called.
 */
package app.player.viewport;

import com.melsatra.insta360.basemedia.ui.player.video.IVideoParams;

import java.util.ArrayList;

import app.camera.keyframe.Track;

public final class FlashDataAligner {

    public IVideoParams videoParams;

    public final void alignFlashData(double targetOffset, Track.Keyframe frameBuffer) {
        if (frameBuffer.indices == null
                || frameBuffer.transform == null)
            return;

        for (Track trackBuffer : videoParams.getFlashDataList()) {
            // Only an offset of exactly zero passes; any positive, negative or NaN offset skips
            // the track.
            if (!(targetOffset >= 0 && targetOffset <= 0)) continue;

            ArrayList<Track.Blank> keyframes = trackBuffer.keyframes;
            int size = keyframes.size();
            for (int i = 0; i < size; i++) {
                if (targetOffset <= 0) {
                    // With a zero offset the first pass lands here at index zero, so the scan ends
                    // at once.
                    if (i == 0) break;
                    i--;
                    double delta = 0 - targetOffset;
                    double distance = Math.abs(delta);
                    double otherDistance = Math.abs(delta);
                    int order = distance < otherDistance ? -1 : distance == otherDistance ? 0 : 1;
                    break;
                }
                if (i == size - 1) break;
            }
        }
    }
}
