package com.privivik.board.sthree;

/**
 * A generated class in the compile-time that contains IDs for important
 * properties. These properties should have the same value for any binary compatible
 * version and, for this reason, can be used by libraries for reference.
 */
public class BR {
  /**
   * Zero is the id for all bindable properties at once; it must stay constant across binary
   * compatible versions.
   */
  public static final int _all = 0;
}
