/*
 * Tests the picture store under Robolectric by building a PictureRepository on the app and
 * checking what its suspend functions return. Each suspend call goes through run, which blocks on
 * runBlocking and passes that coroutine's continuation into the call. The first test follows a few
 * rows through insert, read, the finished flag, update and reset. The second writes a version-1
 * SQLite file by hand, lets the repository open it, and reads it back through the repository and
 * through raw SQL.
 */
package com.obvimex.princesses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import app.database.InsertPictureFunction;
import app.database.Picture;
import app.database.PictureDaoImpl;
import app.database.PictureRepository;

import java.io.File;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    /**
     * A Kotlin suspend function as Java calls it: the continuation is the extra last argument, and
     * the return value is either the result or a suspension marker that runBlocking waits on.
     */
    interface Call {
        Object on(Continuation<Object> continuation);
    }

    @SuppressWarnings("unchecked")
    private static Object run(Call call) throws InterruptedException {
        // The cast is unchecked because runBlocking hands over a continuation typed for the block;
        // whatever the call finally yields becomes run's return value.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> call.on((Continuation<Object>) c));
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        // Clearing the database singleton makes each test open its own file instead of one held
        // from an earlier test's app.
        Idle.resetSingletons();
    }

    // Insert (as SaveStepsTask does; a repeat is ignored), read, set finished, list, update, reset.
    @Test
    public void storesReadsUpdatesAndResetsPictures() throws Exception {
        PictureRepository repository = new PictureRepository(app);
        PictureDaoImpl dao = (PictureDaoImpl) repository.dao;
        run(c -> new InsertPictureFunction(dao, new Picture("1", "[1]", false)).invoke(c));
        run(c -> new InsertPictureFunction(dao, new Picture("2", "[2,5]", false)).invoke(c));
        // This insert reuses name 1, so the existing row survives: the next assertion still reads
        // [1], and picture 1 never shows up as finished.
        run(c -> new InsertPictureFunction(dao, new Picture("1", "[9]", true)).invoke(c));
        assertEquals("[1]", run(c -> repository.getStepsByName("1", c)));
        assertEquals("[2,5]", run(c -> repository.getStepsByName("2", c)));
        assertNull(run(c -> repository.getStepsByName("3", c)));
        assertEquals(List.of(), run(c -> dao.getFinishedNames(c)));
        run(c -> repository.setFinished("2", true, c));
        assertEquals(List.of("2"), run(c -> dao.getFinishedNames(c)));
        run(c -> repository.updateSteps("1", "[1,3]", c));
        assertEquals("[1,3]", run(c -> repository.getStepsByName("1", c)));
        assertEquals("[2,5]", run(c -> repository.getStepsByName("2", c)));
        // The reset empties the steps and clears the finished flag, so picture 2, finished above,
        // drops out of the list, while picture 1 keeps [1,3].
        run(c -> repository.resetStepsById("2", c));
        assertEquals("[]", run(c -> repository.getStepsByName("2", c)));
        assertEquals(List.of(), run(c -> dao.getFinishedNames(c)));
        assertEquals("[1,3]", run(c -> repository.getStepsByName("1", c)));
    }

    // A version-1 file is migrated (finished 0 added), validated and its row kept.
    @Test
    public void migratesVersionOneDatabase() throws Exception {
        // This is the file the repository then opens, as the version check below shows. Its folder
        // may not exist yet in a fresh Robolectric app.
        File file = app.getDatabasePath("db");
        file.getParentFile().mkdirs();
        try (SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null)) {
            old.execSQL("CREATE TABLE Picture (name TEXT NOT NULL, steps TEXT NOT NULL, PRIMARY KEY(name))");
            old.execSQL("INSERT INTO Picture VALUES ('5', '[7,8]')");
            // The table has no finished column and the version is 1, which is the state the
            // migration must upgrade.
            old.setVersion(1);
        }
        PictureRepository repository = new PictureRepository(app);
        // Reading through the repository opens the database, and opening runs the migration before
        // the raw checks below.
        assertEquals("[7,8]", run(c -> repository.getStepsByName("5", c)));
        // The file is opened read-only after the repository has used it, so the version and the
        // added column's value come straight from disk.
        try (SQLiteDatabase migrated = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            assertEquals(2, migrated.getVersion());
            assertEquals(0, DatabaseUtils.longForQuery(migrated, "SELECT finished FROM Picture WHERE name = '5'", null));
        }
    }
}
