// Stand-in for Room's InvalidationTracker (androidx.room): it holds the tables of the database; the
// app observes none of them, so there is nothing to notify.
package androidx.room;

import java.util.Map;
import java.util.Set;

public class InvalidationTracker {

    final String[] mTableNames;

    /**
     * Unlike Room's tracker, this keeps only the table names and tracks no changes.
     */
    public InvalidationTracker(RoomDatabase database, Map<String, String> shadowTablesMap,
            Map<String, Set<String>> viewTables, String... tableNames) {
        this.mTableNames = tableNames;
    }
}
