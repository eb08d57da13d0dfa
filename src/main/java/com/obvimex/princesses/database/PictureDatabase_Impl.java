package com.obvimex.princesses.database;

import android.content.Context;
import android.database.Cursor;

import app.database.PictureDao;
import app.database.PictureDaoImpl;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PictureDatabase_Impl extends PictureDatabase {

  /**
   * Null until first requested; volatile so the unsynchronized read in pictureDao() sees a DAO
   * created by another thread.
   */
  public volatile PictureDao _pictureDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 2 is passed with two hashes; the first equals the identity hash written into
    // room_master_table in createAllTables().
    final RoomOpenHelper openHelper =
        new RoomOpenHelper(
            configuration,
            new RoomOpenHelper.Delegate(2) {

              @Override
              public void createAllTables(SupportSQLiteDatabase _db) {
                // name is the primary key, so a second row with the same name conflicts; IF NOT
                // EXISTS keeps the statement harmless on an existing file.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Picture` (`name` TEXT NOT NULL, `steps` TEXT NOT"
                    + " NULL, `finished` INTEGER NOT NULL, PRIMARY KEY(`name`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,"
                    + "identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row with id 42, so running creation again
                // overwrites the stored hash instead of failing on the key.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '847e5bf1426cbd136dd0122566144143')");
              }

              @Override
              public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `Picture`");
                // When getCallbacks returns a non-null list, b() is called on each element of h_3
                // in order, with the size read once before the loop.
                if (PictureDatabase_Impl.getCallbacks(PictureDatabase_Impl.this) != null) {
                  for (int _i = 0, _size = PictureDatabase_Impl.this.h_3.size();
                      _i < _size; _i++) {
                    PictureDatabase_Impl.this.h_3.get(_i).b();
                  }
                }
              }

              @Override
              public void onOpen(SupportSQLiteDatabase _db) {}

              @Override
              public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Drops every trigger whose name starts with room_fts_content_sync_
                final List<String> _triggers = new ArrayList<String>();
                // Names are collected and the cursor is closed before any DROP runs, so no trigger
                // is dropped while sqlite_master is still being read.
                final Cursor _cursor = _db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
                try {
                  while (_cursor.moveToNext()) {
                    _triggers.add(_cursor.getString(0));
                  }
                } finally {
                  _cursor.close();
                }
                for (String _trigger : _triggers) {
                  if (_trigger.startsWith("room_fts_content_sync_")) {
                    _db.execSQL("DROP TRIGGER IF EXISTS " + _trigger);
                  }
                }
              }

              @Override
              public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected schema; it must agree with the CREATE TABLE in createAllTables(): name has key
                // position 1, the other columns 0.
                final HashMap<String, d.o.w.c_2.a> _columnsPicture =
                    new HashMap<String, d.o.w.c_2.a>(3);
                _columnsPicture.put("name", new d.o.w.c_2.a("name", "TEXT", true, 1, null, 1));
                _columnsPicture.put("steps", new d.o.w.c_2.a("steps", "TEXT", true, 0, null, 1));
                _columnsPicture.put("finished", new d.o.w.c_2.a("finished", "INTEGER", true, 0, null, 1));
                // Both sets are empty, matching the CREATE TABLE, which declares no foreign key
                // and no CREATE INDEX.
                final HashSet<d.o.w.c_2.b_2> _foreignKeysPicture = new HashSet<d.o.w.c_2.b_2>(0);
                final HashSet<d.o.w.c_2.d_2> _indicesPicture = new HashSet<d.o.w.c_2.d_2>(0);
                final d.o.w.c_2 _infoPicture = new d.o.w.c_2("Picture", _columnsPicture, _foreignKeysPicture, _indicesPicture);

                // Reads the columns of the existing table
                final Cursor _columnsCursor = _db.query("PRAGMA table_info(`" + "Picture" + "`)");
                final Map<String, d.o.w.c_2.a> _existingColumns = new HashMap<String, d.o.w.c_2.a>();
                try {
                  if (_columnsCursor.getColumnCount() > 0) {
                    final int _nameIndex = _columnsCursor.getColumnIndex("name");
                    final int _typeIndex = _columnsCursor.getColumnIndex("type");
                    final int _notNullIndex = _columnsCursor.getColumnIndex("notnull");
                    final int _primaryKeyIndex = _columnsCursor.getColumnIndex("pk");
                    final int _defaultValueIndex = _columnsCursor.getColumnIndex("dflt_value");
                    while (_columnsCursor.moveToNext()) {
                      final String _name = _columnsCursor.getString(_nameIndex);
                      final String _type = _columnsCursor.getString(_typeIndex);
                      // table_info reports notnull as 0 or 1, so any non-zero value counts as NOT
                      // NULL.
                      final boolean _notNull = _columnsCursor.getInt(_notNullIndex) != 0;
                      // pk is the column's position within the primary key and 0 for other
                      // columns; for Picture, name reads 1 and steps and finished read 0.
                      final int _primaryKeyPosition = _columnsCursor.getInt(_primaryKeyIndex);
                      final String _defaultValue = _columnsCursor.getString(_defaultValueIndex);
                      _existingColumns.put(_name,
                          new d.o.w.c_2.a(_name, _type, _notNull, _primaryKeyPosition, _defaultValue, 2));
                    }
                  }
                } finally {
                  _columnsCursor.close();
                }

                // Reads the foreign keys of the existing table
                final Set<d.o.w.c_2.b_2> _existingForeignKeys = new HashSet<d.o.w.c_2.b_2>();
                final Cursor _foreignKeysCursor = _db.query("PRAGMA foreign_key_list(`" + "Picture" + "`)");
                try {
                  final int _idIndex = _foreignKeysCursor.getColumnIndex("id");
                  final int _sequenceIndex = _foreignKeysCursor.getColumnIndex("seq");
                  final int _tableIndex = _foreignKeysCursor.getColumnIndex("table");
                  final int _onDeleteIndex = _foreignKeysCursor.getColumnIndex("on_delete");
                  final int _onUpdateIndex = _foreignKeysCursor.getColumnIndex("on_update");
                  final List<d.o.w.c_2.c_3> _mappings = d.o.w.c_2.a(_foreignKeysCursor);
                  final int _count = _foreignKeysCursor.getCount();
                  for (int _i = 0; _i < _count; _i++) {
                    _foreignKeysCursor.moveToPosition(_i);
                    // foreign_key_list returns one row per column of each key, numbered by seq.
                    // Only the seq 0 row creates an entry, so a key over two columns yields one
                    // entry. Its lists collect g and h from every mapping whose e equals that
                    // key's id.
                    if (_foreignKeysCursor.getInt(_sequenceIndex) == 0) {
                      final int _id = _foreignKeysCursor.getInt(_idIndex);
                      final List<String> _fromColumns = new ArrayList<String>();
                      final List<String> _toColumns = new ArrayList<String>();
                      for (d.o.w.c_2.c_3 _mapping : _mappings) {
                        if (_mapping.e == _id) {
                          _fromColumns.add(_mapping.g);
                          _toColumns.add(_mapping.h);
                        }
                      }
                      _existingForeignKeys.add(new d.o.w.c_2.b_2(_foreignKeysCursor.getString(_tableIndex),
                          _foreignKeysCursor.getString(_onDeleteIndex),
                          _foreignKeysCursor.getString(_onUpdateIndex), _fromColumns, _toColumns));
                    }
                  }
                } finally {
                  _foreignKeysCursor.close();
                }

                // Reads the indices of the existing table; null when they cannot all be read
                final Cursor _indicesCursor = _db.query("PRAGMA index_list(`" + "Picture" + "`)");
                HashSet<d.o.w.c_2.d_2> _existingIndices = null;
                try {
                  final int _nameIndex = _indicesCursor.getColumnIndex("name");
                  final int _originIndex = _indicesCursor.getColumnIndex("origin");
                  final int _uniqueIndex = _indicesCursor.getColumnIndex("unique");
                  // If any of the three columns is missing, the loop is skipped and the indices
                  // stay null.
                  if (_nameIndex != -1 && _originIndex != -1 && _uniqueIndex != -1) {
                    final HashSet<d.o.w.c_2.d_2> _readIndices = new HashSet<d.o.w.c_2.d_2>();
                    boolean _complete = true;
                    while (_indicesCursor.moveToNext()) {
                      // Only indices with origin c, made by CREATE INDEX, are compared. The
                      // automatic index SQLite builds for the TEXT primary key on name has origin
                      // pk and is skipped, which is why the expected set can be empty.
                      if (!"c".equals(_indicesCursor.getString(_originIndex))) {
                        continue;
                      }
                      final d.o.w.c_2.d_2 _index = d.o.w.c_2.a(_db, _indicesCursor.getString(_nameIndex),
                          _indicesCursor.getInt(_uniqueIndex) == 1);
                      // One unreadable index abandons the whole set: the loop breaks and the
                      // indices stay null rather than holding a partial set.
                      if (_index == null) {
                        _complete = false;
                        break;
                      }
                      _readIndices.add(_index);
                    }
                    if (_complete) {
                      _existingIndices = _readIndices;
                    }
                  }
                } finally {
                  _indicesCursor.close();
                }

                final d.o.w.c_2 _existingPicture =
                    new d.o.w.c_2("Picture", _existingColumns, _existingForeignKeys, _existingIndices);
                // Any difference fails validation, with a message printing the expected
                // description followed by the one found on disk.
                if (! _infoPicture.equals(_existingPicture)) {
                  return new RoomOpenHelper.ValidationResult(false, "Picture(com.obvimex.princesses.database.Picture).\n"
                          + " Expected:\n" + _infoPicture + "\n"
                          + " Found:\n" + _existingPicture);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
              }
            },
            "847e5bf1426cbd136dd0122566144143", "2e15dbed0a77f5c896e81c56f2a02567");
    // The value read into _context is checked before the SQLite configuration is built; null
    // throws IllegalArgumentException and no helper is created.
    final Context _context = configuration.b;
    final String _name = configuration.c;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, openHelper);
    // The factory's helper receives openHelper as its callback, which is how the delegate above
    // gets its create, open and migrate calls.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Assigns a_4 on the given instance and returns the same argument, so the call can be used
   * inline.
   */
  public static SupportSQLiteDatabase setDatabase(PictureDatabase_Impl impl, SupportSQLiteDatabase database) {
    impl.a_4 = database;
    return database;
  }

  /**
   * Returns h_3 itself, the same list getCallbackList returns; dropAllTables uses it only as a
   * null check before iterating h_3 directly.
   */
  public static List getCallbacks(PictureDatabase_Impl impl) {
    return impl.h_3;
  }

  public static List getCallbackList(PictureDatabase_Impl impl) {
    return impl.h_3;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no shadow tables and no views, so the tracker watches
    // the single Picture table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables,"Picture");
  }

  @Override
  public PictureDao pictureDao() {
    // The unlocked read serves the common case, and the check repeated under the lock keeps two
    // threads from each creating a PictureDaoImpl.
    if (_pictureDao != null) {
      return _pictureDao;
    } else {
      synchronized(this) {
        if(_pictureDao == null) {
          _pictureDao = new PictureDaoImpl(this);
        }
        return _pictureDao;
      }
    }
  }
}
