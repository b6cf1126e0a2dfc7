package com.torritec.sdk.camera360.v2.view;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the JPEG frames of a camera's MJPEG live preview (a multipart stream): each frame runs
 * from a start-of-image marker (FF D8) to an end-of-image marker (FF D9).
 */
public class MJpegInputStream extends DataInputStream {

    /** Told when the stream fails, e.g. when the camera drops the preview. */
    public interface Listener {
        void onError(Exception e);
    }

    private static final int MAX_FRAME_SIZE = 8 * 1024 * 1024;

    private final Listener listener;

    public MJpegInputStream(InputStream in, Listener listener) {
        super(new BufferedInputStream(in, 64 * 1024));
        this.listener = listener;
    }

    /** The next whole JPEG frame, or null when the stream has ended. */
    public byte[] readMJpegFrame() throws IOException {
        try {
            int previous = -1;
            int current;
            // skip the part headers up to the start of the image
            while ((current = read()) != -1) {
                if (previous == 0xFF && current == 0xD8) break;
                previous = current;
            }
            if (current == -1) return null;
            ByteArrayOutputStream frame = new ByteArrayOutputStream(64 * 1024);
            frame.write(0xFF);
            frame.write(0xD8);
            previous = -1;
            while ((current = read()) != -1) {
                frame.write(current);
                if (previous == 0xFF && current == 0xD9) return frame.toByteArray();
                if (frame.size() > MAX_FRAME_SIZE) throw new IOException("frame too large");
                previous = current;
            }
            throw new EOFException("stream ended inside a frame");
        } catch (IOException e) {
            if (listener != null) listener.onError(e);
            throw e;
        }
    }
}
