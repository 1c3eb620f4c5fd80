package co.lorratix.app.shared.features.navigation.data.notification_mappers

import android.service.notification.StatusBarNotification
import co.lorratix.app.core.util.ETATime

/**
 * Both the notification and the result are nullable; a null result means no ETA.
 */
interface EtaMapper {
    fun extractEta(sbn: StatusBarNotification?): ETATime?
}
