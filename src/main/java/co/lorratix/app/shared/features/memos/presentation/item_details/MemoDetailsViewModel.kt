/*
 * Backs the memo details screen, which lists reminders grouped by date and lets the user create,
 * edit, delete or hear them. A draft reminder lives in _selectedReminder, set by
 * createSelectedItem or setSelectedReminder. saveReminder or updateReminder then store it through
 * MemoUseCases on Dispatchers.IO and schedule its alarm with ReminderReceiver. memoActionState is
 * recomputed from startingType, the current memo type and the draft, but only while memoType or
 * selectedReminder is being collected. scrollToItem becomes a concrete position only after
 * reminders emits a list that contains the item matching memoId.
 */
package co.lorratix.app.shared.features.memos.presentation.item_details

import android.app.AlarmManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.core.util.timestampToDateString
import co.lorratix.app.features.messages.domain.model.NotificationState
import co.lorratix.app.shared.core.EventedViewModel
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.core.voice.DialogRunner
import co.lorratix.app.shared.core.voice.script.memos.ReadRemindersScriptBuilder
import co.lorratix.app.shared.features.flags.presentation.new_message.driving_status.ScrollItem
import co.lorratix.app.shared.features.memos.domain.models.ReminderItem
import co.lorratix.app.shared.features.memos.domain.use_case.inputs.MemoUseCases
import co.lorratix.app.shared.receiver.ReminderReceiver
import co.lorratix.app.shared.receiver.canScheduleExactAlarmsCompatibility

