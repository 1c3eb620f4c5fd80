/*
 * Asks a yes/no question about sending responseContent to the notification stored under
 * notificationKey, with both answers built on QuestionMatchedCommands. commandList holds only
 * AnswerYes and AnswerNo, so it offers no command for other replies. A yes triggers
 * sideEffectFunc, which looks up the notification and replies through its first action that
 * accepts remote input. A no has no script builder.
 */
package co.lorratix.app.shared.core.voice.matched_commands.question

import android.content.Context
import co.lorratix.app.core.voice.matched_commands.QuestionMatchedCommands
import co.lorratix.app.core.voice.script.presets.SendResponseContentScriptBuilder
import co.lorratix.app.features.voice.regexmatcher.common.YesNoRegexMatcher
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommands
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared2.WithSystemNotifications
import co.lorratix.app.shared.features.messages.domain.model.getActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SendResponseContentCommands(
    input: String,
    context: Context,
    private val responseContent: String,
    private val notificationKey: String
) : MatchedCommands(input, context) {

    /**
     * Matches the yes pattern. Its script builder needs only the context, while the reply text and
     * key are kept for the side effect.
     */
    class AnswerYes(
        input: String,
        context: Context,
        private val responseContent: String,
        private val notificationKey: String
    ) : QuestionMatchedCommands(
        input,
        context
    ) {

        override val scriptBuilder: SendResponseContentScriptBuilder = SendResponseContentScriptBuilder(context)

        override val matcher: Regex
            get() {
                return YesNoRegexMatcher(context).yes
            }

        /**
         * Each read returns a new lambda, and the reply is sent only when that lambda runs.
         */
        override val sideEffectFunc: () -> Unit
            get() = {
                ResponseSender(context).sendResponse(responseContent, notificationKey)
            }

        class ResponseSender(override var context: Context?) : WithSystemNotifications {
            fun sendResponse(responseContent: String, notificationKey: String) {
                // The caller gets control back before the send. The lookup and reply run on the IO
                // dispatcher in a new scope for each call.
                CoroutineScope(Dispatchers.IO).launch {
                    val notification = systemNotificationUseCases.getSystemNotification(notificationKey)
                    // If no notification is found for the key, nothing is sent.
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
     * Matches the no pattern and has no script builder or side effect of its own.
     */
    class AnswerNo(input: String, context: Context) : QuestionMatchedCommands(input, context) {

        override val scriptBuilder: ScriptBuilder? = null

        override val matcher: Regex
            get() {
            return YesNoRegexMatcher(context).no
        }

    }

    /**
     * Each read creates a new pair of commands with AnswerYes first, built from the current input,
     * context, content and key.
     */
    override val commandList: List<MatchedCommand> get() {
        return listOf(
            AnswerYes(
                input,
                context,
                responseContent,
                notificationKey
            ), AnswerNo(
                input,
                context
            )
        )
    }

}
