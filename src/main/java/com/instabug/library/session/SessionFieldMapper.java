package com.instabug.library.session;

import com.instabug.library.internal.data.SerializedField;

import java.lang.reflect.Field;

/**
 * This class takes a CoreSession Field and based on flag of usersPage returns the serialized
 * name(user/other)
 */
public final class SessionFieldMapper {

    /**
     * Get the serialized name of a given field based on the users page flag.
     * If the users page is on, the name is returned; otherwise the alternate name is
     * returned when it is not empty, else the name.
     *
     * @param field         The field to get the serialized name of
     * @param isUsersPageOn Whether the users page is on or not
     * @return The serialized name of the field
     */
    public static String getSerializedName(Field field, boolean isUsersPageOn) {
        //get the annotation of the field to get the serialized name and the alternate name
        SerializedField annotation = field.getAnnotation(SerializedField.class);
        // Fields without the SerializedField annotation fall back to the Java field name.
        if (annotation != null) {
            if (isUsersPageOn) {
                //if users page is on, then return the name
                return annotation.name();
            } else {
                //if users page is off, then return the alternate name, falling back to the name
                return annotation.alternate().isEmpty() ? annotation.name() : annotation.alternate();
            }
        } else {
            //if the annotation is null, then return the field name
            return field.getName();
        }
    }

    /**
     * Ensures the truth of an expression involving one or more parameters to the calling method.
     *
     * @param message    the exception message to use if the check fails
     * @param expression a boolean expression
     * @throws IllegalArgumentException if expression is false
     */
    public static void checkArgument(final String message, final boolean expression) {
        // Throws IllegalArgumentException with the given message when the expression is false.
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Ensures that an object reference passed as a parameter to the calling method is not null.
     *
     * @param reference an object reference
     * @throws NullPointerException if the object is null
     */
    public static void checkNotNull(final Object reference) {
        // Throws NullPointerException with a fixed message, not a message supplied by the caller.
        if (reference == null) {
            throw new NullPointerException("Argument must not be null");
        }
    }
}
