package com.gm99.flzn;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
