/*
 * Declares the suspend queries as Continuation-taking methods for Java callers and builds insert
 * on top of Room's coroutine helper.
 */
package app.database;

import androidx.room.CoroutinesRoom;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * The database operations on [Picture]; [PictureDaoImpl] gives the queries.
 */

public abstract class PictureDao {

    public abstract Object getFinishedNames(Continuation<? super List<String>> continuation);

    public abstract Object getStepsByName(String name, Continuation<? super String> continuation);

    /**
     * Inserts [picture] in a transaction; a picture whose name is stored already is ignored.
     */
    public Object insert(Picture picture, Continuation<? super Long> continuation)
    {
        // insert works only on a PictureDaoImpl, whose database field the transaction needs; any
        // other subclass fails this cast with a ClassCastException.
        PictureDaoImpl daoImpl = (PictureDaoImpl) this;
        return CoroutinesRoom.execute(daoImpl.database, true, new InsertPictureTask(daoImpl, picture), continuation);
    }
}
