/*
 * Renders the contacts overview screen as a two-page pager, with VIP contacts on page 0 and all
 * contacts on page 1, plus a reusable search field and a small Boolean helper. The lists arrive as
 * parameters, while the view model supplies the sync state and the current search term and
 * receives new search text through updateFilter. The toolbar and the pager share one pagerState,
 * so a toolbar tap animates the pager and the pager's current page highlights the toolbar entry. A
 * tap anywhere on the scaffold clears focus, which puts the search field back into its unfocused
 * look.
 */
package co.lorratix.app.shared.features.contacts.presentation.contacts_overview

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.lorratix.app.assets.R
import co.lorratix.app.core.components.EmptyListGraphicComponent
import co.lorratix.app.shared.core.AppState
import co.lorratix.app.shared.core.ContactSyncManager
import co.lorratix.app.shared.core.components.app_frame.components.ScreenScaffold
import co.lorratix.app.shared.features.common.PageItem
import co.lorratix.app.shared.features.common.PagerToolbar
import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper
import co.lorratix.app.ui.theme.LorratixAppTheme
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch

/**
 * Chooses between a loading placeholder and the pager by asking the sync manager for its state on
 * each composition, then fills each page from the given lists and forwards contact taps to
 * onContactClick unchanged.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ContactsOverviewComponent(
    tag: String,
    appState: AppState,
    viewModel: ContactsOverviewViewModel,
    listItems: ImmutableList<ContactDetailWrapper>,
    vipListItems: ImmutableList<ContactDetailWrapper>,
    hasVipContacts: Boolean,
    showSearchBar: Boolean,
    onContactClick: (ContactDetailWrapper) -> Unit
) {
    // The fixed count of 2 has to match the two PageItem entries and the when branches, which
    // treat page 0 as VIP and every other page as all contacts.
    val pagerState = rememberPagerState(initialPage = 0, pageCount = { 2 })
    val coroutineScope = rememberCoroutineScope()

    val focusManager = LocalFocusManager.current
    // Collected as Compose state, so a change recomposes the screen. It only drives the spinner in
    // the search bar.
    val isSyncing by viewModel.isSyncing.collectAsState()

    // Keyed on hasVipContacts, so it runs on first composition and again whenever the flag flips.
    // For example, true gives page 0 and false gives page 1, so a user with no VIPs lands on all
    // contacts. scrollToPage jumps without animation.
    LaunchedEffect(hasVipContacts) {
        val targetPage = hasVipContacts.condition(isTrue = 0, isFalse = 1)
        pagerState.scrollToPage(targetPage)
    }

    ScreenScaffold(
        Modifier
            .testTag(tag)
            .pointerInput(Unit) {
                // Clearing focus here makes SearchEdit's onFocusChanged report no focus, which
                // brings back the placeholder text and the search icon.
                detectTapGestures(onTap = {
                    focusManager.clearFocus()
                })
            },
        appState = appState,
        innerColumnModifier = Modifier
    ) { paddingValues, _ ->
        // While contacts are syncing, show the loading placeholder instead of the lists
        if (viewModel.contactSyncManager.getSyncState() == ContactSyncManager.SyncState.SYNCING)
        {
            // Replaces the whole toolbar and pager, so no page or search field exists while the
            // state is SYNCING.
            EmptyListGraphicComponent(stringResource(R.string.empty_contacts_list_loading_secondary_text))
        }
        else
        {
            Column {
                // The page numbers in the PageItem entries must equal the pager indices. The
                // callback launches a coroutine because animateScrollToPage suspends and cannot
                // run inside a click lambda.
                PagerToolbar(
                    Modifier.padding(
                        top = MaterialTheme.dimensions.largePadding,
                        bottom = MaterialTheme.dimensions.mediumPadding
                    ),
                    listOf(
                        PageItem(R.string.contacts_vip, 0),
                        PageItem(R.string.contacts_all_contacts, 1),
                    ),
                    pagerState.currentPage
                ) { page ->
                    coroutineScope.launch {
                        pagerState.animateScrollToPage(
                            page
                        )
                    }
                }

                HorizontalPager(
                    state = pagerState
                ) { page ->
                    when (page) {
                        // An empty VIP list shows a centred message instead of an empty list
                        // component.
                        0 -> {
                            Column(modifier = Modifier.fillMaxSize()) {
                                if (vipListItems.isEmpty()) {
                                    Text(
                                        text = stringResource(co.lorratix.app.shared.R.string.contacts_no_vip_contacts),
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(MaterialTheme.dimensions.smallPadding),
                                        color = MaterialTheme.colors.onBackground,
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.W400,
                                        textAlign = TextAlign.Center
                                    )
                                } else {
                                    // The VIP page passes true as the fourth argument, and the
                                    // all-contacts page passes false.
                                    ContactListComponent(
                                        viewModel.contactSyncManager.getSyncState() == ContactSyncManager.SyncState.SYNCING,
                                        paddingValues,
                                        vipListItems,
                                        true,
                                        onContactClick
                                    )
                                }
                            }
                        }

                        else -> {
                            // This branch shows the all-contacts list, optionally preceded by the
                            // search field.
                            Column(modifier = Modifier.fillMaxSize()) {
                                if (showSearchBar) {
                                    // The field is seeded with the view model's current term, and
                                    // every edit is sent back through updateFilter, which is
                                    // expected to change listItems on a later recomposition.
                                    SearchEdit(
                                        isSyncing,
                                        viewModel.currentSearchTerm
                                    ) { term ->
                                        viewModel.updateFilter(term)
                                    }
                                }

                                ContactListComponent(
                                    viewModel.contactSyncManager.getSyncState() == ContactSyncManager.SyncState.SYNCING,
                                    paddingValues,
                                    listItems,
                                    false,
                                    onContactClick
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun SearchEdit(isSyncing: Boolean = false, initialValue: String = "", onTextChanged: (term: String) -> Unit) {
    // remember has no keys, so initialValue is read only on first composition. Later changes to
    // the caller's term do not overwrite what the user typed.
    var input by remember {
        mutableStateOf(
            TextFieldValue(initialValue)
        )
    }

    // Starts as focused when there is an initial term. This hides the placeholder and shows the
    // clear icon before any focus event arrives.
    var hasFocus by remember {
        mutableStateOf(initialValue.isNotEmpty())
    }

    Column(
        modifier = Modifier
            .padding(
                start = 45.dp,
                end = MaterialTheme.dimensions.largePadding
            )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val textStyle = TextStyle(
                color = MaterialTheme.colors.onBackground,
                fontSize = 18.sp,
                fontWeight = FontWeight.W400
            )

            // onValueChange also fires for selection-only changes, so onTextChanged can be called
            // again with text that has not changed.
            BasicTextField(
                value = input,
                onValueChange = { textFieldValue ->
                    input = textFieldValue
                    onTextChanged(textFieldValue.text)
                },
                modifier = Modifier
                    .height(28.dp)
                    .weight(1f)
                    .onFocusChanged {
                        // This fires on both gaining and losing focus. Only the gain case changes
                        // the text value.
                        hasFocus = it.hasFocus
                        if (hasFocus) {
                            // Selects the whole text on focus so the next keystroke replaces it.
                            // For example, "ann" becomes selection 0 to 3.
                            val newInput = TextFieldValue(input.text, selection = TextRange(0, input.text.length))
                            input = newInput
                        }
                    },
                textStyle = textStyle,
                singleLine = true,
                cursorBrush = SolidColor(MaterialTheme.colors.onBackground),
                decorationBox = { innerTextField ->
                    if (input.text.isBlank() && !hasFocus) {
                        // The placeholder appears only when the text is blank and the field is
                        // unfocused. innerTextField is still drawn afterwards, so the cursor and
                        // the typed text keep rendering.
                        Text(
                            text = stringResource(R.string.contacts_search),
                            style = textStyle
                        )
                    }
                    innerTextField()
                }
            )

            // The spinner sits between the text field and the icon while syncing, and the field's
            // weight(1f) shrinks to make room for it.
            if (isSyncing) {
                CircularProgressIndicator(modifier = Modifier.size(MaterialTheme.dimensions.largeSize),
                    color = MaterialTheme.themeColors.highlight,
                    strokeWidth = 2.dp)
            }

            // While focused, the icon becomes a clear button. A tap empties the local value and
            // reports an empty term so the filter resets, and focus is left as it was.
            if (hasFocus) {
                Image(
                    painterResource(R.drawable.ic_contact_search_clear),
                    modifier = Modifier
                        .padding(
                            start = MaterialTheme.dimensions.mediumPadding
                        )
                        .clickable {
                            input = TextFieldValue("")
                            onTextChanged("")
                        },
                    contentDescription = null
                )
            } else {
                // In the unfocused state the search icon is decorative only and has no click
                // handler.
                Image(
                    painterResource(R.drawable.ic_contact_search),
                    modifier = Modifier
                        .padding(
                            start = MaterialTheme.dimensions.mediumPadding
                        ),
                    contentDescription = null
                )
            }
        }

        // Underlines the row across the full padded width, with space below it before the list.
        Divider(
            color = MaterialTheme.colors.onBackground,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    bottom = MaterialTheme.dimensions.mediumPadding
                )
        )
    }
}

@Preview(name = "Lorratix Light Preview")
@Composable
fun SearchEditPreview()
{
    LorratixAppTheme {
        // Uses the defaults, so it shows no spinner, empty text and a callback that ignores input.
        SearchEdit {}
    }
}

/**
 * Both arguments are evaluated before the choice is made, so each must be cheap or free of side
 * effects. For example, true.condition(0, 1) returns 0.
 */
fun <T> Boolean.condition(isTrue: T, isFalse: T): T = if (this) isTrue else isFalse
