/*
 * Stores the arguments of one player update when it is built, so the update can be queued and run
 * later as a Runnable. run forwards every stored value, in constructor order, to the static
 * VideoPlayerView.PlayerCallback.handleUpdate, together with the owner callback.
 */
package com.melsatra.insta360.basemedia.ui.player.video;

public final class VideoPlayerViewRunnable implements Runnable {
    /**
     * Every field is final and set once in the constructor, so a later run delivers exactly the
     * values captured when the object was built.
     */
    public final VideoPlayerView.PlayerCallback owner;
    public final int index;
    public final double offsetX;
    public final double offsetY;
    public final int count;
    public final double value1;
    public final double value2;
    public final double value3;
    public final double value4;
    public final double value5;

    public VideoPlayerViewRunnable(VideoPlayerView.PlayerCallback owner,
                                   int index,
                                   double offsetX,
                                   double offsetY,
                                   int count,
                                   double value1,
                                   double value2,
                                   double value3,
                                   double value4,
                                   double value5) {
        this.owner = owner;
        this.index = index;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.count = count;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
    }

    @Override
    public final void run() {
        // The argument order here must match handleUpdate's parameter list, because adjacent
        // doubles would be swapped silently if it did not.
        VideoPlayerView.PlayerCallback.handleUpdate(owner, index, offsetX, offsetY, count, value1, value2, value3, value4, value5);
    }
}
