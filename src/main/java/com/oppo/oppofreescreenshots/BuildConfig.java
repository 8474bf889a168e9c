package com.oppo.oppofreescreenshots;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
