// Stand-in for an internal type of the App Actions widgets library
// (com.google.android.gms.internal.appactions_widgets): the tag value order zzcs keeps.
package com.google.android.gms.internal.appactions_widgets;

import java.util.Comparator;

/** Orders tag values as zzcm does: by type, then by value. */
final class zzcp implements Comparator<Object> {
  private final zzcm zza = new zzcm();

  @Override
  public final int compare(Object left, Object right) {
    return zza.compare(left, right);
  }
}
