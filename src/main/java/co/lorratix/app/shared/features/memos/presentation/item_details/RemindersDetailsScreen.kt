/*
 * Shows the reminder list and the editor where a reminder is written and given an alarm time,
 * driven by flows from MemoDetailsViewModel. ReminderDetailsScreen collects the view model's state
 * and shows either the grouped list or the editor, with a two-page pager: page 0 sets a duration
 * from now and page 1 sets a calendar date and clock time. The two Calendar holders are created
 * once in the screen and passed down to DateView, TimeView and ReminderMemoActionView, which all
 * read and change the same instances. When the action button is pressed, the current pager page
 * decides which Calendar becomes the reminder's expiration before the view model saves or updates
 * it.
 */
@file:OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)

package co.lorratix.app.shared.features.memos.presentation.item_details

import androidx.annotation.StringRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerState
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.focus.FocusManager
import androidx.hilt.navigation.compose.hiltViewModel
import co.lorratix.app.core.components.VerticalSpacer
import co.lorratix.app.core.util.toTimeString
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.UIEventHandler
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.core.components.ReminderDataPickerDefaults
import co.lorratix.app.shared.core.components.ReminderTimePickerDefaults
import co.lorratix.app.shared.features.common.ButtonText
import co.lorratix.app.shared.features.common.PageItem
import co.lorratix.app.shared.features.common.PagerToolbar
import co.lorratix.app.shared.features.common.components.LorratixTimeDialog
import co.lorratix.app.shared.features.contacts.presentation.contacts_overview.condition
import co.lorratix.app.shared.features.memos.domain.models.ReminderItem
import co.lorratix.app.shared.features.memos.presentation.item_details.components.MemoActionViews
import co.lorratix.app.shared.features.memos.presentation.item_details.components.MemoViewContainer
import co.lorratix.app.shared.features.memos.presentation.item_details.components.MessageReplyToolsView
import co.lorratix.app.shared.features.memos.presentation.item_details.components.TopView
import co.lorratix.app.ui.theme.LorratixAppTheme
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

