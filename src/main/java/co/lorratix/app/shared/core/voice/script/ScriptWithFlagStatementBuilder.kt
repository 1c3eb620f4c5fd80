/*
 * A script builder whose data is a single statement string.
 */
package co.lorratix.app.shared.core.voice.script

import android.content.Context

abstract class ScriptWithFlagStatementBuilder(
    context: Context?,
    val statement: String
) : ScriptWithDataBuilder<String>(context, statement)
