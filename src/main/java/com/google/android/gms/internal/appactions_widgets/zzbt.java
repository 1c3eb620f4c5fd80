/*
 * Keeps a parser and a message as one value that cannot change. Equality and hashing both use the
 * two parts together.
 */
package com.google.android.gms.internal.appactions_widgets;

/** Pairs a parser with a message. */
public final class zzbt {

  private final zzdd zza;
  private final String zzb;

  public zzbt(zzdd parser, String message) {
    // Each argument is passed to zzdh.zza with its name before it is stored.
    zzdh.zza(parser, "parser");
    this.zza = parser;
    zzdh.zza(message, "message");
    this.zzb = message;
  }

  @Override
  public final boolean equals(Object o) {
    if (o instanceof zzbt) {
      zzbt other = (zzbt) o;
      return zza.equals(other.zza) && zzb.equals(other.zzb);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Equal pairs always hash the same, because each part contributes its own hashCode through
    // XOR.
    return zza.hashCode() ^ zzb.hashCode();
  }

  public final zzdd zza() {
    return zza;
  }

  public final String zzb() {
    return zzb;
  }
}
