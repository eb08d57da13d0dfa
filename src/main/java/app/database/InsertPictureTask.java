/*
 * Runs one Picture through the DAO's insertionAdapter inside a database transaction and returns
 * the long that call produces, packaged as a Callable so an executor can run it.
 */
package app.database;

import java.util.concurrent.Callable;

public class InsertPictureTask implements Callable {

    @Override
    public Object call()
    {
        long result;
        // If the call throws, setTransactionSuccessful is skipped, so endTransaction in finally
        // rolls the transaction back and the exception still propagates.
        dao.database.beginTransaction();
        try
        {
            result = dao.insertionAdapter.a(picture);
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
        }
        return result;
    }

    public InsertPictureTask(PictureDaoImpl dao, Picture picture)
    {
        this.dao = dao;
        this.picture = picture;
    }

    public final PictureDaoImpl dao;
    public final Picture picture;
}