@Composable
fun ReminderDetailsScreen(type: MemoType, viewModel: MemoDetailsViewModel = hiltViewModel()) {
    // Page indexes matter elsewhere: index 0 is read as the remaining-time page and index 1 as the
    // specific-time page in ReminderMemoActionView and in the createSelectedItem calls.
    val pageNames = listOf(
        PageItem(R.string.memo_details_remaining_time, 0),
        PageItem(R.string.memo_details_specific_time, 1))
    // The pager opens on page 1, so a new reminder starts on the date-and-time page.
    val pageState = rememberPagerState(initialPage = 1, pageCount = { pageNames.size })
    val scope = rememberCoroutineScope()
    // The text in this field is passed to the action view and to createSelectedItem; it is not
    // cleared in this file after an action.
    var inputValue = remember { mutableStateOf(TextFieldValue(text = "")) }
    val selectedReminder = viewModel.selectedReminder.collectAsState(initial = null)
    // The default specific time is five minutes after the moment the screen is first composed.
    var specificTime = remember { mutableStateOf(Calendar.getInstance().apply { add(Calendar.MINUTE, 5) }) }
    // Only the hour and minute of this Calendar are used, as a duration: hour 0 and minute 5 give
    // a default of five minutes from now. The year is set to a fixed value and the day is left
    // unchanged, so neither has any effect.
    var remainingTime =
        remember { mutableStateOf(Calendar.getInstance().apply { set(Calendar.YEAR, 2000); set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 5) }) }
    // The sorted map has one entry per group key, shown as a sticky header, mapped to that group's
    // reminders; it starts empty until the flow emits.
    val reminders = viewModel.reminders.collectAsState(sortedMapOf())
    val focusManager = LocalFocusManager.current
    val memoType = viewModel.memoType.collectAsState(MemoType.List)
    val memoState = viewModel.memoActionState.collectAsState()
    val listState = rememberLazyListState()
    var showAlarmPermissionDialog = viewModel.showAlarmPermissionDialog.collectAsState()

    // The effect is keyed on the number of reminders, so it restarts only when a reminder is added
    // or removed. It does not restart when a reminder changes in place.
    LaunchedEffect(reminders.value.size, block = {
        if (reminders.value.isNotEmpty()) {
            coroutineScope {
                // Jumps the list back to its first item so that a change in the reminder count
                // leaves the top of the list in view.
                listState.scrollToItem(0)
            }
        }
    })

    // Only ReadScreenContent is handled; any other UIEvent passes through this handler with no
    // effect.
    UIEventHandler(viewModel.eventFlow) { event ->
        when (event) {
            is UIEvent.ReadScreenContent -> {
                viewModel.onEvent(ViewModelEvent.ReadOut)
            }
        }
    }

    // The confirm and dismiss buttons both call dismissAlertPermissionDialog, so each way out of
    // the dialog just hides it.
    if (showAlarmPermissionDialog.value) {
        val dismiss = { viewModel.dismissAlertPermissionDialog() }
        AlertDialog(
            onDismissRequest = dismiss,
            confirmButton = {
                TextButton(onClick = {
                    viewModel.dismissAlertPermissionDialog()
                }) {
                    Text(stringResource(R.string.ok))
                }
            },
            dismissButton = {
                TextButton(
                    onClick = dismiss,
                ) {
                    Text(stringResource(R.string.memo_details_cancel))
                }
            },
            title = { Text(stringResource(R.string.memo_details_alarm_permission_title)) },
            text = { Text(stringResource(R.string.memo_details_alarm_permission_message)) },
        )
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {

        // background
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomStart,
        ) {
            // The image is shifted 140dp to the right and kept 60dp above the bottom, so it shows
            // partly behind the content, offset from the left edge.
            Image(
                painter = painterResource(R.drawable.ic_memo_reminder_background),
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = 60.dp,
                    )
                    .width(365.dp)
                    .offset(140.dp)

            )
        }

        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.End,
        ) {

            // top view
            TopView(
                R.string.memo_details_my_reminders,
                R.drawable.ic_memo_reminder,
                MaterialTheme.themeColors.widgetTileColor
            ) {
                viewModel.onEvent(ViewModelEvent.NavigateBack)
            }

            // The list is shown only when there are reminders, the view model is in list mode and
            // no memo action is in progress. In every other case the editor below is shown
            // instead.
            if (reminders.value.isNotEmpty() && memoType.value == MemoType.List && memoState.value is MemoActionState.None) {

                // list of reminders
                LazyColumn(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .padding(
                            top = MaterialTheme.dimensions.largePadding,
                        ),
                    state = listState,
                    horizontalAlignment = Alignment.End
                ) {
                    // Iterating the sorted map yields the groups in key order, each followed by
                    // its reminders, so the headers stick while their reminders scroll.
                    for ((date, dayReminders) in reminders.value) {
                        stickyHeader {
                            Text(text = date)
                        }
                        items(dayReminders) { reminder ->
                            Text(
                                text = reminder.title ?: ""
                            )
                        }
                    }
                }
            } else {
                // The editor column takes the space left above the bottom bar and scrolls when the
                // pickers don't fit.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.Start
                ) {
                    MemoLabel(1, R.string.memo_details_describe_the_reminder)

                    // The preview, second label and time pager appear only once the selected
                    // reminder has a non-empty title; until then a spacer fills the column.
                    if (selectedReminder.value != null && selectedReminder.value?.title?.isNotEmpty() == true) {

                        // reminder
                        ReminderView(
                            selectedReminder.value?.title ?: "",
                            null,
                            false,
                            stringResource(R.string.memo_details_now),
                            {},
                        )

                        // Memo time indicator
                        MemoLabel(2, R.string.memo_details_time_indicator)

                        // date and time
                        PagerToolbar(
                            modifier = Modifier
                                .padding(
                                    start = MaterialTheme.dimensions.largePadding,
                                    top = MaterialTheme.dimensions.mediumPadding,
                                    end = MaterialTheme.dimensions.largePadding,
                                    bottom = MaterialTheme.dimensions.largePadding,
                                ),
                            pageItems = pageNames,
                            currentPage = pageState.currentPage,
                        ) {
                            // The toolbar reports the tapped page index, and the pager animates to
                            // it in a coroutine because animateScrollToPage suspends.
                            scope.launch {
                                pageState.animateScrollToPage(it)
                            }
                        }

                        // Each page has a minimum height of 153dp so the pager keeps its height
                        // when moving between the one-row and two-row pages.
                        HorizontalPager(
                            state = pageState
                        ) { page ->
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .heightIn(min = 153.dp),
                                horizontalAlignment = Alignment.Start
                            ) {

                                // Page 0 edits only the duration Calendar and page 1 edits only
                                // the specific-time Calendar, so each page keeps its own value
                                // when the user moves between pages.
                                if (page == 0) {
                                    TimeView(remainingTime, false)
                                } else {
                                    DateView(specificTime)
                                    TimeView(specificTime, true)
                                }
                            }
                        }
                    } else {
                        VerticalSpacer(modifier = Modifier.weight(1f))
                    }
                }
            }


            // bottom bar
            ReminderMemoActionView(
                memoState.value,
                selectedReminder.value,
                inputValue.value.text,
                type,
                viewModel,
                focusManager,
                pageState,
                remainingTime,
                specificTime
            )

            // Focusing the empty input with no reminder selected creates an empty selected item.
            // This is what lets the editor and its action state appear before any text is
            // submitted.
            MessageReplyToolsView(
                inputValue = inputValue.value,
                onValueChanged = { inputValue.value = it },
                onFocusChanged = { isSelected ->
                    if (selectedReminder.value == null && isSelected) {
                        // The boolean tells the view model whether the specific-time page is
                        // showing. For example, on page 0 it passes false.
                        viewModel.createSelectedItem("", pageState.currentPage == 1)
                    }
                },
                onTriggerAction = {
                    viewModel.createSelectedItem(it, pageState.currentPage == 1)
                    focusManager.clearFocus(true)
                },
            )

        }
    }
}

