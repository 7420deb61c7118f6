package com.facebook.ads.redexgen.X;

public final class Ls {

  /**
   * Maps Lx ordinals to case numbers: A02 gives 1, A03 gives 2, and every other value stays 0.
   */
  public static final int[] $SwitchMap$com$facebook$ads$redexgen$X$Lx = new int[Lx
      .values().length];

  static {
    try {
      $SwitchMap$com$facebook$ads$redexgen$X$Lx[Lx.A02.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$facebook$ads$redexgen$X$Lx[Lx.A03.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
  }
}
