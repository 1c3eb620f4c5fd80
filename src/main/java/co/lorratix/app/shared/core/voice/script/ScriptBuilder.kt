/*
 * Base class for objects that produce a Script, either directly or from a matched command. It also
 * holds a query-params Bundle that callers can set fluently and subclasses can read or replace.
 */
package co.lorratix.app.shared.core.voice.script

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.core.voice.matched_commands.MatchedCommand
import co.lorratix.app.shared.features.messages.domain.presenters.ReadoutPresenter

abstract class ScriptBuilder(protected open var context: Context?) {

    private var queryParams = bundleOf()

    /**
     * Subclasses that do not override this throw NotImplementedError when it is called.
     */
    open fun build(): Script {
        throw NotImplementedError("Needs to be implemented manually")
    }

    /**
     * Passes the notification's isFromOwner flag so that the presenter can build owner-specific
     * line parameters.
     */
    protected fun buildNotificationLineParams(notificationWithRelation: NotificationWithRelation): Bundle {
        return ReadoutPresenter(context, notificationWithRelation).buildScriptParams(
            notificationWithRelation.notification.isFromOwner
        )
    }

    open fun <T : MatchedCommand> buildFrom(command: T): Script {
        throw NotImplementedError("Needs to be implemented manually")
    }

    protected fun getQueryParams(): Bundle = queryParams

    /**
     * Replaces the whole bundle rather than merging into it, and returns this so the call can be
     * chained.
     */
    fun setQueryParams(queryParams: Bundle): ScriptBuilder {
        this.queryParams = queryParams
        return this
    }

    /**
     * Does the same replacement as setQueryParams but without returning the builder.
     */
    protected fun updateQueryParams(queryParams: Bundle) {
        this.queryParams = queryParams
    }
}
