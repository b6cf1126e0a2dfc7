package com.torritec.sdk.camera;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {

   /**
    * To determine whether the app is in the process of running tests.
    */
   public static final AtomicBoolean IS_TESTING = new AtomicBoolean(false);
   public static final boolean DEBUG = false;
   public static final String LIBRARY_PACKAGE_NAME = "com.torritec.sdk.camera";
   public static final String BUILD_TYPE = "release";
   public static final String DATABASE_NAME = "TORRITEC_CAPTURE";
}
