/*
 * Renders a scrollable contact list beside an optional A–Z sidebar, or a centred message when
 * there are no contacts. ContactListComponent derives the sidebar letters from sortContactsToMap
 * and keeps a selected letter in sync in both directions. Tapping a letter scrolls the list to the
 * first matching contact. Scrolling the list updates the highlighted letter through a
 * LaunchedEffect. Each row also gets a fractional position derived from the scroll offset, which
 * ContactListItemComponent uses together with a selected index.
 */
package co.lorratix.app.shared.features.contacts.presentation.contacts_overview

import android.content.res.Resources
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.lorratix.app.assets.R
import co.lorratix.app.core.components.HorizontalSpacer
import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper
import co.lorratix.app.ui.theme.LorratixAppTheme
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.launch
import java.util.SortedMap

@Composable
fun ContactListComponent(
    isSyncing: Boolean,
    paddingValues: PaddingValues,
    listItems: ImmutableList<ContactDetailWrapper>,
    removeSections: Boolean,
    onContactClick: (ContactDetailWrapper) -> Unit,
) {
    // Keyed on the list's hashCode, so the grouping is rebuilt only when the contents hash
    // differently, not on every recomposition.
    val sortedContactsMap = remember(listItems.hashCode()) { sortContactsToMap(listItems) }
    // Starts at "A" even if no contact begins with A; the LaunchedEffect below replaces it once
    // the first visible item has a letter initial.
    var selectedLetter by remember { mutableStateOf("A") }
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // derivedStateOf means reads of these two values recompose only when the value itself changes,
    // not on every list-state change.
    val firstVisibleItemScrollOffset by remember { derivedStateOf { listState.firstVisibleItemScrollOffset } }
    val firstVisibleItemIndex by remember { derivedStateOf { listState.firstVisibleItemIndex } }

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        when {
            listItems.isEmpty() -> {
                Text(
                    text = condition(
                        isSyncing,
                        stringResource(id = R.string.syncing_contacts),
                        stringResource(id = R.string.no_contacts_found),
                    )!!,
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth(),
                    color = MaterialTheme.themeColors.textOnBackground,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                )
            }
            else -> {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top,
                ) {
                    if (!removeSections) {
                        // The lookup reuses the initial rule from sortContactsToMap, including "?"
                        // for non-letter initials, and searches listItems in display order, so the
                        // found index is a valid LazyColumn position; with no match (-1) neither
                        // selection nor scroll changes.
                        ContactListSections(sortedContactsMap.keys, selectedLetter) { clickedLetter ->
                            val index = listItems.indexOfFirst { contact -> (contact.name?.getOrNull(0)?.takeIf { it.isLetter() }?.toString()?.uppercase() ?: "?") == clickedLetter }
                            if (index != -1) {
                                selectedLetter = clickedLetter
                                coroutineScope.launch {
                                    listState.scrollToItem(index)
                                }
                            }
                        }
                    } else {
                        // Fills the left margin where the letter sidebar would otherwise sit.
                        HorizontalSpacer(width = 28.dp)
                    }

                    LazyColumn(
                        modifier = Modifier
                            .testTag("contact_list")
                            .weight(1f, fill = false)
                            .padding(paddingValues),
                        state = listState,
                    ) {
                        // selectedIndex is four rows below the first visible one. The index
                        // argument shifts each row up by the scrolled fraction of a 54dp row. For
                        // example, a 27px offset at density 2 gives 27 / 108 = 0.25, so item 3
                        // receives 1 - 0.25 + 3 = 3.75. Selection is ignored for lists under 7
                        // items or when sections are removed.
                        itemsIndexed(listItems) { index, contactListItem ->
                            ContactListItemComponent(
                                contactListItem = contactListItem,
                                selectedIndex = firstVisibleItemIndex + 4,
                                ignoreSelection = listItems.size < 7 || removeSections,
                                index = 1f - (if (firstVisibleItemScrollOffset != 0) firstVisibleItemScrollOffset / 54.dp.toPx() else 0f) + index,
                            ) {
                                onContactClick(contactListItem)
                            }
                        }
                        // The trailing spacer is added after the contacts, so itemsIndexed
                        // positions still match listItems indices used by scrollToItem.
                        item {
                            Spacer(modifier = Modifier.height(16.dp))
                        }
                    }
                    if (removeSections) {
                        HorizontalSpacer(width = 12.dp)
                    }
                }
            }
        }
    }
    // The effect restarts whenever the first visible index changes. It reads the current index
    // from listState and updates the letter only when that contact's name starts with a letter;
    // otherwise, the previous selection stays.
    LaunchedEffect(key1 = firstVisibleItemIndex) {
        val firstVisibleItem = listItems.getOrNull(listState.firstVisibleItemIndex)?.name?.getOrNull(0)
        if (firstVisibleItem != null && firstVisibleItem.isLetter()) {
            if (selectedLetter != firstVisibleItem.toString().uppercase()) {
                selectedLetter = firstVisibleItem.toString().uppercase()
            }
        }
    }
}

