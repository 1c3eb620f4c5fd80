/*
 * Maps a spoken ordinal to a zero-based index by searching two string-array resources in turn; a
 * null context throws NotImplementedError.
 */
package co.lorratix.app.shared.core.voice.script.tools

import android.content.Context
import co.lorratix.app.shared.R

internal fun findIndexFromPosition(context: Context?, position: String?, isFirstItem: String?): Int {
  return context?.let {
    val positionIndex = context.resources.getStringArray(R.array.ordinals)
    val positionIndexAlt = context.resources.getStringArray(R.array.ordinals_alternative)

    var index = positionIndex.indexOf(position)
    if (index < 0) index = positionIndexAlt.indexOf(position)

    // A miss in both arrays gives 0 if isFirstItem is non-null and -1 otherwise; a match on the
    // third ordinals entry gives 2.
    if (index < 0 && isFirstItem != null) {
      index = 0
    }

    index

  } ?: throw NotImplementedError("context is null")
}
