/*
 * Stores a picture's steps string by filling the DAO's shared UPDATE statement with steps and
 * name, executing it in a transaction and returning Unit; PictureRepository.updateSteps is the
 * caller that runs it.
 */
package app.database;

import androidx.sqlite.db.SupportSQLiteStatement;

import d.o.s;

import kotlin.Unit;

import java.util.concurrent.Callable;

public class UpdateStepsTask implements Callable {

    @Override
    public Object call() {
        final SupportSQLiteStatement statement = dao.updateStepsStatement.a();

        // Steps and name are checked for null separately, so a null steps value takes its own call
        // at position 1 while the name still goes to position 2.
        if (steps == null) {
            statement.a(1);
        }
        else {
            statement.a(1,steps);
        }
        if (name == null) {
            statement.a(2);
        }
        else {
            statement.a(2,name);
        }
        dao.database.beginTransaction();
        try {
            // Only rows whose name equals the given name change; every other picture keeps its
            // steps.
            statement.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
        }
        finally {
            // Release happens in finally, after the transaction ends, so it also runs when the
            // update throws.
            dao.database.endTransaction();
            // release the shared statement
            final s shared = dao.updateStepsStatement;
            if (statement == shared.c) {
                shared.a.set(false);
            }
        }
        return Unit.INSTANCE;
    }

    public UpdateStepsTask(
            PictureDaoImpl dao,
            String steps,
            String name)
    {
        this.dao = dao;
        this.steps = steps;
        this.name = name;
    }

    public final PictureDaoImpl dao;
    public final String steps;
    public final String name;

}
