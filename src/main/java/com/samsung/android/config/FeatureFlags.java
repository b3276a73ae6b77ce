/*
 * Holds a single compile-time boolean constant, ENABLED, fixed at true.
 */
package com.samsung.android.config;

public final class FeatureFlags {
    public static final boolean ENABLED = true;
}
