package co.lorratix.app.shared.provider.digest

import android.content.Intent
import android.widget.RemoteViewsService

/**
 * Serves the digest widget's list view with rows from DigestWidgetRemoteViewsFactory.
 */
class DigestWidgetRemoteViewsService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory =
        DigestWidgetRemoteViewsFactory(applicationContext, intent)
}
