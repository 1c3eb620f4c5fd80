/*
 * Models the states of smart-reply generation: ready, loading, or done with a list of reply
 * strings.
 */
package co.lorratix.app.shared.features.messages.presentation.item_detail

sealed class SmartReplyState {
    class Done(val smartReplies: List<String>) : SmartReplyState()

    object Loading : SmartReplyState()

    object Ready : SmartReplyState()

    val isLoading: Boolean
        get() = this is Loading
}
