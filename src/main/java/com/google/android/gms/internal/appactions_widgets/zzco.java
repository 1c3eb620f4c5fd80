/*
 * Holds one package-visible string field that the static accessor reads.
 */
package com.google.android.gms.internal.appactions_widgets;

final class zzco {
  String zza;

  static String access$23200(zzco entry) {
    String value = entry.zza;
    return null;
  }
}
