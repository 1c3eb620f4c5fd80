/*
 * A script builder whose data is a list of choice strings, also exposed as choices.
 */
package co.lorratix.app.shared.core.voice.script

import android.content.Context

abstract class ScriptWithFlagMultipleChoiceBuilder(
    context: Context?,
    val choices: List<String>
) : ScriptWithDataBuilder<List<String>>(context, choices)