/**
 * Links the shared action bar to this screen. Cancel, delete and the main action each update the
 * view model and then clear focus so the keyboard closes.
 */
@Composable
private fun ReminderMemoActionView(
    memoActionState: MemoActionState,
    selectedReminder: ReminderItem?,
    inputValue: String,
    type: MemoType,
    viewModel: MemoDetailsViewModel,
    focusManager: FocusManager,
    pageState: PagerState,
    remainingTimeCalendar: MutableState<Calendar>,
    specificTimeCalendar: MutableState<Calendar>
) {
    val context = LocalContext.current
    MemoActionViews(
        memoActionState = memoActionState,
        id = selectedReminder?.id,
        inputValue = inputValue,
        onCancel = {
            if (type == MemoType.New) {
                // A screen opened as MemoType.New has nothing to go back to in the list, so
                // cancelling leaves the screen. Otherwise only the selection is cleared, which
                // returns the view to the list.
                viewModel.onEvent(ViewModelEvent.NavigateBack)
            } else {
                viewModel.setSelectedReminder(null)
                focusManager.clearFocus(true)
            }
        },
        onDelete = {
            selectedReminder?.let {
                // Delete does nothing when no reminder is selected, because the whole block runs
                // inside selectedReminder?.let.
                viewModel.deleteReminder(it)
                viewModel.setSelectedReminder(null)
                focusManager.clearFocus(true)
            }
        },

        onActionClicked = {
            if (selectedReminder != null) {
                // The expiration comes from whichever page is showing at the moment of the click,
                // not from the page where the value was last edited.
                val date = if (pageState.currentPage == 0) {
                    // The duration is taken from the hour and minute fields. For example, 1 and 30
                    // give (30 + 60) * 60000 = 5,400,000 ms, so the expiration is ninety minutes
                    // after the click. The largest picker value, 23:59, gives 86,340,000 ms, which
                    // still fits in an Int before it is added to the Long time.
                    val (hours, minutes) = remainingTimeCalendar.value.let {
                        it.get(Calendar.HOUR_OF_DAY) to it.get(Calendar.MINUTE)
                    }
                    // the remaining time is counted from now
                    Date((minutes + hours * 60) * 60000 + Date().time)
                } else {
                    specificTimeCalendar.value.time
                }

                // The expiration is written into the selected reminder before the state-specific
                // call runs. Create then saves, Next builds the item from the typed text, Update
                // updates, and any other state does nothing except clear focus.
                viewModel.setSelectedReminder(selectedReminder.copy(expiration = date))
            }
            val isPageTwo = pageState.currentPage == 1
            when (memoActionState) {
                is MemoActionState.Create -> viewModel.saveReminder(isPageTwo, context)
                is MemoActionState.Next -> viewModel.createSelectedItem(inputValue, isPageTwo)
                is MemoActionState.Update -> viewModel.updateReminder(isPageTwo, context)
                else -> {}
            }
            focusManager.clearFocus(true)
        },
    )
}

