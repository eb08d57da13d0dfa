// Stand-in for Room's InvalidationTracker, under the obfuscated name the app calls: it holds the
// tables of the database; the app observes none of them, so there is nothing to notify.
package d.o;

import java.util.Map;
import java.util.Set;

public class f_2 {

    final String[] tableNames;

    public f_2(h database, Map<String, String> shadowTables, Map<String, Set<String>> viewTables, String... tableNames) {
        this.tableNames = tableNames;
    }
}
