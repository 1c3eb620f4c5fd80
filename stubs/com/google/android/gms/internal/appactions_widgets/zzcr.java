// Stand-in for an internal type of the App Actions widgets library
// (com.google.android.gms.internal.appactions_widgets): the set views of a zzcs map.
package com.google.android.gms.internal.appactions_widgets;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * With index -1, the entries of the map; otherwise the tag values of entry {@code index}. Entry i
 * spans zzb[zzc[i]] .. zzb[zzc[i + 1] - 1] of the map: its key, then its values.
 */
final class zzcr<E> extends AbstractSet<E> {
  private final zzcs zza;
  private final int zzb;

  zzcr(zzcs map, int index) {
    zza = map;
    zzb = index;
  }

  @Override
  public int size() {
    return zzb < 0 ? zza.zzc.length - 1 : zza.zzc[zzb + 1] - zza.zzc[zzb] - 1;
  }

  @Override
  public Iterator<E> iterator() {
    return new Iterator<E>() {
      private int next = 0;

      @Override
      public boolean hasNext() {
        return next < size();
      }

      @Override
      @SuppressWarnings("unchecked")
      public E next() {
        if (!hasNext()) {
          throw new NoSuchElementException();
        }
        int i = next++;
        if (zzb >= 0) {
          return (E) zza.zzb[zza.zzc[zzb] + 1 + i];
        }
        return (E) new AbstractMap.SimpleImmutableEntry<>((String) zza.zzb[zza.zzc[i]], new zzcr<Object>(zza, i));
      }
    };
  }
}
