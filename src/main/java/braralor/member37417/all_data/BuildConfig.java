package braralor.member37417.all_data;

public final class BuildConfig {
  public final static boolean DEBUG = Boolean.parseBoolean("false");
}
