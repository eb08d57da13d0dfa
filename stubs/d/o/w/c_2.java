// Stand-in for Room's TableInfo, under the obfuscated name the app calls: a table's name, columns (a),
// foreign keys (b_2) and indices (d_2), compared to check a schema, with the two static readers of
// the foreign key column pairs (c_3) and of an index.
package d.o.w;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

public final class c_2 {

    private final String name;
    private final Map<String, a> columns;
    private final Set<b_2> foreignKeys;
    // Null when the indices could not be read: then they are not compared.
    private final Set<d_2> indices;

    public c_2(String name, Map<String, a> columns, Set<b_2> foreignKeys, Set<d_2> indices) {
        this.name = name;
        this.columns = columns;
        this.foreignKeys = foreignKeys;
        this.indices = indices;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof c_2)) {
            return false;
        }
        c_2 other = (c_2) o;
        return name.equals(other.name) && columns.equals(other.columns) && foreignKeys.equals(other.foreignKeys)
                && (indices == null || other.indices == null || indices.equals(other.indices));
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, columns, foreignKeys);
    }

    @Override
    public String toString() {
        return "TableInfo{name='" + name + "', columns=" + columns + ", foreignKeys=" + foreignKeys
                + ", indices=" + indices + "}";
    }

    // Reads the column pairs of PRAGMA foreign_key_list, ordered by key id and position in the key.
    public static List<c_3> a(Cursor cursor) {
        int idIndex = cursor.getColumnIndex("id");
        int sequenceIndex = cursor.getColumnIndex("seq");
        int fromIndex = cursor.getColumnIndex("from");
        int toIndex = cursor.getColumnIndex("to");
        List<c_3> result = new ArrayList<>();
        while (cursor.moveToNext()) {
            result.add(new c_3(cursor.getInt(idIndex), cursor.getInt(sequenceIndex),
                    cursor.getString(fromIndex), cursor.getString(toIndex)));
        }
        Collections.sort(result);
        return result;
    }

    // Reads an index's columns from PRAGMA index_xinfo; null when they cannot be read.
    public static d_2 a(androidx.sqlite.db.SupportSQLiteDatabase database, String name, boolean unique) {
        try (Cursor cursor = database.query("PRAGMA index_xinfo(`" + name + "`)")) {
            int sequenceIndex = cursor.getColumnIndex("seqno");
            int columnIdIndex = cursor.getColumnIndex("cid");
            int nameIndex = cursor.getColumnIndex("name");
            if (sequenceIndex == -1 || columnIdIndex == -1 || nameIndex == -1) {
                return null;
            }
            TreeMap<Integer, String> columns = new TreeMap<>();
            while (cursor.moveToNext()) {
                // A negative cid is the row id, which is no column of the index.
                if (cursor.getInt(columnIdIndex) >= 0) {
                    columns.put(cursor.getInt(sequenceIndex), cursor.getString(nameIndex));
                }
            }
            return new d_2(name, unique, new ArrayList<>(columns.values()));
        }
    }

    // A column, made from the entity (createdFrom 1) or read from the database (2).
    public static final class a {

        private final String name;
        private final String type;
        private final String affinity;
        private final boolean notNull;
        private final int primaryKeyPosition;
        private final String defaultValue;
        private final int createdFrom;

        public a(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
            this.name = name;
            this.type = type;
            this.affinity = affinity(type);
            this.notNull = notNull;
            this.primaryKeyPosition = primaryKeyPosition;
            this.defaultValue = defaultValue;
            this.createdFrom = createdFrom;
        }

        // SQLite's rules for a declared type's affinity.
        private static String affinity(String type) {
            String upper = type == null ? "" : type.toUpperCase(Locale.US);
            if (upper.contains("INT")) {
                return "INTEGER";
            }
            if (upper.contains("CHAR") || upper.contains("CLOB") || upper.contains("TEXT")) {
                return "TEXT";
            }
            // An empty type gives BLOB here, while Room gives BLOB only for a null type and
            // NUMERIC for an empty one, so a column declared with an empty type can compare
            // differently.
            if (upper.isEmpty() || upper.contains("BLOB")) {
                return "BLOB";
            }
            if (upper.contains("REAL") || upper.contains("FLOA") || upper.contains("DOUB")) {
                return "REAL";
            }
            return "NUMERIC";
        }

        // A default counts only where the entity's side names one.
        private static boolean defaultMatches(a expected, a found) {
            // Defaults are never compared here when both columns come from the database
            // (createdFrom 2), whereas Room also compares them whenever both sides come from the
            // same source.
            return expected.createdFrom != 1 || expected.defaultValue == null
                    || expected.defaultValue.equals(found.defaultValue);
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof a)) {
                return false;
            }
            a other = (a) o;
            return name.equals(other.name) && affinity.equals(other.affinity) && notNull == other.notNull
                    && primaryKeyPosition == other.primaryKeyPosition
                    && defaultMatches(this, other) && defaultMatches(other, this);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, affinity, notNull, primaryKeyPosition);
        }

        @Override
        public String toString() {
            return "Column{name='" + name + "', type='" + type + "', affinity='" + affinity + "', notNull="
                    + notNull + ", primaryKeyPosition=" + primaryKeyPosition + ", defaultValue='" + defaultValue + "'}";
        }
    }

    // A foreign key.
    public static final class b_2 {

        private final String referenceTable;
        private final String onDelete;
        private final String onUpdate;
        private final List<String> columnNames;
        private final List<String> referenceColumnNames;

        public b_2(String referenceTable, String onDelete, String onUpdate, List<String> columnNames,
                List<String> referenceColumnNames) {
            this.referenceTable = referenceTable;
            this.onDelete = onDelete;
            this.onUpdate = onUpdate;
            this.columnNames = columnNames;
            this.referenceColumnNames = referenceColumnNames;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof b_2)) {
                return false;
            }
            b_2 other = (b_2) o;
            return Objects.equals(referenceTable, other.referenceTable) && Objects.equals(onDelete, other.onDelete)
                    && Objects.equals(onUpdate, other.onUpdate) && columnNames.equals(other.columnNames)
                    && referenceColumnNames.equals(other.referenceColumnNames);
        }

        @Override
        public int hashCode() {
            return Objects.hash(referenceTable, onDelete, onUpdate, columnNames, referenceColumnNames);
        }

        @Override
        public String toString() {
            return "ForeignKey{referenceTable='" + referenceTable + "', onDelete='" + onDelete + "', onUpdate='"
                    + onUpdate + "', columnNames=" + columnNames + ", referenceColumnNames=" + referenceColumnNames + "}";
        }
    }

    // One column pair of a foreign key: key id e, position f in the key, from column g, to column h.
    public static final class c_3 implements Comparable<c_3> {

        public final int e;
        public final int f;
        public final String g;
        public final String h;

        public c_3(int id, int sequence, String from, String to) {
            this.e = id;
            this.f = sequence;
            this.g = from;
            this.h = to;
        }

        @Override
        public int compareTo(c_3 other) {
            return e != other.e ? Integer.compare(e, other.e) : Integer.compare(f, other.f);
        }
    }

    // An index.
    public static final class d_2 {

        private final String name;
        private final boolean unique;
        private final List<String> columns;

        public d_2(String name, boolean unique, List<String> columns) {
            this.name = name;
            this.unique = unique;
            this.columns = columns;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof d_2)) {
                return false;
            }
            d_2 other = (d_2) o;
            // Names are always compared exactly here, while Room treats any two names starting
            // with index_ as equal and hashes them alike, so default-named indices that differ
            // only in name pass Room's check but fail this one.
            return name.equals(other.name) && unique == other.unique && columns.equals(other.columns);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, unique, columns);
        }

        @Override
        public String toString() {
            return "Index{name='" + name + "', unique=" + unique + ", columns=" + columns + "}";
        }
    }
}
