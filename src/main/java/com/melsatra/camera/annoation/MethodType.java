/*
 * Marks methods with one int value; runtime retention keeps it in class files, where reflection
 * can read it.
 */
package com.melsatra.camera.annoation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface MethodType {
    int value();
}
