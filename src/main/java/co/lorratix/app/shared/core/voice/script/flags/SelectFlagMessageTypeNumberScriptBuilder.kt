/*
 * Declares a ScriptBuilder subclass with no body, which only forwards its context.
 */
package co.lorratix.app.shared.core.voice.script.flags

import android.content.Context
import co.lorratix.app.shared.core.voice.script.ScriptBuilder

class SelectFlagMessageTypeNumberScriptBuilder(context: Context?): ScriptBuilder(context)
