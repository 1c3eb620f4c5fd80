/*
 * Builds an Android home-screen widget that answers a Google Assistant App Actions request. For
 * each widget id, it reads the request parameters that the Assistant put into that widget's
 * options. It asks VoiceCommands for a notification matching those parameters. The returned speech
 * and text go to the Assistant extension, and the returned RemoteViews go to the widget.
 */
package co.lorratix.app.shared.provider.message

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.widget.RemoteViews

import co.lorratix.app.assets.R
import co.lorratix.app.shared.features.voice_control.google_assistant.VoiceCommands

import com.google.assistant.appactions.widgets.AppActionsWidgetExtension

class MessageGetWidgetProvider : AppWidgetProvider() {


    /**
     * Each id is handled on its own with its own options, so instances can show different results;
     * an empty array updates nothing.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId)
        }
    }

    private fun updateAppWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        // Get the information related to this widget instance from the AppWidgetManager
        val appWidgetInfo = appWidgetManager.getAppWidgetInfo(appWidgetId)
        val options = appWidgetManager.getAppWidgetOptions(appWidgetId)

        // Get the App Actions BII values from the options
        val appActionsIdentifier = options.getString("com.google.assistant.appactions.widgets.APP_ACTIONS_IDENTIFIER")
        val appActionsBii = options.getString("com.google.assistant.appactions.widgets.APP_ACTIONS_BII")
        // The params bundle may be absent, and then every value read from it below is null, so the
        // lookup runs with null description, disambiguating description and sender name.
        val appActionsParameters = options.getBundle("com.google.assistant.appactions.widgets.APP_ACTIONS_PARAMS")
        var messageTemporalCoverage = appActionsParameters?.getString("temporalCoverage")
        var messageDescription = appActionsParameters?.getString("description")
        var messageDisambiguatingDescription = appActionsParameters?.getString("disambiguatingDescription")
        var messageSenderName = appActionsParameters?.getString("sender.name")

        val voiceCommands = VoiceCommands(context)

        // Look up the notification matching the query parameters
        val notificationByQuery =
            voiceCommands.getNotificationByQuery(
                messageDescription,
                messageDisambiguatingDescription,
                messageSenderName
            )


        // The result's first component is ignored; views may be null, and then the widget gets the
        // blank layout instead.
        val (_, ttsText, views) = notificationByQuery

        val extension = AppActionsWidgetExtension.newBuilder(appWidgetManager)
            .setResponseSpeech(ttsText.speech)
            .setResponseText(ttsText.text)
            .build()
        extension.updateWidget(appWidgetId)

        // Update the widget via the AppWidgetManager
        appWidgetManager.updateAppWidget(appWidgetId, views ?: RemoteViews(context.packageName, R.layout.widget_blank))
    }
}
