package com.bravato.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.bravato.app";

  public static final String BUILD_TYPE = "release";

  public static final String VERSION_NAME = "1.1.3";

  public static final int VERSION_CODE = 113;

  public static final String FN_AUTH_BASE_URL = "https://auth-service.example/api";

  public static final String FN_FUSION_TOKEN = "";

  public static final int FN_DAILY_LIMIT = 20;
}