/**
 * Converts using the system display density rather than a composition's Density, e.g. 54.dp at
 * density 2.0 gives 108f.
 */
fun Dp.toPx(): Float = value * Resources.getSystem().displayMetrics.density

@Composable
fun ContactListSections(
    values: Set<String>,
    selectedLetter: String,
    onClick: (String) -> Unit
) {
    // The letters scroll on their own, independently of the contact list, so a long alphabet still
    // fits on short screens.
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Letters appear in the Set's iteration order; when the caller passes the keys of the
        // SortedMap from sortContactsToMap, that is letters A–Z first and "?" last.
        values.forEach { letter ->
            val background = when (selectedLetter == letter) {
                // Only the letter equal to selectedLetter gets the circular tile background,
                // nudged down by 1dp of top padding.
                true -> Modifier.background(
                    color = MaterialTheme.themeColors.widgetTileColor,
                    shape = CircleShape
                )
                    .padding(top = 1.dp)
                false -> Modifier
            }
            Text(
                text = letter,
                modifier = Modifier
                    .padding(horizontal = MaterialTheme.dimensions.smallPadding)
                    .size(21.dp)
                    .then(
                        background.clickable {
                            onClick(letter)
                        }
                    ),
                color = MaterialTheme.themeColors.highlight,
                fontSize = 13.sp,
                fontWeight = FontWeight.W300,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun ContactListSectionsPreview() {
    ContactListSections(setOf("A", "B", "C", "D"), "A") {}
}

// Groups contacts by their uppercase initial; names without a leading letter go under "?", which sorts last.
fun sortContactsToMap(listItems: List<ContactDetailWrapper>): SortedMap<String, List<ContactDetailWrapper>> = listItems.sortedBy { it.name }
    .groupBy { contact -> contact.name?.getOrNull(0)?.takeIf { it.isLetter() }?.toString()?.uppercase() ?: "?" }
    .toSortedMap { first, second ->
        val firstHasNoLetters = !first[0].isLetter()
        // Booleans compare false before true, so keys that start with a letter come before keys
        // that don't.
        val secondHasNoLetters = !second[0].isLetter()
        // Ties on that flag fall back to plain string order, e.g. keys "?", "B", "A" become "A",
        // "B", "?".
        compareValues(firstHasNoLetters, secondHasNoLetters).takeIf { it != 0 } ?: compareValues(first, second)
    }

@Preview(showBackground = true)
@Composable
fun ContactListComponentPreview() {
    LorratixAppTheme(true) {
        // With an empty list and isSyncing false, this preview shows the "no contacts" message
        // instead of the list.
        ContactListComponent(
            isSyncing = false,
            removeSections = true,
            listItems = persistentListOf(),
            paddingValues = PaddingValues(),
            onContactClick = {},
        )
    }
}
