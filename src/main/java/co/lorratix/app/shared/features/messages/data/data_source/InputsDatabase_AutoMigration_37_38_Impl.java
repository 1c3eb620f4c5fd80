/*
 * Upgrades the database from schema version 37 to 38 by adding nullable link and linkType text
 * columns to the Notification and Message tables.
 */
package co.lorratix.app.shared.features.messages.data.data_source;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings("unchecked")
final class InputsDatabase_AutoMigration_37_38_Impl extends Migration {
  public InputsDatabase_AutoMigration_37_38_Impl() {
    super(37, 38);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // ADD COLUMN keeps existing rows, which read NULL in the new columns.
    db.execSQL("ALTER TABLE `Notification` ADD COLUMN `link` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `Notification` ADD COLUMN `linkType` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `Message` ADD COLUMN `link` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `Message` ADD COLUMN `linkType` TEXT DEFAULT NULL");
  }
}
