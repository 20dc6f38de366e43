package com.jalvoto.nelovision;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.jalvoto.nelovision";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 37;
  public static final String VERSION_NAME = "3.7";
}
