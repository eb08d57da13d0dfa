// Stand-in for the SQLite support library's framework statement (FrameworkSQLiteStatement), under the
// obfuscated name the app calls: binds and runs Android's SQLiteStatement.
package d.q.a.g;

import android.database.sqlite.SQLiteStatement;

public final class f_2 implements d.q.a.f_2 {

    private final SQLiteStatement statement;

    public f_2(SQLiteStatement statement) {
        this.statement = statement;
    }

    @Override
    public void a(int index) {
        statement.bindNull(index);
    }

    @Override
    public void a(int index, String value) {
        statement.bindString(index, value);
    }

    @Override
    public void a(int index, long value) {
        statement.bindLong(index, value);
    }

    // Executes an UPDATE or DELETE; gives the number of rows changed.
    public int a() {
        return statement.executeUpdateDelete();
    }

    // Executes an INSERT; gives the new row id, or -1 when no row was inserted.
    public long executeInsert() {
        return statement.executeInsert();
    }
}
