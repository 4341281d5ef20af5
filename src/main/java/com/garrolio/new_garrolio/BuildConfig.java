package com.garrolio.new_garrolio;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.garrolio.YaLiMaino119oApp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "YaLiMaino119oApp";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "";
}
