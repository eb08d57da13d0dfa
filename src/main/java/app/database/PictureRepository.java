package app.database;

import android.app.Application;

import com.obvimex.princesses.database.PictureDatabase;

import e.k;

/**
 * A class to provide access to the database operations defined by [PictureDao].
 * @param [application] the running application.
 */

public final class PictureRepository {

    /**
     * The [PictureDao] of the app's [PictureDatabase].
     */
    public PictureDao dao;

    /**
     * Set finished to [finished] for the picture with the given [name].
     * @param [name] the name of the picture
     * @param [finished] whether the picture is filled, stored as 0 or 1
     */
    public final Object setFinished(String name, boolean finished, e.m.c_2<? super k> continuation)
    {
        // Casts to PictureDaoImpl, so any other PictureDao implementation throws
        // ClassCastException here.
        PictureDaoImpl daoImpl = (PictureDaoImpl) this.dao;
        Object result = d.o.a.a(daoImpl.database, true, new UpdateFinishedTask(daoImpl, finished, name), continuation);
        // The suspension marker must be returned unchanged so the caller resumes later; otherwise
        // the unit value signals completion.
        return result == e.m.h.a.COROUTINE_SUSPENDED ? result : k.a;
    }

    public PictureRepository(
            Application application)
    {
        this.dao = PictureDatabase.Companion.getDatabase(application).pictureDao();
    }


}
