// Stand-in for Room's RoomSQLiteQuery, under the obfuscated name the app calls: a query with its
// bound arguments, bound into the framework's query when d.o.w.b_2 runs it.
package d.o;

import java.util.Arrays;

public final class p implements androidx.sqlite.db.SupportSQLiteQuery, androidx.sqlite.db.SupportSQLiteProgram {

    public final String sql;
    private final Object[] arguments;

    private p(String sql, int argumentCount) {
        this.sql = sql;
        this.arguments = new Object[argumentCount];
    }

    public static p a(String sql, int argumentCount) {
        return new p(sql, argumentCount);
    }

    @Override
    public void a(int index) {
        arguments[index - 1] = null;
    }

    @Override
    public void a(int index, String value) {
        arguments[index - 1] = value;
    }

    @Override
    public void a(int index, long value) {
        arguments[index - 1] = value;
    }

    // Releases the query: the bound arguments are dropped.
    public void b() {
        Arrays.fill(arguments, null);
    }

    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public void bindTo(androidx.sqlite.db.SupportSQLiteProgram program) {
        for (int i = 0; i < arguments.length; i++) {
            if (arguments[i] == null) {
                program.a(i + 1);
            } else if (arguments[i] instanceof Long) {
                program.a(i + 1, (long) (Long) arguments[i]);
            } else {
                program.a(i + 1, (String) arguments[i]);
            }
        }
    }
}
