package app.player.video;

import app.PlayerCallback;
import app.render.settings.WatermarkProvider;

/**
 * Combines {@link PlayerCallback} and {@link WatermarkProvider}.
 */
public interface PlayerEvents extends PlayerCallback, WatermarkProvider, Cloneable {
}
