/*
 * Answers every entry view from the single set zzd, which is built over this map. hashCode and
 * toString are worked out once by AbstractMap and then cached, so the map's contents must not
 * change after the first call.
 */
package com.google.android.gms.internal.appactions_widgets;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** A map from string keys to sets of tag values. */
final class zzcs extends AbstractMap<String, Set<Object>> {
  static final Comparator<Object> zza = new zzcp();
  private final Set<Map.Entry<String, Set<Object>>> zzd = new zzcr<>(this, -1);
  // Cached hash code.
  private Integer zze = null;
  // Cached toString result.
  private String zzf = null;
  final Object[] zzb;
  final int[] zzc;

  zzcs(List<zzco> list) {
    Iterator<zzco> iterator = list.iterator();
    if (iterator.hasNext()) {
      zzco.access$23200(iterator.next());
      throw null;
    }
    int size = list.size();
    Object[] values = new Object[size];
    int[] offsets = new int[1];
    Iterator<zzco> secondIterator = list.iterator();
    if (secondIterator.hasNext()) {
      zzco.access$23200(secondIterator.next());
      throw null;
    }
    offsets[0] = 0;
    // The copy is taken only when size exceeds 16 and size * 9 stays positive. For size 17 that is
    // 153, so zzb becomes a zero-length copy. Any size up to 16 keeps values itself.
    zzb = size > 16 && size * 9 > 0 ? Arrays.copyOf(values, 0) : values;
    zzc = offsets;
  }

  @Override
  public final int hashCode() {
    // AbstractMap computes the hash from entrySet. The first result is kept, so later changes to
    // the entries would not be reflected.
    if (zze == null) {
      zze = super.hashCode();
    }
    return zze;
  }

  @Override
  public final String toString() {
    if (zzf == null) {
      zzf = super.toString();
    }
    return zzf;
  }

  @Override
  public final Set<Map.Entry<String, Set<Object>>> entrySet() {
    return zzd;
  }
}
