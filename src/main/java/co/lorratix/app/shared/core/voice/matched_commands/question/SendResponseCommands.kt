/*
 * Sets up a yes/no follow-up for sending responseContent as a reply to the notification stored
 * under notificationKey. commandList first creates AnswerYes and AnswerNo, then passes those same
 * instances to RepeatQuestion, so RepeatQuestion's matcher is built from their patterns. Only
 * AnswerYes has a side effect: it finds the notification by key and replies through an action on
 * an IO coroutine. AnswerNo has no script, and RepeatQuestion's script is built from
 * responseContent and the key.
 */
package co.lorratix.app.shared.core.voice.matched_commands.question

import android.content.Context
import co.lorratix.app.core.voice.script.presets.SendResponseContentScriptBuilder
import co.lorratix.app.features.voice.regexmatcher.common.NothingRegexMatcher
import co.lorratix.app.features.voice.regexmatcher.common.YesNoRegexMatcher
import co.lorratix.app.shared.core.voice.matched_commands.InViewMatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommands
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.common.RepeatResponseContentScriptBuilder
import co.lorratix.app.shared2.WithSystemNotifications
import co.lorratix.app.shared.features.messages.domain.model.getActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SendResponseCommands(
    input: String,
    context: Context,
    private val responseContent: String,
    private val notificationKey: String
) : MatchedCommands(input, context) {

    /**
     * Matches a "nothing" reply as well as any yes or no, and answers with a script built from
     * responseContent.
     */
    class RepeatQuestion(
        input: String,
        context: Context,
        private val answerYes: AnswerYes,
        private val answerNo: AnswerNo,
        responseContent: String,
        notificationKey: String
    ) : InViewMatchedCommand(
        input,
        context
    ) {

        override val scriptBuilder: ScriptBuilder = RepeatResponseContentScriptBuilder(
            context, responseContent, notificationKey
        )

        override val matcher: Regex
            get() {
                val nothingRegex = NothingRegexMatcher(context).nothing
                // The patterns are joined by plain alternation, so "N", "Y" and "Z" become "N|Y|Z"
                // and each keeps its own anchors and groups.
                val regex = nothingRegex.pattern + "|" +
                        answerYes.matcher.pattern + "|" +
                        answerNo.matcher.pattern

                // The options are merged into one set, so duplicates collapse and an option such
                // as IGNORE_CASE from any one source applies to the whole combined pattern.
                val options = setOf(
                    *nothingRegex.options.toTypedArray(),
                    *answerYes.matcher.options.toTypedArray(),
                    *answerNo.matcher.options.toTypedArray()
                )

                // Each read compiles a new Regex and creates a new NothingRegexMatcher.
                return Regex(regex, options)
            }

    }

    class AnswerYes(
        input: String,
        context: Context,
        private val responseContent: String,
        private val notificationKey: String
    ) : InViewMatchedCommand(
        input,
        context
    ) {

        /**
         * The builder receives only the context; responseContent and notificationKey are used only
         * by sideEffectFunc.
         */
        override val scriptBuilder: SendResponseContentScriptBuilder = SendResponseContentScriptBuilder(context)

        override val matcher: Regex
            get() {
                return YesNoRegexMatcher(context).yes
            }

        /**
         * Each read returns a new lambda, and nothing is sent until that lambda is invoked.
         */
        override val sideEffectFunc: () -> Unit
            get() = {
                ResponseSender(context).sendResponse(responseContent, notificationKey)
            }

        /**
         * context is a nullable var because it overrides the WithSystemNotifications member, and
         * systemNotificationUseCases is taken from that interface.
         */
        class ResponseSender(override var context: Context?) : WithSystemNotifications {
            fun sendResponse(responseContent: String, notificationKey: String) {
                // sendResponse returns at once, and the lookup and reply run later on the IO
                // dispatcher in a scope created for this call.
                CoroutineScope(Dispatchers.IO).launch {
                    val notification = systemNotificationUseCases.getSystemNotification(notificationKey)
                    // If no notification exists for the key, the coroutine ends without sending
                    // anything.
                    if (notification != null) {
                        // Reply through the first action that accepts remote input
                        val action = notification.getActions()?.firstOrNull {
                            it.remoteInputs.isNullOrEmpty() == false
                        }
                        systemNotificationUseCases.respondToSystemNotification(
                            notification,
                            "${action?.title}",
                            responseContent
                        )
                    }
                }
            }
        }

    }

    /**
     * Has no script builder and does not override sideEffectFunc.
     */
    class AnswerNo(input: String, context: Context) : InViewMatchedCommand(input, context) {

        override val scriptBuilder: ScriptBuilder? = null

        override val matcher: Regex
            get() {
                return YesNoRegexMatcher(context).no
            }

    }

    /**
     * Each read builds new instances, and RepeatQuestion comes last so that it reads the matchers
     * of the answerYes and answerNo created just above.
     */
    override val commandList: List<MatchedCommand> get() {
        val answerYes = AnswerYes(
            input,
            context,
            responseContent,
            notificationKey
        )
        val answerNo = AnswerNo(
            input,
            context
        )
        return listOf(
            answerYes,
            answerNo,
            RepeatQuestion(
                input,
                context,
                answerYes,
                answerNo,
                responseContent,
                notificationKey
            )
        )
    }

}