@Composable
private fun DateView(calendar: MutableState<Calendar>) {
    // The label is computed once from the Calendar and is then changed only by the confirm handler
    // below. Because the Calendar itself is changed in place, its MutableState is never written
    // and would not trigger an update on its own.
    val dateString = remember {
        mutableStateOf(
            calendar.value.toDateString()
        )
    }
    val showDatePicker = remember { mutableStateOf(false) }
    // The initial selection comes from the Calendar's own millis, and the selectable-date rule is
    // passed here because the picker state only takes it when it is created.
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = calendar.value.timeInMillis,
        selectableDates = rememberReminderSelectableDates()
    )

    if (showDatePicker.value) {
        DatePickerDialog(
            colors = ReminderDataPickerDefaults.colors(),
            onDismissRequest = {
                showDatePicker.value = false
            },
            confirmButton = {
                ButtonText(
                    modifier = Modifier.padding(
                        end = MaterialTheme.dimensions.xxSmallPadding,
                    ),
                    text = "OK",
                    onClick = {
                        datePickerState.selectedDateMillis?.let {
                            // The picker gives UTC midnight of the chosen day, so only its date
                            // fields are copied and the picked time of day is kept.
                            val picked = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = it }
                            // The three-argument set changes only year, month and day. A time
                            // chosen earlier in TimeView on the same Calendar therefore survives a
                            // date change.
                            calendar.value.set(
                                picked.get(Calendar.YEAR),
                                picked.get(Calendar.MONTH),
                                picked.get(Calendar.DAY_OF_MONTH)
                            )
                            // The date string is refreshed by hand because changing the Calendar
                            // in place does not recompose anything that reads it.
                            dateString.value = calendar.value.toDateString()
                        }
                        showDatePicker.value = false
                    }
                )
            }
        ) {
            ReminderDatePicker(
                datePickerState = datePickerState
            )
        }
    }

    DateTimeView(dateString.value, { showDatePicker.value = true })
}

/**
 * Shows and edits the hour and minute of the given Calendar. When isTimeString is true it is
 * formatted as a clock time; otherwise it is shown as a duration through a format string.
 */
@Composable
fun TimeView(calendar: MutableState<Calendar>, isTimeString: Boolean) {
    // The picker state is remembered with the Calendar's values at first composition, so a later
    // change to the Calendar made elsewhere is not reflected in the picker.
    val timePickerState = rememberTimePickerState(
        initialHour = calendar.value.get(Calendar.HOUR_OF_DAY),
        initialMinute = calendar.value.get(Calendar.MINUTE),
        is24Hour = true,
    )
    var showTimeDialog = remember { mutableStateOf(false) }

    if (showTimeDialog.value) {
        // The dialog title resource depends on isTimeString, and the non-null assertion throws if
        // condition returns null.
        val dialTitle = condition(
            isTimeString,
            R.string.memo_details_chose_time,
            R.string.memo_details_chose_remaining_time
        )!!

        LorratixTimeDialog(
            timePickerState = timePickerState,
            title = dialTitle,
            onDismiss = { showTimeDialog.value = false }
        ) { hour, minute ->
            calendar.value.set(Calendar.HOUR_OF_DAY, hour)
            // Both fields are set in place on the shared Calendar. Hiding the dialog in the next
            // step writes a state value, which recomposes this view and redraws the label from the
            // new values.
            calendar.value.set(Calendar.MINUTE, minute)
            showTimeDialog.value = false
        }
    }

    DateTimeView(
        if (isTimeString) {
            calendar.value.time.toTimeString(LocalContext.current)
        } else {
            // For the duration page, the hour and minute fill the format resource directly. For
            // example, 0 and 5 become the five-minute default, not a time of day.
            stringResource(
                R.string.memo_details_time_format,
                calendar.value.get(Calendar.HOUR_OF_DAY),
                calendar.value.get(Calendar.MINUTE)
            )
        }
    ) {
        showTimeDialog.value = true
    }
}

