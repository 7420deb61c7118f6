package com.facebook.ads;

import android.content.Context;

/**
 * Process-wide request settings: test mode, the test ad type, mixed audience, and the address of
 * the ad server that ad requests go to.
 */
public final class AdSettings {
    /**
     * Volatile, so a value set on one thread is seen by loaders on other threads.
     */
    private static volatile boolean testMode;
    private static volatile boolean mixedAudience;
    private static volatile TestAdType testAdType = TestAdType.DEFAULT;
    /**
     * Null until setAdServerUrl is called.
     */
    private static volatile String adServerUrl;

    private AdSettings() {
    }

    public static boolean isTestMode(Context context) {
        return testMode;
    }

    public static void setTestMode(boolean isTestMode) {
        testMode = isTestMode;
    }

    public static TestAdType getTestAdType() {
        return testAdType;
    }

    public static void setTestAdType(TestAdType type) {
        testAdType = type;
    }

    public static boolean isMixedAudience() {
        return mixedAudience;
    }

    public static void setMixedAudience(boolean isMixedAudience) {
        mixedAudience = isMixedAudience;
    }

    /**
     * The base address, such as http://127.0.0.1:8080, that ad loaders created from now on send
     * their requests to.
     */
    public static void setAdServerUrl(String url) {
        adServerUrl = url;
    }

    public static String getAdServerUrl() {
        return adServerUrl;
    }

    /**
     * The kind of test ad asked for in test mode; DEFAULT lets the server choose.
     */
    public enum TestAdType {
        /**
         * Each type's string is the same as its constant's name.
         */
        DEFAULT("DEFAULT"),
        IMAGE("IMAGE"),
        VIDEO("VIDEO");

        private final String adTypeString;

        TestAdType(String adTypeString) {
            this.adTypeString = adTypeString;
        }

        public String getAdTypeString() {
            return this.adTypeString;
        }
    }
}
