package com.melnovex.birdshooter;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
