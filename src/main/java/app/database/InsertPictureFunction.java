package app.database;

public class InsertPictureFunction implements e.o.b.b_2
{
    @Override
    public Object a(Object continuation)
    {
        // Passes the continuation through unchanged to the base-class insert via the static
        // bridge.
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
