/*
 * Wraps an insert of one Picture as a Kotlin one-argument function: invoke takes the coroutine
 * continuation and forwards it, with the stored dao and picture, to PictureDaoImpl.insertViaSuper.
 */
package app.database;

import kotlin.jvm.functions.Function1;

public class InsertPictureFunction implements Function1<Object, Object>
{
    @Override
    public Object invoke(Object continuation)
    {
        return PictureDaoImpl.insertViaSuper(dao, picture, (kotlin.coroutines.Continuation) continuation);
    }

    public InsertPictureFunction(PictureDaoImpl dao, Picture picture)
    {
        this.dao = dao;
        this.picture = picture;
    }

    public final PictureDaoImpl dao;
    public final Picture picture;

}
