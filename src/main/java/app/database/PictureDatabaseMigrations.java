package app.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * A class that holds the migrations for app's Room database.
 */

public final class PictureDatabaseMigrations {

    /**
     * Migration from version 1 to 2: adds the [Picture.finished] column.
     */

    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {

        // The default of 0 gives existing rows an unfinished status; SQLite refuses to add a NOT
        // NULL column without one.
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE Picture ADD COLUMN finished INTEGER DEFAULT 0 NOT NULL");
        }
    };
}
