/*
 * Turns one spoken input into an ordered set of candidate commands for the main message screens.
 * Each candidate pairs a regex from the shared matcher with an optional script builder and the UI
 * events to fire. Every candidate gets the same input and context, and most also get the same
 * message list. Captures are read through matchEntireInput, so they are null unless the input
 * matches that candidate's regex in full. Order is significant where two patterns accept the same
 * phrase. GetWidgetScreenReadout is not in the list and is built directly with an empty input.
 */
package co.lorratix.app.shared.core.voice.matched_commands

import android.content.Context
import android.util.Log
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.components.app_frame.AppFrameUiState
import co.lorratix.app.shared.core.voice.events.AssistantUIEvents
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.digest.GetDigestScriptBuilder
import co.lorratix.app.shared.core.voice.script.main.GetOverviewOfAllScriptBuilder
import co.lorratix.app.shared.core.voice.script.main.GetOverviewOfArchivedScriptBuilder
import co.lorratix.app.shared.core.voice.script.main.GetOverviewOfUnreadScriptBuilder
import co.lorratix.app.shared.core.voice.script.main.GetWidgetScreenScriptBuilder
import co.lorratix.app.shared.core.voice.script.main.MessageByPositionScriptBuilder
import co.lorratix.app.shared.core.voice.script.main.MessageBySenderScriptBuilder
import co.lorratix.app.shared.core.voice.script.main.MessagesBySenderScriptBuilder
import co.lorratix.app.shared.core.voice.script.tools.findIndexFromPosition
import co.lorratix.app.shared.features.digest.domain.script.DetailScriptBuilder
import co.lorratix.app.shared.features.messages.domain.model.MessageItem
import co.lorratix.app.shared.features.messages.presentation.parked_items.ParkingItemsScreenUIEvents
import co.lorratix.app.shared.features.messages.presentation.timeline.TimelineScreenUIEvents
import co.lorratix.app.shared.features.navigation.domain.LocationSharingManager

