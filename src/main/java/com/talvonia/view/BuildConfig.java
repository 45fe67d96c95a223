package com.talvonia.view;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
