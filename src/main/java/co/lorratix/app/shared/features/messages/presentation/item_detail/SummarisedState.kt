/*
 * Models summary states: Empty, Loading, and Ready or Done, where Ready and Done carry the summary
 * text.
 */
package co.lorratix.app.shared.features.messages.presentation.item_detail

sealed class SummarisedState {
    /**
     * Visible for every state except Empty.
     */
    val isVisible: Boolean
        get() = this is Ready || this is Done || this is Loading

    val isLoading: Boolean
        get() = this is Loading

    class Done(val summary: String) : SummarisedState()

    class Empty : SummarisedState()

    class Loading : SummarisedState()

    class Ready(val summary: String) : SummarisedState()
}
