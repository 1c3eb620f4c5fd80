/*
 * Sorts tag values into four kinds by their runtime class. The declaration order of those kinds
 * also decides how zzcm ranks values of different kinds.
 */
package com.google.android.gms.internal.appactions_widgets;

/** The data type of a tag. */
enum zzct {
  BOOLEAN, STRING, LONG, DOUBLE;

  static zzct access$23200(Object o) {
    zzct type;
    if (o instanceof String) {
      type = STRING;
    } else if (o instanceof Boolean) {
      type = BOOLEAN;
    } else if (o instanceof Long) {
      type = LONG;
    } else {
      // Any other class fails with an AssertionError naming it. A null argument instead throws
      // NullPointerException at getClass.
      if (!(o instanceof Double)) {
        String className = String.valueOf(o.getClass());
        // The 18 extra characters hold "invalid tag type: ", so the builder never has to grow.
        int capacity = String.valueOf(className).length() + 18;
        String message = new StringBuilder(capacity).append("invalid tag type: ").append(className).toString();
        throw new AssertionError(message);
      }
      type = DOUBLE;
    }
    return type;
  }
}
