/*
 * Resets one picture's saved progress by running the DAO's shared reset statement for a name
 * inside a transaction. It returns Unit, which PictureRepository passes on unless execution
 * suspended.
 */
package app.database;

import androidx.sqlite.db.SupportSQLiteStatement;

import d.o.s;

import kotlin.Unit;

import java.util.concurrent.Callable;

public class ResetStepsTask implements Callable {

    @Override
    public Object call()
    {
        final SupportSQLiteStatement statement = dao.resetStepsStatement.a();

        // The name fills the statement's only placeholder; null and non-null names take separate
        // calls.
        if (name == null) {
            statement.a(1);
        }
        else {
            statement.a(1, name);
        }

        dao.database.beginTransaction();

        try
        {
            // A name with no matching row updates nothing and raises no error.
            statement.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
            // release the shared statement
            final s shared = dao.resetStepsStatement;
            // This check sits in finally, after ending the transaction, so it runs whether the
            // update succeeds or throws.
            if (statement == shared.c) {
                shared.a.set(false);
            }
        }

        return Unit.INSTANCE;
    }

    public ResetStepsTask(
            PictureDaoImpl dao,
            String name)
    {
        this.dao = dao;
        this.name = name;
    }

    public final PictureDaoImpl dao;
    public final String name;
}
