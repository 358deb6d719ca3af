package com.dratevex.ResumeArtifact;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
