/*
 * Orders tag values by their zzct kind, and within one kind by the natural order of the boxed
 * value.
 */
package com.google.android.gms.internal.appactions_widgets;

import java.util.Comparator;

/** Compares tags, first by type and then by value. */
final class zzcm implements Comparator<Object> {

  @Override
  public final int compare(Object left, Object right) {
    zzct leftType = zzct.access$23200(left);
    zzct rightType = zzct.access$23200(right);

    // Both sides have the same kind, so each cast below matches its runtime class.
    if (leftType == rightType) {
      switch (leftType) {
        case STRING:
          return ((String) left).compareTo((String) right);
        case BOOLEAN:
          return ((Boolean) left).compareTo((Boolean) right);
        case LONG:
          return ((Long) left).compareTo((Long) right);
        case DOUBLE:
          return ((Double) left).compareTo((Double) right);
      }
      throw null;
    } else {
      // Different kinds follow zzct's declaration order. For example, comparing "a" with 5L gives
      // STRING against LONG, so the result is negative.
      return leftType.compareTo(rightType);
    }
  }
}