/**
 * A tappable 66dp row that shows a large value with an edit hint at the trailing end. It is shared
 * by the date and time views.
 */
@Composable
private fun DateTimeView(text: String, onActionClicked: () -> Unit) {
    Row(
        modifier = Modifier
            .padding(horizontal = MaterialTheme.dimensions.smallPadding)
            .padding(top = MaterialTheme.dimensions.xSmallPadding)
            .fillMaxWidth()
            .height(66.dp)
            .background(
                MaterialTheme.themeColors.headerNavigationBackgroundColor,
                RoundedCornerShape(MaterialTheme.dimensions.xxSmallSize)
            )
            .clickable {
                // The clickable modifier comes after the background and before the inner padding,
                // so the whole rounded area, padding included, responds to a tap.
                onActionClicked.invoke()
            }
            .padding(horizontal = MaterialTheme.dimensions.mediumPadding),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The value text takes all the width left over, which pushes the edit label to the end of
        // the row.
        Text(
            text = text,
            modifier = Modifier
                .weight(1f)
                .padding(vertical = MaterialTheme.dimensions.xxSmallPadding),
            color = MaterialTheme.colors.onBackground,
            fontSize = 28.sp,
            fontWeight = FontWeight.W400,
        )

        Text(
            text = stringResource(R.string.memo_details_edit),
            color = MaterialTheme.colors.onSurface,
            fontSize = 16.sp,
            fontWeight = FontWeight.W400,
        )
    }
}

/**
 * Draws one reminder card: its text, an optional status line, the updated label and an edit hint.
 * The onClick is handed to the container.
 */
@Composable
internal fun ReminderView(
    text: String,
    timeText: String? = null,
    isExpired: Boolean = false,
    updated: String,
    onClick: () -> Unit
) {
    MemoViewContainer(
        backgroundColor = MaterialTheme.colors.onPrimary,
        onClick = onClick,
    ) {
        Text(
            text = text,
            modifier = Modifier
                .padding(horizontal = MaterialTheme.dimensions.mediumPadding)
                .padding(top = MaterialTheme.dimensions.mediumPadding),
            color = MaterialTheme.colors.surface,
            fontSize = 16.sp,
            fontWeight = FontWeight.W400,
        )

        // When timeText is null the status line is left out entirely; isExpired only matters when
        // a time text is given.
        timeText?.let {
            // An expired reminder shows the expired string in the plain surface color instead of
            // its time text in the duration color.
            val status = if (isExpired) {
                Pair(stringResource(R.string.memo_details_expired), MaterialTheme.colors.surface)
            } else {
                Pair(it, MaterialTheme.themeColors.reminderDuration)
            }

            Text(
                text = status.first,
                modifier = Modifier
                    .padding(horizontal = MaterialTheme.dimensions.mediumPadding),
                color = status.second,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
        }

        Text(
            text = updated,
            modifier = Modifier.fillMaxWidth().padding(end = MaterialTheme.dimensions.mediumPadding),
            color = MaterialTheme.colors.secondary,
            fontSize = 12.sp,
            fontWeight = FontWeight(400),
            textAlign = TextAlign.End,
        )

        Text(
            text = stringResource(R.string.memo_details_edit),
            modifier = Modifier
                .padding(MaterialTheme.dimensions.xSmallPadding)
                .fillMaxWidth()
                .padding(
                    end = MaterialTheme.dimensions.xSmallPadding,
                    bottom = MaterialTheme.dimensions.xSmallPadding,
                ),
            color = MaterialTheme.themeColors.headerNavigationBackgroundColor,
            fontSize = 16.sp,
            fontWeight = FontWeight(700),
            textAlign = TextAlign.End,
        )
    }
}

/**
 * Draws a numbered step heading for the editor, such as step 1 or 2, followed by its caption at
 * the same size.
 */
@Composable
fun MemoLabel(
    count: Int,
    text: String,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(MaterialTheme.dimensions.mediumPadding),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // The count is inserted into a format resource, so the look of the number prefix is set by
        // that string resource.
        Text(
            text = stringResource(R.string.memo_details_1, count),
            modifier = Modifier.padding(
                end = MaterialTheme.dimensions.smallPadding
            ),
            color = MaterialTheme.colors.onBackground,
            fontSize = 23.sp,
            fontWeight = FontWeight.W400,
        )

        Text(
            text = text,
            color = MaterialTheme.colors.onBackground,
            fontSize = 23.sp,
            fontWeight = FontWeight.W400,
        )
    }
}

