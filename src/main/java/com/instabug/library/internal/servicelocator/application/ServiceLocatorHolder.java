/*
 * Creates one ServiceLocator when the class is first initialized and shares it through a static
 * final field.
 */
package com.instabug.library.internal.servicelocator.application;

import com.instabug.library.internal.servicelocator.ServiceLocator;

import java.util.HashMap;

public final class ServiceLocatorHolder {
    public static final ServiceLocator locator;

    static {
        new HashMap<>();
        locator = new ServiceLocator();
    }
}
