package com.nornenix.ssn.view;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
