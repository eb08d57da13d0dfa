/*
 * Provides one shared Room database for Picture rows, with its DAO reached through pictureDao().
 * Companion.getInstance builds the database on first use with double-checked locking over
 * INSTANCE, so later calls from any thread get the same object without taking the lock.
 */
package com.obvimex.princesses.database;

import android.content.Context;

import app.database.PictureDao;
import app.database.PictureDatabaseMigrations;

import androidx.room.RoomDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Subclass of RoomDatabase that holds the shared database; the instance is built once through
 * Companion.getInstance.
 */
public abstract class PictureDatabase extends RoomDatabase {

  /**
   * Volatile so the unlocked first read in getInstance sees a database published by another
   * thread.
   */
  public static volatile PictureDatabase INSTANCE;

  public abstract PictureDao pictureDao();

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {}

    public final PictureDatabase getInstance(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");

      PictureDatabase tmp = INSTANCE;
      if (tmp != null) {
        return tmp;
      }

      // Second check under the Companion lock: a thread that waited here returns the instance
      // another thread just built instead of building a second one.
      synchronized (this) {
        tmp = INSTANCE;
        if (tmp != null) {
          return tmp;
        }
        String name = "db".trim();
        if (name.length() == 0) {
          throw new IllegalArgumentException(
              "Cannot build a database with null or empty name. If you are trying to create an "
                  + "in memory database, use Room.inMemoryDatabaseBuilder");
        }
        // Built from the application context, not the caller's, so the database does not keep a
        // shorter-lived context alive; journal mode and the 1-to-2 migration are set before build.
        RoomDatabase.Builder<PictureDatabase> builder = new RoomDatabase.Builder<>(context.getApplicationContext(), PictureDatabase.class, name);
        builder.setJournalMode(RoomDatabase.JournalMode.TRUNCATE);
        builder.addMigrations(PictureDatabaseMigrations.MIGRATION_1_2);
        RoomDatabase built = builder.build();
        Intrinsics.checkNotNullExpressionValue(built, "Room.databaseBuilder(\n  \u2026ns(MIGRATION_1_2).build()");
        PictureDatabase tmp2 = (PictureDatabase) built;
        INSTANCE = tmp2;
        return tmp2;
      }
    }
  }

  public static final PictureDatabase.Companion Companion = new PictureDatabase.Companion(null);
}
