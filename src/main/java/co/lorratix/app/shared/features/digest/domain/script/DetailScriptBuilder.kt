/*
 * Turns one notification into a single-line voice script named "detail". The caller passes the
 * notification through the chained setter, then calls build. Build wraps the presenter's content
 * resource and its parameters in one script line.
 */
package co.lorratix.app.shared.features.digest.domain.script

import android.content.Context
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptBuilder
import co.lorratix.app.shared.core.voice.script.ScriptLine
import co.lorratix.app.shared.features.messages.domain.presenters.NotificationPresenter

class DetailScriptBuilder(context: Context) : ScriptBuilder(context) {
    /**
     * This stays null until setNotification runs. Calling build before that fails on the non-null
     * assertion in buildOpeningLine.
     */
    private var notificationWithRelation: NotificationWithRelation? = null

    override fun build(): Script {
        return Script("detail").apply {
            lines!!.apply {
                add(buildOpeningLine())
            }
        }
    }

    private fun buildOpeningLine(): ScriptLine {
        val notificationPresenter = NotificationPresenter(context, notificationWithRelation!!)
        val textRes = notificationPresenter.contentRes
        // A null notification or a null owner flag both count as not from the user.
        val isFromUser = notificationWithRelation?.notification?.isFromOwner == true
        val params = notificationPresenter.buildScriptParams(isFromUser)
        return ScriptLine(textRes, params)
    }

    // -- SETTERS --

    fun setNotification(notificationWithRelation: NotificationWithRelation): DetailScriptBuilder {
        this.notificationWithRelation = notificationWithRelation
        return this
    }
}
