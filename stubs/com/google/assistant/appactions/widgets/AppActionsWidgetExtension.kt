// Stand-in for Google Assistant App Actions widgets
// (com.google.assistant.appactions.widgets.AppActionsWidgetExtension), which needs the Assistant this
// machine lacks: it records, per widget id, what the Assistant would speak and show.
package com.google.assistant.appactions.widgets

import android.appwidget.AppWidgetManager
import java.util.concurrent.ConcurrentHashMap

class AppActionsWidgetExtension private constructor(val responseSpeech: String?, val responseText: String?) {

    fun updateWidget(appWidgetId: Int) {
        responses[appWidgetId] = this
    }

    class Builder internal constructor() {
        private var speech: String? = null
        private var text: String? = null

        fun setResponseSpeech(speech: String?) = apply { this.speech = speech }
        fun setResponseText(text: String?) = apply { this.text = text }
        fun build() = AppActionsWidgetExtension(speech, text)
    }

    companion object {
        /** The last response sent for each widget id. */
        val responses = ConcurrentHashMap<Int, AppActionsWidgetExtension>()

        @JvmStatic
        fun newBuilder(appWidgetManager: AppWidgetManager) = Builder()
    }
}
