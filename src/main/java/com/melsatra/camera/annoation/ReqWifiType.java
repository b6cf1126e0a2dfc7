/*
 * Element-free method marker; source retention means the compiler drops it, so reflection never
 * sees it.
 */
package com.melsatra.camera.annoation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.METHOD})
public @interface ReqWifiType {
}
