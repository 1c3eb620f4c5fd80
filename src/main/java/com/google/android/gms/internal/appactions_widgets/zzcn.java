/*
 * Casts both arguments to zzco, so an argument of any other type fails with a ClassCastException.
 * It then reads each entry through zzco.access$23200.
 */
package com.google.android.gms.internal.appactions_widgets;

import java.util.Comparator;

/** Reads both entries and then always throws. */
final class zzcn implements Comparator {
  @Override
  public final int compare(Object left, Object right) {
    zzco leftEntry = (zzco) left;
    zzco rightEntry = (zzco) right;
    zzco.access$23200(leftEntry);
    zzco.access$23200(rightEntry);
    throw null;
  }
}
