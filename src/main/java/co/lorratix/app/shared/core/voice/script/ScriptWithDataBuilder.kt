/*
 * Adds a typed data value to ScriptBuilder for subclasses to read.
 */
package co.lorratix.app.shared.core.voice.script

import android.content.Context

abstract class ScriptWithDataBuilder<D>(
  context: Context?,
  val data: D
) : ScriptBuilder(context)
