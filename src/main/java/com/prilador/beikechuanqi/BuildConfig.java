package com.prilador.beikechuanqi;

/**
 * Build constants, as the Android build would generate them (this Maven build writes none).
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.prilador.beikechuanqi";
    public static final String BUILD_TYPE = "debug";
}
