package com.mivarex.sharkman;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.mivarex.sharkman";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "publish";
  public static final int VERSION_CODE = 2050000388;
  public static final String VERSION_NAME = "5.0.388.20250331";
  public static final String BUGLY_APPID = "YOUR_BUGLY_APP_ID";
}
