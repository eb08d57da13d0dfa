/*
 * Writes a picture's finished flag by filling the DAO's shared UPDATE statement with the flag and
 * name, running it in a transaction and returning Unit; PictureRepository.setFinished runs it
 * through CoroutinesRoom.execute.
 */
package app.database;

import androidx.sqlite.db.SupportSQLiteStatement;

import d.o.s;

import kotlin.Unit;

import java.util.concurrent.Callable;

public class UpdateFinishedTask implements Callable {

    @Override
    public Object call()
    {
        final SupportSQLiteStatement statement = dao.setFinishedStatement.a();
        // SQLite has no boolean type, so the flag is stored as 1 or 0; true for a picture named
        // "a" yields finished = 1 on that row.
        long nl = finished ? 1L : 0L;
        // Position 1 is the finished value and position 2 the name, matching the order of the ?
        // marks in the SQL.
        statement.a(1,nl);
        if (name == null)
        {
            statement.a(2);
        }
        else
        {
            statement.a(2, name);
        }
        // If executeUpdateDelete throws, the transaction is never marked successful, so
        // endTransaction rolls it back.
        dao.database.beginTransaction();
        try
        {
            statement.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
            // release the shared statement
            final s shared = dao.setFinishedStatement;
            if (statement == shared.c)
            {
                shared.a.set(false);
            }
        }

        return Unit.INSTANCE;
    }

    public UpdateFinishedTask(
            PictureDaoImpl dao,
            boolean finished,
            String name)
    {
        this.dao = dao;
        this.finished = finished;
        this.name = name;
    }

    public final PictureDaoImpl dao;
    public final boolean finished;
    public final String name;
}
