/*
 * Answers Assistant App Actions requests shown in a widget. For each widget id it reads the action
 * identifier, capability name and parameters from the widget options into BundleData and
 * BundleParams. It then either looks up one notification from those parameters or falls back to
 * the digest of all new notifications. Both paths pass VoiceCommands' spoken and written reply to
 * AppActionsWidgetExtension, then update the widget's views.
 */
package co.lorratix.app.shared.provider.main

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.RemoteViews
import co.lorratix.app.assets.R
import co.lorratix.app.features.voice.regexmatcher.main.MainRegexMatcher
import co.lorratix.app.shared.features.voice_control.google_assistant.VoiceCommands
import co.lorratix.app.shared.provider.digest.DigestWidgetRemoteViewsService
import com.google.assistant.appactions.widgets.AppActionsWidgetExtension

/**
 * Implementation of App Widget functionality.
 */
class MainWidgetProvider : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {

        // There may be multiple widgets active, so update all of them
        for (appWidgetId in appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId)
        }
    }

    private fun updateAppWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        val bundleData = extractBundleData(appWidgetManager, appWidgetId)
        // If every known parameter is null or empty, the digest is shown whatever the identifier
        // is. This includes the case where the options hold no params bundle at all.
        if(bundleData.params.isNullOrEmpty()){
            //No actions params -> return digest
            return resolveWithNewNotificationOverview(context, appWidgetManager, appWidgetId)
        }
        val phraseMatchedToDigest = bundleData.params.disambiguatingDescription
        val matchedAction = bundleData.identifier

        // Only APP_WIDGET_GET_MESSAGE leads to a single-message lookup. APP_WIDGET_GET_DIGEST, a
        // null identifier and any other value all show the digest. For example, a request with
        // name set and no identifier still gets the digest.
        when (matchedAction) {
            "APP_WIDGET_GET_MESSAGE" -> {
                return resolveWithMatchedCommand(
                    context, appWidgetManager, appWidgetId,
                    bundleData
                )
            }
            "APP_WIDGET_GET_DIGEST" -> {
                return resolveWithNewNotificationOverview(context, appWidgetManager, appWidgetId)
            }
            else -> {
                return resolveWithNewNotificationOverview(context, appWidgetManager, appWidgetId)
            }
        }
    }

    private fun resolveWithMatchedCommand(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        bundle: BundleData
    ) {
            // Position in description param
            val description = bundle.params.description
            val messageRegex =
                MainRegexMatcher(context).message

            // If the whole description matches the message regex, it is replaced in place by the
            // named group "position". That becomes null if the group took no part in the match.
            // Otherwise the description stays unchanged, and resolveWithGetMessage reads whichever
            // value is left.
            bundle.params.description?.let { messageRegex.matchEntire(it) }?.let { result ->
                bundle.params.description = result.groups["position"]?.value
            }

            return resolveWithGetMessage(context,appWidgetManager,appWidgetId,bundle)
    }

    private fun resolveWithGetMessage(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        bundle: BundleData
    ){
        val voiceCommands = VoiceCommands(context)
        // The query passes description (possibly reduced to the position),
        // disambiguatingDescription and senderName. The name parameter is not passed.
        val voiceCommandResult = voiceCommands.getNotificationByQuery(
            bundle.params.description,
            bundle.params.disambiguatingDescription,
            bundle.params.senderName
        )
        val (_, tts, launchRemoteView) = voiceCommandResult

        val extention = AppActionsWidgetExtension.newBuilder(appWidgetManager)
            .setResponseSpeech(tts.speech)
            .setResponseText(tts.text)
            .build()

        extention.updateWidget(appWidgetId)

        // The widget's views are replaced only when the result carries a view. Otherwise only the
        // extension's speech and text change.
        launchRemoteView?.let {
            appWidgetManager.updateAppWidget(appWidgetId, launchRemoteView)
        }
    }

    private fun resolveWithNewNotificationOverview(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {

        val voiceCommands = VoiceCommands(context)
        val voiceCommandResult = voiceCommands.getAllNewNotifications()
        val (_, tts, _) = voiceCommandResult

        // Construct the RemoteViews object
        val views = RemoteViews(context.packageName, R.layout.widget_main)
        val intent = Intent(context, DigestWidgetRemoteViewsService::class.java)
        views.setRemoteAdapter(R.id.digestWidgetListView, intent)

        val extention = AppActionsWidgetExtension.newBuilder(appWidgetManager)
            .setResponseSpeech(tts.speech)
            .setResponseText(tts.text)
            .build()


        extention.updateWidget(appWidgetId)

        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    /**
     * A missing identifier or BII extra is left as null.
     */
    private fun extractBundleData(appWidgetManager: AppWidgetManager, appWidgetId: Int) : BundleData {
        val data = BundleData()
            // Get the App Actions extras
        val options = appWidgetManager.getAppWidgetOptions(appWidgetId)
        data.identifier = options.getString(
            "com.google.assistant.appactions.widgets.APP_ACTIONS_IDENTIFIER"
        )
        data.bii = options.getString(
            "com.google.assistant.appactions.widgets.APP_ACTIONS_BII")
        val params = options.getBundle(
            "com.google.assistant.appactions.widgets.APP_ACTIONS_PARAMS")

        var log = "Received app widget request\n" +
                "EXTRA_APP_ACTIONS_IDENTIFIER\n\t${data.identifier}\n" +
                "EXTRA_APP_ACTIONS_BII\n\t${data.bii}\n" +
                "EXTRA_APP_ACTIONS_PARAMS\n"
        // With no params bundle the loop runs zero times and every parameter stays null. Each key
        // is logged and then copied as a string. Keys other than the four known ones are ignored
        // by set, and a non-string value is stored as null because getString returns null for it.
        for (key in params?.keySet() ?: emptyList()) {
            log += "\t$key: ${params?.get(key)}\n"
            data.params.set(key, params?.getString(key))
        }
        Log.d("MainWidgetProvider", log)
         return data;
    }


    data class BundleParams(var description: String? = null, var disambiguatingDescription: String? = null, var name: String? = null, var senderName: String? = null){
        fun set(key: String?, value: String?){
            when(key){
                "description" -> description = value
                "name" -> name = value
                "disambiguatingDescription" -> disambiguatingDescription = value
                "senderName" -> senderName = value
            }
        }

        /**
         * Returns true only when all four fields are null or empty. A single non-empty field, such
         * as senderName, makes it false.
         */
        fun isNullOrEmpty(): Boolean{
            return (description.isNullOrEmpty() && disambiguatingDescription.isNullOrEmpty() && name.isNullOrEmpty() && senderName.isNullOrEmpty())
        }
    }

    class BundleData(var identifier: String? = null, var bii: String? = null, val params: BundleParams = BundleParams())
}
