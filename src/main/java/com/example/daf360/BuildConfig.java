package com.example.daf360;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
