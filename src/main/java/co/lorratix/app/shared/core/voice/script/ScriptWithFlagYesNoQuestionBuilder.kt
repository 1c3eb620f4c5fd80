/*
 * A script builder whose data is the question text, also exposed as question.
 */
package co.lorratix.app.shared.core.voice.script

import android.content.Context

abstract class ScriptWithFlagYesNoQuestionBuilder(
    context: Context?,
    val question: String
) : ScriptWithDataBuilder<String>(context, question)
