package app.database;

import android.app.Application;

import com.obvimex.princesses.database.PictureDatabase;

import androidx.room.CoroutinesRoom;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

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
    public final Object setFinished(String name, boolean finished, Continuation<? super Unit> continuation)
    {
        // Casts to PictureDaoImpl, so any other PictureDao implementation throws
        // ClassCastException here.
        PictureDaoImpl daoImpl = (PictureDaoImpl) this.dao;
        Object result = CoroutinesRoom.execute(daoImpl.database, true, new UpdateFinishedTask(daoImpl, finished, name), continuation);
        // The suspension marker must be returned unchanged so the caller resumes later; otherwise
        // the unit value signals completion.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    /**
     * The steps stored for the picture with the given [name], or null when there is none.
     */
    public final Object getStepsByName(String name, Continuation<? super String> continuation)
    {
        return this.dao.getStepsByName(name, continuation);
    }

    /**
     * Set steps to [steps] for the picture with the given [name].
     */
    public final Object updateSteps(String name, String steps, Continuation<? super Unit> continuation)
    {
        PictureDaoImpl daoImpl = (PictureDaoImpl) this.dao;
        Object result = CoroutinesRoom.execute(daoImpl.database, true, new UpdateStepsTask(daoImpl, steps, name), continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    /**
     * Clear the steps and finished status of the picture with the given [name].
     */
    public final Object resetStepsById(String name, Continuation<? super Unit> continuation)
    {
        PictureDaoImpl daoImpl = (PictureDaoImpl) this.dao;
        Object result = CoroutinesRoom.execute(daoImpl.database, true, new ResetStepsTask(daoImpl, name), continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    public PictureRepository(
            Application application)
    {
        this.dao = PictureDatabase.Companion.getInstance(application).pictureDao();
    }


}
