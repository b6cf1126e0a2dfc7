/*
 * Holds one LambdaTarget reference, fixed when the holder is constructed.
 */
package app.player.viewport;

public final class ControllerHolder {

    public final LambdaTarget owner;

    public ControllerHolder(LambdaTarget owner) {
        this.owner = owner;
    }
}
