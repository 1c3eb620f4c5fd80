/*
 * Supplies the rows of the digest list widget from the new notifications returned by
 * VoiceCommands. The list and its count live in two fields that loadNotifications replaces
 * together. getCount reports that count, and getViewAt turns one entry into a row showing its app
 * name, title and text. Loading needs the context field, so it has no effect while that field is
 * null.
 */
package co.lorratix.app.shared.provider.digest

import android.content.Context
import android.content.Intent
import android.widget.AdapterView
import android.widget.RemoteViews
import android.widget.RemoteViewsService.RemoteViewsFactory
import co.lorratix.app.assets.R
import co.lorratix.app.core.util.PackageUtils
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation
import co.lorratix.app.shared.features.voice_control.google_assistant.VoiceCommands

class DigestWidgetRemoteViewsFactory(applicationContext: Context, intent: Intent) : RemoteViewsFactory {
    private var notifications: List<NotificationWithRelation> = listOf();
    private var notificationsCount: Int = 0;
    private var context: Context? = null;
    /**
     * loadNotifications runs before context is assigned, so this call sees a null context and
     * leaves the list empty. Rows arrive through onCreate or onDataSetChanged.
     */
    init {
        loadNotifications();
        this.context = applicationContext;
    }

    override fun onCreate() {
        loadNotifications();
    }

    override fun onDataSetChanged() {
        loadNotifications();
    }

    override fun onDestroy() {
    }

    private fun loadNotifications() {
       this.context?.let { c ->
            val voiceCommands = VoiceCommands(c)
            val notifications_new = voiceCommands.getAllNewNotifications().component1()
            // A null result keeps the previous list and count. A non-null result, even an empty
            // one, replaces both.
            notifications_new?.let {
                this.notifications = notifications_new
                this.notificationsCount = notifications_new.count()
            }
        }
    }


    override fun getViewAt(position: Int): RemoteViews? {
        if (position == AdapterView.INVALID_POSITION || notifications.isEmpty()) {
            return null
        }
        val rv: RemoteViews = RemoteViews(
            context!!.packageName,
            R.layout.notification_list_item
        )
        val currentNotification = notifications[position];
        rv.setTextViewText(R.id.digestRowPackagename, PackageUtils.getFriendlyName(currentNotification.notification.packageName))
        rv.setTextViewText(R.id.digestRowSubject, currentNotification.notification.title)
        rv.setTextViewText(R.id.digestRowPreview, currentNotification.notification.text)



        return rv
    }

    /**
     * The count is set together with the list, so after each load it equals notifications.size.
     */
    override fun getCount(): Int {
        return notificationsCount
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun getLoadingView(): RemoteViews? {
        return null
    }

}
