/*
 * Empty class with no fields or methods, so it holds no state or behavior.
 */
package com.melsatra.camera.annoation;

public class CheckMethodTypeProcess {
}
