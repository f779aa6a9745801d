package com.lorrorix.travel.util;

/** Number checks for showing amounts. */
public final class NumberUtils {

  /** Whether the value has a fractional part: 90.5 has, 90.0 has not. */
  public static boolean hasFraction(double value) {
    return value % 1 != 0;
  }
}
