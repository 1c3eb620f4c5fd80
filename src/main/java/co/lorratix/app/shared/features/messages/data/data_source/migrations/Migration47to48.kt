/*
 * Room auto-migration spec for version 47 to 48 that removes Notification's iconFilename column.
 */
package co.lorratix.app.shared.features.messages.data.data_source.migrations

import androidx.room.DeleteColumn
import androidx.room.migration.AutoMigrationSpec

@DeleteColumn(tableName = "Notification", columnName = "iconFilename")
class Migration47to48 : AutoMigrationSpec