class MainMatchedCommands(input: String, context: Context, messageItemList: List<MessageItem>, timeframe: Long) :
    MatchedCommands(input, context) {

    /**
     * Each entry is constructed eagerly here, so constructor-time fields such as position are read
     * for every candidate, whether or not it matched.
     */
    override val commandList: List<MainMatchedCommand> = listOf(
        GetMessageByPosition(input, context, messageItemList),
        GetMessageBySender(input, context, messageItemList),
        GetMessagesBySender(input, context, messageItemList),
        GetOverviewOfUnread(input, context, messageItemList),
        GetOverviewOfArchived(input, context, messageItemList),
        // After the unread and archived overviews: its leading ".*" would take "read my unread
        // messages" as "read" + "messages".
        GetOverviewOfAll(input, context, messageItemList),
        GetDigest(input, context, messageItemList, timeframe),
        GetDetail(input, context, messageItemList),
        NavigateTo(input, context),
        ParkMessageByPosition(input, context, messageItemList),
        UnparkMessageByPosition(input, context, messageItemList)
    )

    /**
     * Plays an overview of unread messages and, instead of a snackbar, tells the screen to show
     * only unread items within the builder's paging window.
     */
    class GetOverviewOfUnread(input: String, context: Context,
                                      messageItemList: List<MessageItem>) :
        MainMatchedCommand(input, context) {
        // Spoken status word from the "status" group, falling back to the first localized unread
        // label when the input is not a full match or the group captured nothing.
        val statusWord get() = matchEntireInput?.groups?.get("status")?.value
            ?: context.resources.getStringArray(R.array.notification_category_unread)[0]
        override val matcher: Regex get() = regexMatcher.overviewOfUnread
        override val scriptBuilder =
            GetOverviewOfUnreadScriptBuilder(context, messageItems = messageItemList)
        // The getter reads limit and offset again on each access, so the event carries whatever
        // window the builder holds at that moment. Overriding uiEvents also drops the base class's
        // snackbar.
        override val uiEvents: List<UIEvent> get() = listOf(
            AssistantUIEvents.ShowOnlyUnreadMessages(scriptBuilder.limit, scriptBuilder.offset))
    }

    class GetOverviewOfArchived(input: String, context: Context,
                                messageItemList: List<MessageItem>) :
        MainMatchedCommand(input, context) {
        val statusWord get() = matchEntireInput?.groups?.get("status")?.value
            ?: context.resources.getStringArray(R.array.notification_category_unread)[0]
        override val matcher: Regex get() = regexMatcher.overviewOfArchived
        override val scriptBuilder =
            GetOverviewOfArchivedScriptBuilder(context, messageItems = messageItemList)
        /**
         * Same paging rule as the unread overview, aimed at the archived filter.
         */
        override val uiEvents: List<UIEvent> get() = listOf(
            AssistantUIEvents.ShowOnlyArchivedMessages(scriptBuilder.limit, scriptBuilder.offset))
    }

    class GetOverviewOfAll(input: String, context: Context, messageItemList: List<MessageItem>) :
        MainMatchedCommand(input, context) {
        override val matcher: Regex get() = regexMatcher.overviewOfAll
        override val scriptBuilder =
            GetOverviewOfAllScriptBuilder(context, messageItems = messageItemList)
        /**
         * Same paging rule, showing every message with no status filter.
         */
        override val uiEvents: List<UIEvent> get() = listOf(
            AssistantUIEvents.ShowOnlyAllMessages(scriptBuilder.limit, scriptBuilder.offset))
    }

    /**
     * timeframe is kept as a property so one value reaches both the digest script builder and the
     * ShowDigest event.
     */
    class GetDigest(input: String, context: Context, messageItemList: List<MessageItem>, private val timeframe: Long) :
        MainMatchedCommand(input, context) {
        override val matcher: Regex get() = regexMatcher.digest
        override val scriptBuilder =
            GetDigestScriptBuilder(context, messageItems = messageItemList, timeframe = timeframe)
        override val uiEvents: List<UIEvent> get() = listOf(
            AssistantUIEvents.ShowDigest(scriptBuilder.limit, scriptBuilder.offset, timeframe))
    }

    /**
     * Has no uiEvents override, so the base class turns its built script text into a long
     * snackbar.
     */
    class GetDetail(input: String, context: Context, messageItemList: List<MessageItem>) :
        MainMatchedCommand(input, context) {
        override val matcher: Regex get() = regexMatcher.detail
        override val scriptBuilder = DetailScriptBuilder(context)
    }

    class GetMessageByPosition(input: String, context: Context,
                               messageItemList: List<MessageItem>) :
        MainMatchedCommand(input, context) {

        /**
         * Read once at construction from the "position" group, unlike the getters below, and null
         * when the input is not a full match. Being a var, it can be replaced before index is
         * read.
         */
        var position = matchEntireInput?.groups?.get("position")?.value?.trim()
        /**
         * The catch handles a request for a group name the regex does not define, so patterns
         * without "firstItemName" give null instead of failing.
         */
        val firstItem get() = try {
            matchEntireInput?.groups?.get("firstItemName")?.value?.trim()
        }
        catch (e: IllegalArgumentException) { null }
        /**
         * Recomputed on every access from position and firstItem, with a debug log of the resolved
         * value.
         */
        val index : Int get() {
            val i = findIndexFromPosition(context, position, firstItem)
            Log.d(this::class.simpleName, "index resolved to: $i")
            return i
        }
        override val matcher: Regex get() = regexMatcher.messageByPosition
        override val scriptBuilder =
            MessageByPositionScriptBuilder(
                context,
                messageItemList
            )
        /**
         * Opens the message at the resolved index rather than showing a snackbar.
         */
        override val uiEvents: List<UIEvent> get() = listOf(
            AssistantUIEvents.OpenMessage(index))
    }

    /**
     * Has no uiEvents override, so its only output is the default snackbar of the built script.
     */
    class GetMessageBySender(input: String, context: Context,
                             messageItemList: List<MessageItem>) :
        MainMatchedCommand(input, context) {
        /**
         * Null when the input is not a full match. buildFrom receives this whole command, so the
         * builder can read this value.
         */
        val senderName get() = matchEntireInput?.groups?.get("senderName")?.value?.trim()
        override val matcher: Regex get() = regexMatcher.messageBySender
        override val scriptBuilder = MessageBySenderScriptBuilder(context, messageItemList)
    }

    /**
     * Plural counterpart with the same fallback to the default snackbar.
     */
    class GetMessagesBySender(input: String, context: Context,
                              messageItemList: List<MessageItem>) :
        MainMatchedCommand(input, context) {
        val senderName get() = matchEntireInput?.groups?.get("senderName")?.value?.trim()
        override val matcher: Regex get() = regexMatcher.messagesBySender
        override val scriptBuilder = MessagesBySenderScriptBuilder(context, messageItemList)
    }

    class NavigateTo(input: String, context: Context) :
        MainMatchedCommand(input, context) {
        override val matcher: Regex get() = regexMatcher.navigation
        // Last captured group of the navigation match names the target screen
        private val routeSegment get() = matcher.find(input)?.groupValues?.last()
        /**
         * A captured segment "x" becomes the route "x_screen".
         */
        override val uiEvents: List<UIEvent> get() = listOf(
            UIEvent.NavigateAway("${routeSegment}_screen"))
        /**
         * A null builder makes the base script a placeholder. That placeholder is not shown here,
         * because uiEvents is overridden.
         */
        override val scriptBuilder: ScriptBuilder? get() = null
    }

    /**
     * Its input is empty, so its match checks and captures come from testing the detail regex
     * against an empty string.
     */
    class GetWidgetScreenReadout(context: Context,
                                 uiState: AppFrameUiState,
                                 locationState: LocationSharingManager.SharedMessagesState) :
        MainMatchedCommand("", context) {
        override val matcher: Regex get() = regexMatcher.detail
        /**
         * The builder reads the app frame and location-sharing states. With no uiEvents override,
         * the result surfaces as the default snackbar.
         */
        override val scriptBuilder: ScriptBuilder = GetWidgetScreenScriptBuilder(context, uiState, locationState)
    }

    /**
     * Resolves a position exactly as GetMessageByPosition does. It then asks the timeline to park
     * that item and speaks nothing.
     */
    class ParkMessageByPosition(input: String, context: Context,
                               messageItemList: List<MessageItem>) :
        MainMatchedCommand(input, context) {

        var position = matchEntireInput?.groups?.get("position")?.value?.trim()
        val firstItem get() = try {
            matchEntireInput?.groups?.get("firstItemName")?.value?.trim()
        }
        catch (e: IllegalArgumentException) { null }
        val index : Int get() {
            val i = findIndexFromPosition(context, position, firstItem)
            Log.d(this::class.simpleName, "index resolved to: $i")
            return i
        }
        override val matcher: Regex get() = regexMatcher.parkMessageByPosition
        /**
         * Sent to the timeline screen, carrying the index recomputed at this access.
         */
        override val uiEvents: List<UIEvent> get() = listOf(
            TimelineScreenUIEvents.ParkItem(index))
        override val scriptBuilder: ScriptBuilder? get() = null
    }

    /**
     * Mirror of the park command, aimed at the parked-items screen.
     */
    class UnparkMessageByPosition(input: String, context: Context,
                                messageItemList: List<MessageItem>) :
        MainMatchedCommand(input, context) {

        var position = matchEntireInput?.groups?.get("position")?.value?.trim()
        val firstItem get() = try {
            matchEntireInput?.groups?.get("firstItemName")?.value?.trim()
        }
        catch (e: IllegalArgumentException) { null }
        val index : Int get() {
            val i = findIndexFromPosition(context, position, firstItem)
            Log.d(this::class.simpleName, "index resolved to: $i")
            return i
        }
        override val matcher: Regex get() = regexMatcher.unparkMessageByPosition
        /**
         * Sent to the parked-items screen, carrying the index recomputed at this access.
         */
        override val uiEvents: List<UIEvent> get() = listOf(
            ParkingItemsScreenUIEvents.UnparkItem(index))
        override val scriptBuilder: ScriptBuilder? get() = null
    }

}
