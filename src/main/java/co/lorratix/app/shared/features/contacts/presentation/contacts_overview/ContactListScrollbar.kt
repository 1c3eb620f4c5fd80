/*
 * Draws a narrow vertical index bar, one dot per group key, beside a grouped contact list, and
 * keeps it in step with that list in both directions. Touches on the bar pick the dot nearest the
 * touch's y position and jump the list to that group's header. List scrolling moves the
 * highlighted dot to the group of the first visible item. Layout callbacks record each dot's
 * vertical centre into two plain maps that touch handling searches, while two mutable states track
 * the current selection.
 */
package co.lorratix.app.shared.features.contacts.presentation.contacts_overview

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Circle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper
import co.lorratix.app.ui.theme.getThemeColors
import kotlinx.coroutines.launch
import java.util.SortedMap
import kotlin.math.abs

@Composable
fun ContactListScrollbar(
    listState: LazyListState,
    groupedContacts: SortedMap<String, List<ContactDetailWrapper>>,
) {
    val coroutineScope = rememberCoroutineScope()

    val circleHeight = 6.dp

    // Keyed by the number of contacts in all earlier groups, holding the dot's centre y and its
    // group index. It is not snapshot state, so writes never trigger recomposition.
    val offsets = remember { mutableMapOf<Int, SelectedIndices>() }
    // Last measured centre y per group index, kept across compositions so offsets can be refilled
    // before layout reports again.
    val indicatorPositions = remember { mutableMapOf<Int, Float>() }
    // Holds the contact count before the chosen group and is used only to build the scroll target.
    val selectedContactListIndex = remember { mutableStateOf(0) }
    // Decides which bubble is shown. Both touches and list scrolling write it.
    val selectedIndicatorIndex = remember { mutableStateOf(0) }
    // Consumers are notified only when the first visible index changes, not on every pixel of
    // scroll.
    val listScrollPosition: State<Int> = remember { derivedStateOf { listState.firstVisibleItemIndex } }

    // Selects the indicator closest to the given y position and scrolls the list to its first contact
    fun calculateIndexByOffset(y: Float) {
        // With offsets still empty, for example before the first layout, this is null and the
        // touch does nothing.
        val closestOffset = offsets.map { (index, data) ->
            index to abs(data.indicatorListPosition - y)
        }.minByOrNull { it.second }

        // Skipping the dot that is already selected stops a drag across one dot's zone from
        // launching repeated scrolls.
        if (closestOffset != null && selectedIndicatorIndex.value != offsets[closestOffset.first]!!.indicatorIndex) {
            selectedContactListIndex.value = closestOffset.first
            selectedIndicatorIndex.value = offsets[closestOffset.first]!!.indicatorIndex
            // Counts the group headers that precede the chosen group in the flattened list.
            val groupsBefore = groupedContacts.filter { (key, _) ->
                groupedContacts.keys.indexOf(key) < selectedIndicatorIndex.value
            }.size
            coroutineScope.launch {
                // The target is the contacts before the group plus the headers before it. With
                // groups A (3 contacts), B (2) and C, choosing C gives 5 + 2 = 7, which is C's
                // header.
                listState.scrollToItem(
                    index = selectedContactListIndex.value + groupsBefore,
                )
            }
        }
    }

    if (groupedContacts.isNotEmpty()) {
        // Group headers are list items too, so they take a position in the flattened list
        val listItems = groupedContacts.map { (key, value) -> listOf(key) + value.map { it.name } }.flatten()
        // Clamped so a stale first visible index past the end of a shorter list still reads the
        // last item.
        val visibleItem = listItems[listScrollPosition.value.coerceAtMost(listItems.size - 1)]
        // Matches the first character of the header or contact name against the keys. If nothing
        // matches, the selection is left as it was.
        val indexOf = groupedContacts.keys.indexOf(visibleItem?.first().toString())
        if (indexOf > -1) selectedIndicatorIndex.value = indexOf
    }

    // Read during composition, so the draw lambda only uses the captured colour.
    val backgroundColor = MaterialTheme.getThemeColors().onBackgroundCharacterSlider
    Column(
        modifier = Modifier
            .testTag("contacts_overview_scrollbar")
            .width(12.dp)
            .drawBehind {
                val cornerRadius = 8.dp.toPx()
                drawRoundRect(
                    color = backgroundColor,
                    cornerRadius = CornerRadius(cornerRadius),
                )
            }
            .pointerInput(groupedContacts) {
                // Keyed on groupedContacts, so the detector restarts and captures fresh state when
                // the groups change.
                detectTapGestures(
                    onTap = {
                        calculateIndexByOffset(it.y)
                    },
                )
            }
            .pointerInput(groupedContacts) {
                detectVerticalDragGestures { change, _ ->
                    calculateIndexByOffset(change.position.y)
                }
            }
            .fillMaxHeight(fraction = 0.85f)
            .padding(vertical = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        // The map is plain state, so refilling it does not recompose. It is cleared here and
        // refilled below from the last known positions and by the position callbacks.
        offsets.clear()
        // Arrangement.SpaceBetween spreads the dots evenly, so a dot's y position depends only on
        // how many groups there are.
        groupedContacts.keys.forEachIndexed { index, key ->
            val keysBefore =
                groupedContacts.filterKeys { groupedContacts.keys.indexOf(it) < groupedContacts.keys.indexOf(key) }
            // With A (3 contacts) and B (2), C's entry gets the key 5. A group with no contacts
            // shares its key with the following group, and whichever entry is written last wins.
            val amountOfContactsBefore = keysBefore.values.sumOf { it.size }
            // On the first composition no position is known yet, so this entry appears only after
            // onGloballyPositioned runs.
            indicatorPositions[index]?.let {
                offsets[amountOfContactsBefore] = SelectedIndices(indicatorListPosition = it, indicatorIndex = index)
            }
            ConstraintLayout(
                Modifier
                    .onGloballyPositioned {
                        // Uses the centre of the dot's row in the Column's coordinates, which
                        // touch y positions are compared against.
                        val pos = it.boundsInParent().center
                        indicatorPositions[index] = pos.y
                        offsets[amountOfContactsBefore] = SelectedIndices(
                            indicatorListPosition = pos.y,
                            indicatorIndex = index,
                        )
                    }
                    .height(circleHeight),
            ) {
                val (iconRef, bubbleRef) = createRefs()
                androidx.compose.animation.AnimatedVisibility(
                    visible = selectedIndicatorIndex.value == index,
                    modifier = Modifier
                        .testTag("contacts_overview_scrollbar_indicator_bubble_$index")
                        .constrainAs(bubbleRef) {
                            // Places the letter bubble to the left of the dot, separated by the
                            // dot's height.
                            end.linkTo(iconRef.start, margin = circleHeight)
                            centerVerticallyTo(iconRef)
                        },
                    enter = fadeIn(tween(durationMillis = 75, easing = FastOutLinearInEasing)),
                    exit = fadeOut(snap(delayMillis = 50)),
                ) {
                    Text(text = key, style = MaterialTheme.typography.subtitle1)
                }
                Icon(
                    modifier = Modifier
                        .testTag("contacts_overview_scrollbar_indicator_icon_$index")
                        .padding(horizontal = 2.dp)
                        .constrainAs(iconRef) {
                            centerTo(parent)
                        },
                    imageVector = Icons.Filled.Circle,
                    contentDescription = "Character indicator",
                    tint = MaterialTheme.getThemeColors().primary,
                )
            }
        }
    }
}
