// Stand-in for an internal type of the App Actions widgets library
// (com.google.android.gms.internal.appactions_widgets): the parser that zzbt pairs with a message.
package com.google.android.gms.internal.appactions_widgets;

/** A parser; zzbt only stores and compares it. */
public interface zzdd {}
