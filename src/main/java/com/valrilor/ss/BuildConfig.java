package com.valrilor.ss;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
