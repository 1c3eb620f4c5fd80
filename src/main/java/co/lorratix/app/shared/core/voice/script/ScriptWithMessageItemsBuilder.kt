/*
 * A script builder whose data is a list of message items.
 */
package co.lorratix.app.shared.core.voice.script

import android.content.Context
import co.lorratix.app.shared.features.messages.domain.model.MessageItem

abstract class ScriptWithMessageItemsBuilder(
  context: Context?,
  messageItems: List<MessageItem>
) :
    ScriptWithDataBuilder<List<MessageItem>>(context, messageItems) {
    /**
     * Holds the same list that was passed on as data, under a name that matches its content.
     */
    val messageItems: List<MessageItem> = messageItems
}
