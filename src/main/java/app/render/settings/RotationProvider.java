package app.render.settings;

/**
 * Base for DecorationProvider and PlaybackSettings: a rotation flag and degree.
 */
public interface RotationProvider {
    boolean isRotateScreenRatioEnabled();

    int getRotateDegree();
}
