/*
 * Takes the schema from version 40 straight to 42 in one step, adding a nullable integer
 * flagsMessageThreadId column to Notification.
 */
package co.lorratix.app.shared.features.messages.data.data_source;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings("unchecked")
final class InputsDatabase_AutoMigration_40_42_Impl extends Migration {
  public InputsDatabase_AutoMigration_40_42_Impl() {
    super(40, 42);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // Existing rows read NULL here.
    db.execSQL("ALTER TABLE `Notification` ADD COLUMN `flagsMessageThreadId` INTEGER DEFAULT NULL");
  }
}
