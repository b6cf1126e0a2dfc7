/*
 * Shows a live MJPEG stream on a SurfaceView. setSource stores the stream and calls play, which
 * cancels any running reader and starts a new MJpegInputStreamThread bound to that stream. The
 * reader pulls one JPEG frame at a time and hands each to a four-thread pool as a
 * BitmapReceivedRunnable, which decodes the frame and draws it letterboxed and centered on the
 * surface. Surface callbacks keep the display size and the existSurface flag current, and losing
 * the surface stops playback. When the stream ends, the reader closes it and queues a task that
 * paints the surface black.
 */
package com.torritec.sdk.camera360.v2.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MJpegView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * The reader for the current source; stopPlay nulls it, so play with a non-null source builds
     * a fresh thread.
     */
    private MJpegInputStreamThread mJpegInputStreamThread = null;

    private MJpegInputStream mMJpegInputStream = null;

    /**
     * Surface size in pixels used to fit each frame; surfaceChanged writes it under the same
     * holder lock that drawing takes.
     */
    private int mDisplayWidth;
    private int mDisplayHeight;

    /**
     * True between surfaceCreated and surfaceDestroyed; while false, frames are neither queued nor
     * drawn.
     */
    private boolean existSurface = false;

    public MJpegView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MJpegView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public MJpegView(Context context) {
        super(context);
        init();
    }

    private void init() {
        getHolder().addCallback(this);
        setFocusable(true);
        // Before layout getWidth and getHeight return 0, so these start at 0 and get real values
        // on the first surfaceChanged.
        mDisplayWidth = getWidth();
        mDisplayHeight = getHeight();
    }

    /**
     * Starts playing an MJPEG stream
     */
    public void play() {
        // Replacing a source ends the previous reader first; that thread keeps its own stream
        // reference and closes it once its loop exits.
        if(mMJpegInputStream != null){
            stopPlay();
        }
        if ( mMJpegInputStream != null ) {
            if (mJpegInputStreamThread != null) {
                if (mJpegInputStreamThread.getState() == Thread.State.NEW) {
                    mJpegInputStreamThread.start();
                }
            }
            else {
                // The new thread captures mMJpegInputStream when it is built, so a later setSource
                // does not change what this thread reads.
                mJpegInputStreamThread = new MJpegInputStreamThread(MJpegInputStreamThread.class.getName(), getHolder());
                mJpegInputStreamThread.start();
            }
        }
    }

    /**
     * Sets the MJPEG Stream to play.
     * @param mMJpegInputStream the MJPEG Stream to play
     */
    public void setSource(MJpegInputStream mMJpegInputStream) {
        this.mMJpegInputStream = mMJpegInputStream;
        play();
    }

    /**
     * Only sets the reader's stop flag; the thread finishes its current read before it leaves the
     * loop, closes its stream and queues the black fill.
     */
    public void stopPlay(){
        if(mJpegInputStreamThread!= null){
            mJpegInputStreamThread.cancel();
            mJpegInputStreamThread = null;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // Holding the holder lock keeps width and height from changing while a drawing task
        // computes its rectangle inside the same lock.
        synchronized (surfaceHolder) {
            this.mDisplayWidth = width;
            this.mDisplayHeight = height;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        existSurface = true;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        existSurface = false;
        // With no surface there is nowhere to draw, so the reader is cancelled.
        stopPlay();
    }

    /**
     * Last task queued after a stream ends; it fills the surface with black so the final frame
     * does not stay on screen.
     */
    public static class OnStreamClosedRunnable implements Runnable {

        private final SurfaceHolder surfaceHolder;

        public OnStreamClosedRunnable(SurfaceHolder surfaceHolder) {
            this.surfaceHolder = surfaceHolder;
        }

        @Override
        public void run() {
            // lockCanvas can return null when no surface is available, and then both drawing and
            // posting are skipped.
            Canvas canvas = surfaceHolder.lockCanvas();
            synchronized (surfaceHolder) {
                if (canvas != null) {
                    canvas.drawColor(Color.BLACK);
                }
            }
            if ( canvas != null ) {
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
    }

    public class BitmapReceivedRunnable implements Runnable {

        private final SurfaceHolder surfaceHolder;

        private final byte[] frame;

        public BitmapReceivedRunnable(SurfaceHolder surfaceHolder, byte[] frame) {
            this.frame = frame;
            this.surfaceHolder = surfaceHolder;
        }

        /**
         * Fits the image inside the display at its own aspect ratio and centers it. Example: a
         * 1920x1080 frame on a 1000x500 display gives ratio 1.778 and height 562, which exceeds
         * 500, so the size becomes 888x500 and the rect is (56, 0, 944, 500).
         */
        private Rect getImageRect(int width, int height) {
            float ratio = (float)width / (float)height;

            int resizedWidth = mDisplayWidth;
            int resizedHeight = (int)((float)mDisplayWidth / ratio);

            if ( resizedHeight > mDisplayHeight ) {
                resizedHeight = mDisplayHeight;
                resizedWidth = (int)((float)mDisplayHeight * ratio);
            }

            int halvedDisplayWidth = mDisplayWidth / 2;
            int halvedResizedWidth = resizedWidth / 2;
            int halvedDisplayHeight = mDisplayHeight / 2;
            int halvedResizedHeight = resizedHeight / 2;

            return new Rect(halvedDisplayWidth - halvedResizedWidth, halvedDisplayHeight - halvedResizedHeight, halvedDisplayWidth + halvedResizedWidth, halvedDisplayHeight + halvedResizedHeight);
        }

        @Override
        public void run() {
            // existSurface is checked before locking and again inside the lock because the surface
            // can be destroyed while this task waits in the pool.
            if ( surfaceHolder != null && existSurface) {
                Canvas canvas = null;
                try {
                    canvas = surfaceHolder.lockCanvas();
                    synchronized (surfaceHolder) {
                        if (frame != null && canvas != null && existSurface) {

                            Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream((frame)));
                            if ( bitmap != null ) {
                                Rect dest = getImageRect(bitmap.getWidth(), bitmap.getHeight());
                                // The black fill clears the bars outside the letterboxed rectangle
                                // and any earlier frame.
                                canvas.drawColor(Color.BLACK);
                                canvas.drawBitmap(bitmap, null, dest, new Paint());
                                // Each frame is decoded into a new bitmap and freed right after
                                // drawing, so no bitmap outlives this task.
                                bitmap.recycle();
                            }
                        }
                    }
                }
                finally {
                    try {
                        // The canvas is posted only while the surface is still valid; otherwise
                        // posting is skipped and the frame is lost.
                        if (canvas != null && surfaceHolder.getSurface().isValid()) {
                            surfaceHolder.unlockCanvasAndPost(canvas);
                        }
                    } catch (IllegalStateException ise) {
                        // surface was released meanwhile; the frame is dropped
                    }
                }
            }
        }
    }

    public class MJpegInputStreamThread extends HandlerThread {

        private static final int THREADS_NUMBER = 4;

        /**
         * Written by cancel on another thread and read here; volatile so the change is seen.
         */
        private volatile boolean keepRunning = true;

        /**
         * Each reader owns its own pool, so decoding and drawing run off this thread and the next
         * read does not wait for them.
         */
        private final ExecutorService executor = Executors.newFixedThreadPool(THREADS_NUMBER);

        private final MJpegInputStream inputStream = mMJpegInputStream;

        private final SurfaceHolder surfaceHolder;

        public MJpegInputStreamThread(String name, SurfaceHolder surfaceHolder) {
            super(name);
            this.surfaceHolder = surfaceHolder;

            setPriority(MAX_PRIORITY);
        }

        public void cancel() {
            keepRunning = false;
        }

        @Override
        public void run() {

            // Runs until cancel or an IOException; a null frame is skipped and the loop reads
            // again.
            while (keepRunning) {
                if (inputStream != null) {
                    try {
                        byte[] frame = inputStream.readMJpegFrame();
                        if (frame != null) {
                            // Frames that arrive while there is no surface are dropped rather than
                            // queued.
                            if (surfaceHolder != null && existSurface) {
                                BitmapReceivedRunnable r = new BitmapReceivedRunnable(surfaceHolder, frame);
                                executor.execute(r);
                            }
                        }
                    } catch (IOException e) {
                        keepRunning = false;
                    }
                }
            }

            if (inputStream != null) {
                try {
                    inputStream.close();
                }
                catch (Exception ignored) {
                }
            }
            // Queued before shutdown so the black fill still runs; shutdown lets frames already
            // queued and this task finish but accepts no new work.
            executor.execute(new OnStreamClosedRunnable(surfaceHolder));
            executor.shutdown();
        }
    }
}
