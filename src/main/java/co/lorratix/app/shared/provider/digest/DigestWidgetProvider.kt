/*
 * Redraws each digest widget it is asked to update. For every id it fetches all new notifications
 * to get a spoken and a written reply, and hands that reply to the Assistant widget extension. It
 * then binds the widget's list view to DigestWidgetRemoteViewsService, which fills the rows.
 */
package co.lorratix.app.shared.provider.digest

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.RemoteViews
import co.lorratix.app.assets.R
import co.lorratix.app.shared.features.voice_control.google_assistant.VoiceCommands
import com.google.assistant.appactions.widgets.AppActionsWidgetExtension

/**
 * Implementation of App Widget functionality.
 */
class DigestWidgetProvider : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {

        // There may be multiple widgets active, so update all of them
        for (appWidgetId in appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId)
        }
    }

    private fun updateAppWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        Log.d("DigestWidgetProvider", "Constructing digest widget for GA")

        val voiceCommands = VoiceCommands(context)
        // Only the tts part of the result is used here. The notification list itself is ignored,
        // because the list view gets its rows through the adapter service.
        val voiceCommandResult = voiceCommands.getAllNewNotifications()
        val (_, tts, _) = voiceCommandResult

        // Construct the RemoteViews object
        val views = RemoteViews(context.packageName, R.layout.widget_main)
        val intent = Intent(context, DigestWidgetRemoteViewsService::class.java)
        // MainWidgetProvider builds the same layout and adapter binding for its digest case.
        views.setRemoteAdapter(R.id.digestWidgetListView, intent)

        val extention = AppActionsWidgetExtension.newBuilder(appWidgetManager)
            .setResponseSpeech(tts.speech)
            .setResponseText(tts.text)
            .build()


        extention.updateWidget(appWidgetId)

        appWidgetManager.updateAppWidget(appWidgetId, views)
    }
}
