// Stand-in for Room's EntityInsertionAdapter, under the obfuscated name the app calls: a(entity) binds
// the entity to the insert statement with a(statement, entity) and executes it.
package d.o;

public abstract class c_2<T> extends s {

    public c_2(androidx.room.RoomDatabase database) {
        super(database);
    }

    // Binds the entity's fields to the statement's placeholders.
    public abstract void a(androidx.sqlite.db.SupportSQLiteStatement statement, T entity);

    // Inserts the entity; gives the new row id, or -1 when no row was inserted.
    public final long a(T entity) {
        androidx.sqlite.db.SupportSQLiteStatement statement = a();
        try {
            a(statement, entity);
            return statement.executeInsert();
        } finally {
            if (statement == c) {
                a.set(false);
            }
        }
    }
}
