// Stand-in for an internal type of the App Actions widgets library
// (com.google.android.gms.internal.appactions_widgets): the argument check zzbt uses.
package com.google.android.gms.internal.appactions_widgets;

final class zzdh {
  /** Rejects a null argument, naming it in the exception. */
  static <T> T zza(T reference, String name) {
    if (reference == null) {
      throw new NullPointerException(name + " == null");
    }
    return reference;
  }
}
