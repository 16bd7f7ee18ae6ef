package norlelio.com.beasmart;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.norlelio.kitemed";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "kitemed";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "3.1";
}
