/*
 * Room data-access code for the picture table. The constructor builds one insert helper and three
 * update helpers around the database, each carrying its SQL text in c(). The two queries here run
 * through CoroutinesRoom.execute and finish on the given continuation. The update tasks and
 * InsertPictureTask read the shared fields directly, and insertViaSuper lets InsertPictureFunction
 * reach the inherited insert.
 */
package app.database;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import d.o.s;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Implementation of [PictureDao].
 * Applies correspondent operations on [Picture].
 */

public final class PictureDaoImpl extends PictureDao {

    public final RoomDatabase database;
    public final d.o.c_2<Picture> insertionAdapter;
    public final s setFinishedStatement;
    public final s updateStepsStatement;
    public final s resetStepsStatement;

    public PictureDaoImpl(RoomDatabase database)
    {
        this.database = database;
        insertionAdapter = new d.o.c_2<Picture>(database) {

            @Override
            public String c() {
                // INSERT OR IGNORE makes SQLite skip a row that would break a uniqueness
                // constraint instead of failing the whole insert.
                return "INSERT OR IGNORE INTO `Picture` (`name`,`steps`,`finished`) VALUES (?,?,?)";
            }

            @Override
            public void a(SupportSQLiteStatement statement, Picture picture) {
                // Positions 1 to 3 follow the column order in the INSERT text; finished goes in as
                // 1 or 0, so true becomes 1.
                statement.a(1, picture.name);
                statement.a(2, picture.steps);
                statement.a(3, picture.finished ? 1L : 0L);
            }

        };
        setFinishedStatement = new s(database) {

            @Override
            public String c() {
                return "UPDATE picture SET finished = ? WHERE name = ?";
            }

        };
        updateStepsStatement = new s(database) {

            @Override
            public String c() {
                return "UPDATE picture SET steps = ? WHERE name = ?";
            }

        };
        resetStepsStatement = new s(database) {

            @Override
            public String c() {
                // Resetting writes the literal '[]' as steps and clears finished in one statement,
                // so its only placeholder is the name.
                return "UPDATE picture SET steps = '[]', finished = 0 WHERE name = ?";
            }

        };
    }

    // lets other classes call the base class implementation of insert
    public static Object insertViaSuper(PictureDaoImpl dao, Picture picture, Continuation continuation)
    {
        // A static bridge, needed because superInsert is private and the inherited insert can't be
        // reached from outside this class.
        return dao.superInsert(picture, continuation);
    }

    @Override
    public Object getFinishedNames(Continuation<? super List<String>> continuation)
    {
        // The query has no placeholders, so it is acquired with an argument count of 0.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT name FROM picture WHERE finished = 1",0);
        // Passing false runs the Callable without a transaction; the continuation receives the
        // resulting list.
        return CoroutinesRoom.execute(database,false,new Callable<List<String>>() {

            @Override
            public List<String> call() throws Exception
            {
                final Cursor cursor = DBUtil.query(database,query,false, null);
                try
                {
                    // The list is presized to the row count; with no finished rows it comes back
                    // empty, not null.
                    final List<String> result = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext())
                    {
                        final String item = cursor.getString(0);
                        result.add(item);
                    }
                    return result;
                } finally {
                    // Cleanup sits in finally so the cursor is closed even when reading a row
                    // throws.
                    cursor.close();
                    query.b();
                }
            }
        },continuation);
    }

    @Override
    public Object getStepsByName(String name, Continuation<? super String> continuation)
    {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT steps FROM picture WHERE name = ? ",1);
        int n = 1;
        // A null name takes a separate call from a non-null one; either way it fills placeholder
        // 1.
        if (name == null)
        {
            query.a(n);
        }
        else
        {
            query.a(n, name);
        }
        return CoroutinesRoom.execute(database,false,new Callable<String>() {

            @Override
            public String call() throws Exception
            {
                final Cursor cursor = DBUtil.query(database, query, false, null);
                try
                {
                    String result = null;
                    // Only the first matching row is read; with no match, or a null steps value,
                    // the result is null.
                    if (cursor.moveToFirst())
                    {
                        final String nullable;
                        nullable = cursor.getString(0);
                        result = nullable;
                    }
                    return result;
                } finally {
                    cursor.close();
                    query.b();
                }
            }
        },continuation);
    }

    private Object superInsert(Picture picture, Continuation continuation)
    {
        // Calls PictureDao's own insert rather than any override in this class.
        return super.insert(picture, continuation);
    }
}
