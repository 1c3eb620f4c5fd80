/*
 * Upgrades the schema from version 38 to 39 by adding a required typeLabels text column to
 * RemoteContact.
 */
package co.lorratix.app.shared.features.messages.data.data_source;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings("unchecked")
final class InputsDatabase_AutoMigration_38_39_Impl extends Migration {
  public InputsDatabase_AutoMigration_38_39_Impl() {
    super(38, 39);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // NOT NULL needs a default for existing rows, so each gets '[]'.
    db.execSQL("ALTER TABLE `RemoteContact` ADD COLUMN `typeLabels` TEXT NOT NULL DEFAULT '[]'");
  }
}
