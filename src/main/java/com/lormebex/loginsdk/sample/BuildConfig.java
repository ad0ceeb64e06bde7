package com.lormebex.loginsdk.sample;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
