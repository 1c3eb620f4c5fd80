/*
 * Upgrades the schema from version 39 to 40 by adding nullable flagsMessageType and
 * flagsMessagePayload text columns to Notification.
 */
package co.lorratix.app.shared.features.messages.data.data_source;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings("unchecked")
final class InputsDatabase_AutoMigration_39_40_Impl extends Migration {
  public InputsDatabase_AutoMigration_39_40_Impl() {
    super(39, 40);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // Both default to NULL, so rows stored earlier carry no flags message data.
    db.execSQL("ALTER TABLE `Notification` ADD COLUMN `flagsMessageType` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `Notification` ADD COLUMN `flagsMessagePayload` TEXT DEFAULT NULL");
  }
}
