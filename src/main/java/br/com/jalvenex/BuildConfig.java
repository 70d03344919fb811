/**
 * Automatically generated file. DO NOT MODIFY
 */
package br.com.jalvenex;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "br.com.quarerio.android";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 4540;
  public static final String VERSION_NAME = "4.6.23";
  // Field from default config.
  public static final String GID_CLIENT_ID = "jalvenex-android";
  // Field from default config.
  public static final String GID_REDIRECT_URI = "br.com.quarerio.android:/oauth2redirect";
}
