/*
 * Follows ContextWrapper base contexts recursively to the first Activity, or returns null.
 */
package co.lorratix.app.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

fun Context.findActivity(): Activity? {
  return when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
  }
}