/**
 * Resolves the string resource and forwards it to the String overload, so both overloads render
 * the same way.
 */
@Composable
fun MemoLabel(
    count: Int,
    @StringRes text: Int,
) = MemoLabel(count = count, text = stringResource(id = text))

/**
 * Formats the Calendar's instant as day, short month name and two-digit year. It uses the default
 * locale and SimpleDateFormat's default time zone, not the Calendar's own zone.
 */
fun Calendar.toDateString(): String {
    return SimpleDateFormat(
        "dd MMM yy", Locale.getDefault()
    ).format(Date(this.timeInMillis))
}

/**
 * Design-time preview of the themed time picker, set to the current hour and minute in 24-hour
 * mode.
 */
@Preview(showBackground = true)
@Composable
fun TimePickerPreview() {
    LorratixAppTheme {
        Box(
            modifier = Modifier.fillMaxSize()
                .background(MaterialTheme.colors.background)
        )

        val state = rememberTimePickerState(
            initialHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY),
            initialMinute = Calendar.getInstance().get(Calendar.MINUTE),
            is24Hour = true,
        )

        ReminderTimePicker(
            state = state
        )
    }
}

/**
 * Wraps the Material 3 TimePicker with the app's reminder colors; the live screen's dialog gets
 * its picker through LorratixTimeDialog instead.
 */
@Composable
private fun ReminderTimePicker(
    state: TimePickerState,
    modifier: Modifier = Modifier
) {
    TimePicker(
        state = state,
        modifier = modifier,
        colors = ReminderTimePickerDefaults.colors()
    )
}

/**
 * Design-time preview of the themed date picker, using a state that has no initial selection.
 */
@Preview(showBackground = true)
@Composable
fun PickerPreview() {
    LorratixAppTheme {
        Box(
            modifier = Modifier.fillMaxSize()
                .background(MaterialTheme.colors.background)
        )

        val state = rememberDatePickerState()
        ReminderDatePicker(
            datePickerState = state
        )
    }
}

/**
 * Wraps the Material 3 DatePicker with the reminder color scheme, and is used both inside
 * DateView's dialog and in the preview.
 */
@Composable
private fun ReminderDatePicker(
    datePickerState: DatePickerState
) {
    DatePicker(
        state = datePickerState,
        colors = ReminderDataPickerDefaults.colors()
    )
}

/**
 * The picker state takes the selectable dates, so DateView passes these when it creates it.
 */
@Composable
private fun rememberReminderSelectableDates(): SelectableDates {
    // The cutoff is captured once, on first composition, so it stays the same for as long as this
    // composable stays in the composition.
    val yesterday = remember {
        Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }.timeInMillis
    }
    // dates earlier than this time yesterday can't be picked
    return remember {
        object : SelectableDates {
            /**
             * The picker tests a day by its UTC-midnight millis. For example, on a device set to
             * UTC at 15:00, the cutoff is 15:00 the day before, so today's midnight passes but
             * yesterday's midnight is rejected.
             */
            override fun isSelectableDate(utcTimeMillis: Long) = utcTimeMillis >= yesterday
        }
    }
}
