/*
 * Defines a Room entity that records an app event type and its creation time in milliseconds.
 * Converters store the enum as its string value, and a getter maps each type to a display string
 * resource.
 */
package co.lorratix.app.shared.features.messages.domain.model

import androidx.annotation.StringRes
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverter

import co.lorratix.app.assets.R

import java.util.Date

/**
 * An app lifecycle event together with the time it was created.
 */
@Entity(
    tableName = "AppEvent"
)
/**
 * createdAt defaults to the current time in milliseconds when the object is constructed, not when
 * it is stored.
 */
data class AppEvent(
    // PrimaryKey for model:
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "id")
    var appEventId: Int? = null,
    // Model fields:
    @ColumnInfo(name = "type")
    val type: AppEventType,
    @ColumnInfo(name = "timestamp")
    val createdAt: Long = Date().time
) {
    enum class AppEventType(val value: String) {
        CAPTURE_ON_START("CAPTURE_ON_START"),
        CAPTURE_ON_STOP("CAPTURE_ON_STOP");
    }

    class TypeConverters {
        @TypeConverter
        fun fromAppEventType(appEventType: AppEventType) = appEventType.value

        /**
         * valueOf throws IllegalArgumentException for a stored string that matches no constant; it
         * round-trips only because each value equals its constant's name.
         */
        @TypeConverter
        fun toNotificationType(value: String) = AppEventType.valueOf(value)
    }

    @get:StringRes
    val friendlyTextRes: Int
        get() = when (type) {
            AppEventType.CAPTURE_ON_START -> R.string.app_event_capture_on_start
            AppEventType.CAPTURE_ON_STOP -> R.string.app_event_capture_on_stop
        }
}
