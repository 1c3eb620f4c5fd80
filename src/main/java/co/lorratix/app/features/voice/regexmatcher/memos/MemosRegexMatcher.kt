/*
 * Builds regular expressions for spoken requests to create a new memo or to hear one, reading the
 * phrase lists straight from the context's string-array resources. Both methods build the same
 * shape and log the finished pattern at debug level, tagged with the class's simple name.
 */
package co.lorratix.app.features.voice.regexmatcher.memos

import android.content.Context
import android.util.Log

import co.lorratix.app.core.voice.regexmatcher.RegexMatcher
import co.lorratix.app.features.voice.R

import kotlin.text.Regex

class MemosRegexMatcher(context: Context) : RegexMatcher(context) {
  fun createNewMemo(): Regex {
    val opener = toGroup(toOptions(*context.resources.getStringArray(R.array.new_memo_opener)))
    // The trailing whitespace is inside the optional group, so the specifier and its space appear
    // together or not at all.
    val specifier = toZeroOrOne(toGroup("${toGroup(toOptions(*context.resources.getStringArray(R.array.new_memo_specifier)))}\\s"))
    val memoObject = toOptions(*context.resources.getStringArray(R.array.new_memo_object))

    return toRegex("$opener $specifier${toGroup(memoObject)}").also {
      Log.d(this::class.simpleName, "createNewMemo: $it")
    }
  }


  fun hearingMemo(): Regex {
    val opener = toGroup(toOptions(*context.resources.getStringArray(R.array.hearing_memo_opener)))
    val specifier = toZeroOrOne(toGroup("${toGroup(toOptions(*context.resources.getStringArray(R.array.hearing_memo_specifier)))}\\s"))
    val memoObject = toOptions(*context.resources.getStringArray(R.array.hearing_memo_object))

    return toRegex("$opener $specifier${toGroup(memoObject)}").also {
      Log.d(this::class.simpleName, "hearingMemo: $it")
    }
  }
}