import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class MemoDetailsViewModel @Inject constructor(
    private val application: Application,
    savedStateHandle: SavedStateHandle,
    private val memoUseCases: MemoUseCases
):
    EventedViewModel<ViewModelEvent, UIEvent>(application, savedStateHandle) {

    private val startingType = MemoType.fromValue(savedStateHandle["memoType"])

    private val memoId: Long? = savedStateHandle["memoId"]

    /**
     * Only a memoId of exactly -1 starts as Done; a missing id or any other id starts as Pending.
     */
    private var _scrollToItem: ScrollItem =
        if (memoId == null || memoId != -1L) ScrollItem.Pending else ScrollItem.Done

    val scrollToItem get() = _scrollToItem

    private val _memoType = MutableStateFlow(startingType)

    /**
     * This side effect runs only while a collector is active, so changing _memoType alone does not
     * refresh the action state.
     */
    val memoType: Flow<MemoType> = _memoType.onEach {
        _memoActionState.value = handleMemoActionState(startingType, it)
    }

    private val _selectedReminder = MutableStateFlow<ReminderItem?>(null)

    val selectedReminder = _selectedReminder.asStateFlow().onEach {
        _memoActionState.value = handleMemoActionState(startingType, _memoType.value)
    }

    /**
     * _selectedReminder is declared above this line, so handleMemoActionState can read it during
     * construction.
     */
    private val _memoActionState =
        MutableStateFlow<MemoActionState>(handleMemoActionState(startingType, startingType))
    val memoActionState = _memoActionState.asStateFlow()


    /**
     * Checked again on every read, so a permission granted in system settings is seen on the next
     * save; it is false if no AlarmManager is returned.
     */
    private val canScheduleAlarm : Boolean
        get() {
            val alarmManager = application.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
            return alarmManager != null && alarmManager.canScheduleExactAlarmsCompatibility()
        }

    /**
     * Set once by dismissAlertPermissionDialog; after that, saves go ahead even if exact alarms
     * still cannot be scheduled.
     */
    private var wasUserNotifiedForScheduleAlarmPermission = false

    private val _showAlarmPermissionDialog = MutableStateFlow(false)
    val showAlarmPermissionDialog = _showAlarmPermissionDialog.asStateFlow()

    fun saveReminder(isSpecificTime: Boolean, context: Context) {

        if (canScheduleAlarm || wasUserNotifiedForScheduleAlarmPermission) {

            viewModelScope.launch {
                withContext(Dispatchers.IO) {

                    // If no draft is selected, nothing is stored or scheduled, but the screen
                    // still navigates away below.
                    val saveItem = _selectedReminder.value

                    saveItem?.let { reminderItem ->


                        val newId =
                            memoUseCases.createReminderUseCase(
                                reminderItem.title,
                                reminderItem.expiration.time,
                                isSpecificTime
                            )
                        // The alarm is keyed by the id returned from the use case, not by the
                        // draft's placeholder id of -1.
                        ReminderReceiver.createReminderAlarm(
                            context,
                            newId, reminderItem.title,
                            reminderItem.expiration
                        )

                        val message = context.getString(
                            co.lorratix.app.shared.R.string.reminder_created
                        )
                        onEvent(ViewModelEvent.ShowSnackbar(message))
                    }
                }
                // This runs after withContext returns, so navigation waits until the store and
                // alarm steps have finished.
                onEvent(
                    ViewModelEvent.NavigateAway(
                        Screen.WidgetScreen.route,
                        Screen.WidgetScreen.popUpToNavOptions()
                    )
                )
            }
        } else {
            _showAlarmPermissionDialog.value = true
        }
    }

    /**
     * The whole draft is passed to the use case with only isSpecificTime replaced. Unlike
     * saveReminder, this does not check whether alarms can be scheduled.
     */
    fun updateReminder(isSpecificTime: Boolean, context: Context) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                _selectedReminder.value?.let {
                    val updatedItem = it.copy(isSpecificTime = isSpecificTime)
                    val newId = memoUseCases.createReminderUseCase(updatedItem)
                    ReminderReceiver.createReminderAlarm(
                        context,
                        newId,
                        updatedItem.title,
                        updatedItem.expiration
                    )
                }
            }
            // Clearing the draft also resets _memoType through setSelectedReminder.
            setSelectedReminder(null)
        }
    }


    fun deleteReminder(reminder: ReminderItem) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                memoUseCases.deleteReminderUseCase(reminder.id)
            }
        }
    }


    /**
     * Groups reminders by the date string of their updated time. linkedMapOf keeps groups in the
     * order their first reminder appears.
     */
    val reminders: Flow<Map<String, ArrayList<ReminderItem>>> = memoUseCases.getRemindersUseCase().map { reminders ->
        val groupedReminders =
            linkedMapOf<String, ArrayList<ReminderItem>>()
        reminders.forEach { reminder ->
            timestampToDateString(
                reminder.updated.time, context = application.baseContext
            ).let { date ->
                groupedReminders[date]?.add(reminder) ?: run {
                    groupedReminders[date] = arrayListOf(reminder)
                }
            }

            // Each emission overwrites isSelected on every reminder, so at most the item matching
            // memoId is marked.
            reminder.isSelected = memoId != null && reminder.id == memoId

            // Position in the list that shows one header per date group above its items
            if (reminder.isSelected)
                // Counts only the groups and items seen so far. For example, if the selected item
                // is the first in the second group and one item came before it, the result is 2 +
                // 2 - 1 = 3, which is the index after header, item and header.
                _scrollToItem = ScrollItem.Scroll(
                    groupedReminders.size +
                            groupedReminders.values.flatten().size - 1
                )

        }
        groupedReminders
    }


    fun createSelectedItem(value: String?, isSpecificTime: Boolean) {
        if (value == null)
            return

        // An existing draft keeps its id, dates and isSpecificTime; the isSpecificTime argument is
        // used only for a new draft.
        _selectedReminder.value?.let {
            // When editing an existing item only the title changes; the reminder mode is kept.
            _selectedReminder.value = it.copy(title = value)
        } ?: run {
            // A new draft uses id -1 and the current time for both dates until it is saved.
            _selectedReminder.value = ReminderItem(
                title = value, id = -1, updated = Date(),
                expiration = Date(), isSpecificTime = isSpecificTime,
                notificationState = NotificationState.NEW.value
            )
        }

        _memoType.value = MemoType.New
    }

    private fun handleMemoActionState(
        originalType: MemoType,
        newMemoType: MemoType
    ): MemoActionState {

        val selectableValue = _selectedReminder.value
        // selectedItem is true when no reminder is selected.
        val selectedItem = selectableValue == null
        return originalType.handleMemoActionState(
            selectedItem, selectableValue?.id, selectableValue?.title, newMemoType
        )


    }

    /**
     * ReadOut takes the first emitted grouping, keeps only reminders whose expiration is not yet
     * past, and sorts each group by newest update. The groups stay in map order when flattened.
     * Every event, including ReadOut, is then passed to super.
     */
    override fun <T : ViewModelEvent> onEvent(event: T) {
        when (event) {
            is ViewModelEvent.ReadOut -> {
                viewModelScope.launch {
                    val application = getApplication<Application>()
                    val context = application.applicationContext
                    val dialogRunner = DialogRunner.getInstance(context)

                    dialogRunner.startDialog(
                        ReadRemindersScriptBuilder(
                            context,
                            reminders.first().values.map { values ->
                                values.filter {
                                    it.expiration >= Date()
                                }.sortedByDescending {
                                    it.updated
                                }

                            }.flatten()
                        ).build()
                    )
                }
            }
        }

        super.onEvent(event)
    }


    fun resetScrollToItem() {
        _scrollToItem = ScrollItem.Done
    }

    fun setSelectedReminder(reminder: ReminderItem?) {
        _selectedReminder.value = reminder

        // Clearing the draft returns to List unless the screen was opened as New; any non-null
        // reminder selects New.
        _memoType.value = if (reminder == null && startingType != MemoType.New) {
            MemoType.List
        } else {
            MemoType.New
        }

    }


    fun dismissAlertPermissionDialog() {
        // Lets the next saveReminder call proceed instead of showing the dialog again.
        wasUserNotifiedForScheduleAlarmPermission = true
        _showAlarmPermissionDialog.value = false
    }

    fun openAlarmSettings() {
        // The exact-alarm settings action exists only from API 31. On older versions this does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val intent = Intent(
                android.provider.Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                Uri.parse("package:${application.packageName}")
            )
            // NEW_TASK is needed because the activity is started from the application context, not
            // from an activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            application.startActivity(intent)
        }

    }
}
