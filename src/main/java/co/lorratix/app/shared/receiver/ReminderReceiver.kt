/*
 * Shows a due-reminder notification and schedules the alarms that trigger it. createReminderAlarm
 * puts the reminder id and title into the broadcast intent and sets an exact alarm. When that
 * alarm fires, onReceive reads those extras back with the companion's keys. It builds a
 * notification that opens MainActivity, marks the reminder Active in the background, and posts the
 * notification on the reminders channel.
 */
package co.lorratix.app.shared.receiver

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock

import androidx.core.app.NotificationCompat

import co.lorratix.app.core.navigation.Screen
import co.lorratix.app.features.messages.domain.model.ReminderState
import co.lorratix.app.shared.MainActivity
import co.lorratix.app.shared.R
import co.lorratix.app.shared.features.memos.domain.use_case.inputs.MemoUseCases

import dagger.hilt.android.AndroidEntryPoint

import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * ReminderReceiver is a BroadcastReceiver that is responsible for handling scheduled reminders.
 * It is triggered by an Alarm and is responsible for:
 * - Updating the reminder state to [ReminderState.Active]
 * - Sending a notification to the user
 */
@AndroidEntryPoint
class ReminderReceiver : Hilt_ReminderReceiver() {

    @Inject
    lateinit var memoUseCases: MemoUseCases

    override fun onReceive(context: Context, intent: Intent?) {
        // The Hilt-generated base class performs injection here, so memoUseCases may only be
        // touched after this call.
        super.onReceive(context, intent)
        val activityIntent = Intent(context, MainActivity::class.java).apply {
            action = MainActivity.ACTION_NAVIGATE
            putExtra("route", Screen.ReminderDetailsScreen.route)
        }
        // The channel id must match the one registered in createNotificationChannel. The text is
        // the title passed to createReminderAlarm, or null when the extra is absent.
        val builder = NotificationCompat.Builder(context, "lorratix_reminders_channel")
            .setSmallIcon(R.drawable.lorratix_logo)
            .setContentTitle(context.getString(R.string.reminder_notification_due))
            .setContentText(intent?.extras?.getString(REMINDER_CONTENT))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
            .setContentIntent(
                PendingIntent.getActivity(
                    context, 1103187521, activityIntent, PendingIntent.FLAG_IMMUTABLE
                )
            )

        // -1 is the fallback for a missing id extra, so an intent without one skips the state
        // update but still shows the notification.
        intent?.getLongExtra(REMINDER_ID, -1L)?.let { id ->
            if (id != -1L) {
                // The update runs on an IO coroutine that onReceive does not wait for; the
                // notification is posted regardless of its outcome.
                CoroutineScope(Dispatchers.IO).launch {
                    memoUseCases.changeReminderState.invoke(id, ReminderState.Active)
                    this.cancel()
                }
            }
        }

        with(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager) {
            val name = context.getString(R.string.reminder_channel_name)
            val descriptionText = context.getString(R.string.reminder_channel_description)
            // Registering an existing channel id again is allowed, so running this on every
            // reminder is harmless, and the channel exists before notify.
            createNotificationChannel(this, name, descriptionText)

            // Because the notification id is fixed, a newer reminder notification replaces one
            // still showing.
            notify(-4, builder.build())
        }
    }

    private fun createNotificationChannel(
        notificationManager: NotificationManager,
        name: String,
        descriptionText: String
    ) {
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val channel = NotificationChannel("lorratix_reminders_channel", name, importance).apply {
            description = descriptionText
        }
        // Register the channel with the system
        notificationManager.createNotificationChannel(channel)
    }

    companion object {
        private const val REMINDER_CONTENT = "reminderContent"
        private const val REMINDER_ID = "reminderId"

        /**
         * Creates an alarm that will trigger the [ReminderReceiver] at the specified expiration date.
         *
         * @param context The context to use.
         * @param reminderId The id of the reminder to show.
         * @param title The title of the reminder.
         * @param expiration The date to schedule the alarm.
         */
        fun createReminderAlarm(
            context: Context,
            reminderId: Long,
            title: String,
            expiration: Date
        ) {
            // If the cast yields null, the old alarm is not cancelled and nothing is scheduled.
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
            val intent = Intent(context, ReminderReceiver::class.java).apply {
                putExtra(REMINDER_CONTENT, title)
                putExtra(
                    REMINDER_ID, reminderId
                )
            }
            // The request code is derived from the id, so rescheduling reminder 42 reuses code 42
            // and targets the same pending intent.
            val reqCode = reminderId.toInt()
            // FLAG_NO_CREATE returns only an already existing pending intent, so an earlier alarm
            // for this reminder is cancelled and a missing one is skipped.
            PendingIntent.getBroadcast(
                context, reqCode, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_NO_CREATE
            )?.let { alarmManager?.cancel(it) }
            // FLAG_UPDATE_CURRENT replaces the stored extras, such as a changed title.
            val pendingIntent = PendingIntent.getBroadcast(
                context, reqCode, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            // An expiration 60000 ms from now gives a delay of 60000. The alarm then fires at
            // elapsedRealtime() + 60000, independent of wall-clock changes.
            val delayInMillis = expiration.time - Date().time
            // A past expiration or denied exact-alarm permission leaves no alarm set, even though
            // any old one was already cancelled.
            if (delayInMillis > 0 && alarmManager?.canScheduleExactAlarmsCompatibility() == true) {
                alarmManager.setExact(
                    AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + delayInMillis,
                    pendingIntent
                )
            }
        }

    }
}
