package com.ralvelor.platform.smartcityapi;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ralvelor.platform.smartcityapi";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 100;
  public static final String VERSION_NAME = "1.0.0";
  public static final String BASE_URL_APP = "https://citizen-portal.example/";
  public static final String BASE_URL_FILE = "https://citizen-portal.example/";
  public static final String APP_ID = "YOUR_APP_ID";
  public static final String SECRET_KEY = "YOUR_SECRET_KEY";
}
