/**
 * The app's build constants, as the Android build would generate them; this build is not a
 * test build.
 */
package com.zenvolix.xintai;

public final class BuildConfig {
  public static final boolean IS_TEST_BUILD = false;
}
