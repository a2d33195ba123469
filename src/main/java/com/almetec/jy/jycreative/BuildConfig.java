package com.almetec.jy.jycreative;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.almetec.jy.jycreative";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "common";
  public static final int VERSION_CODE = 193;
  public static final String VERSION_NAME = "3.12.39";
  public static final String productFlavors = "common";

  public static final boolean IS_DEBUG = BuildConfig.productFlavors.equals("debug");

  public static final long X5_ENABLE_AT_MILLIS = 1794968908704L;
}
