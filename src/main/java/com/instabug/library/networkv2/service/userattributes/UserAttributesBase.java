/*
 * An empty final class with no fields or methods.
 */
package com.instabug.library.networkv2.service.userattributes;

public final class UserAttributesBase {
}
