// Stand-in for the SQLite support library's SupportSQLiteQuery (androidx.sqlite.db): a query's SQL
// and the binding of its arguments.
package androidx.sqlite.db;

public interface SupportSQLiteQuery {

    String getSql();

    void bindTo(SupportSQLiteProgram statement);
}
