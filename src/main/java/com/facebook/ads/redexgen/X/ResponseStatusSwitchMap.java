package com.facebook.ads.redexgen.X;

public final class ResponseStatusSwitchMap {

  /**
   * Maps AdResponseStatus ordinals to case numbers: A02 gives 1, A03 gives 2, and every other value stays 0.
   */
  public static final int[] CASES_BY_STATUS = new int[AdResponseStatus
      .values().length];

  static {
    // Each entry sits in its own try, so a missing constant leaves only that entry at 0.
    try {
      CASES_BY_STATUS[AdResponseStatus.A02.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      CASES_BY_STATUS[AdResponseStatus.A03.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
  }
}
