// Stand-in for Room's DatabaseConfiguration (androidx.room): the context, file name, open helper
// factory and migrations. The context (b) and file name (c) keep the obfuscated names the app reads.
package androidx.room;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public class DatabaseConfiguration {

    public final SupportSQLiteOpenHelper.Factory sqliteOpenHelperFactory;
    public final Context b;
    public final String c;
    public final RoomDatabase.MigrationContainer migrationContainer;

    DatabaseConfiguration(Context context, String name, SupportSQLiteOpenHelper.Factory sqliteOpenHelperFactory,
            RoomDatabase.MigrationContainer migrationContainer) {
        this.sqliteOpenHelperFactory = sqliteOpenHelperFactory;
        this.b = context;
        this.c = name;
        this.migrationContainer = migrationContainer;
    }
}
