/*
 * Takes the schema from version 42 straight to 44 by adding an isFromOwner integer column to
 * Notification.
 */
package co.lorratix.app.shared.features.messages.data.data_source;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings("unchecked")
final class InputsDatabase_AutoMigration_42_44_Impl extends Migration {
  public InputsDatabase_AutoMigration_42_44_Impl() {
    super(42, 44);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // NOT NULL with DEFAULT 0 gives every existing row 0 in the new column.
    db.execSQL("ALTER TABLE `Notification` ADD COLUMN `isFromOwner` INTEGER NOT NULL DEFAULT 0");
  }
}
