/*
 * Holds the schema step from version 1 to 2 that the database builder registers.
 */
package app.local.di;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class DatabaseMigrations {
    // Renames the accounts table and adds the device detail columns.
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The rename runs first because the next statements use the new name; existing rows
            // get NULL in the three added columns.
            database.execSQL("ALTER TABLE Accounts RENAME TO DeviceAccountLocal;");
            database.execSQL("ALTER TABLE DeviceAccountLocal ADD COLUMN name TEXT NULL;");
            database.execSQL("ALTER TABLE DeviceAccountLocal ADD COLUMN type TEXT NULL;");
            database.execSQL("ALTER TABLE DeviceAccountLocal ADD COLUMN registrationDate INTEGER NULL;");
        }
    };
}
