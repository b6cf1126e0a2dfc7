/*
 * Holds view setup: file type, a settable default yaw and pitch array, rotation degrees and flags,
 * a half sphere flag, and a constraint with its ratio.
 */
package app.render.settings;

import com.melsatra.insta360.basemedia.model.FileType;
import com.melsatra.insta360.basemedia.model.viewconstraint.Constraint;

public interface ViewSettings {
    FileType getFileType();

    float[] getDefaultYawPitch();

    void setDefaultYawPitch(float[] yaw2Pitch);

    /**
     * Matches RotationProvider's signature, so one class can satisfy both.
     */
    int getRotateDegree();

    int getRotateDegreeContent();

    boolean isRotateContentEnabled();

    boolean isHalfSphereBulletTime();

    Constraint getConstraint();

    int[] getConstraintRatio();
}
