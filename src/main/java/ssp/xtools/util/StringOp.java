package ssp.xtools.util;

import java.util.Locale;

/**
 * Formatting of numbers as text.
 */
public class StringOp {

  private StringOp() {}

  /** Rounds to exactly the given number of decimals, e.g. 2.345 and 2 give "2.35". */
  public static String format(double value, int decimals) {
    // Locale.ROOT keeps the decimal point a '.' under any default locale. A negative decimals
    // makes the pattern invalid.
    return String.format(Locale.ROOT, "%." + decimals + "f", value);
  }

  /** Like format(value, decimals), right-aligned in at least length characters. */
  public static String format(double value, int decimals, int length) {
    StringBuilder sb = new StringBuilder(format(value, decimals));
    // This only pads and never cuts: format(3, 2, 8) gives "    3.00", and a longer text stays
    // whole.
    while (sb.length() < length) {
      sb.insert(0, ' ');
    }
    return sb.toString();
  }
}
