/*
 * Supplies the Room machinery behind AppDatabase: an open helper whose delegate creates, drops and
 * checks the meal, exercise and weight tables, an invalidation tracker over those same three
 * tables, and DAO implementations built on first use. Room asks for the open helper when the
 * database is first opened. After that, onValidateSchema compares the tables on disk with the
 * expected layout. Table names, column lists and the identity hash appear in several methods here,
 * and each must stay in step with the others and with the entity classes.
 */
package com.bravato.app.data;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Room implementation of AppDatabase, in the form Room 2.6.1 generates it (this build runs no
 * Room annotation processor). Room.databaseBuilder finds it by name: AppDatabase + "_Impl".
 * The CREATE TABLE statements follow the entities MealRecord, ExerciseRecord and WeightRecord.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field is filled at most once, on first request, under the database's lock. Volatile
  // lets the unlocked first read see a fully built instance.
  private volatile MealRecordDao _mealRecordDao;

  private volatile ExerciseRecordDao _exerciseRecordDao;

  private volatile WeightRecordDao _weightRecordDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(1) carries schema version 1, matching AppDatabase's declared version. The two hash
    // arguments passed at the end of this call must equal the hash that createAllTables writes
    // into room_master_table, or Room will not accept the file as this schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The columns here must agree in name, type, nullability and key with the TableInfo built
        // for the same table in onValidateSchema. AUTOINCREMENT keeps ids of deleted rows from
        // being handed out again.
        db.execSQL("CREATE TABLE IF NOT EXISTS `meal_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createdAt` INTEGER NOT NULL, `date` TEXT NOT NULL, `mealType` TEXT NOT NULL, `itemsJson` TEXT NOT NULL, `kcalTotal` REAL NOT NULL, `proteinG` REAL NOT NULL, `fatG` REAL NOT NULL, `carbsG` REAL NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `exercise_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createdAt` INTEGER NOT NULL, `date` TEXT NOT NULL, `name` TEXT NOT NULL, `minutes` REAL NOT NULL, `kcalBurned` REAL NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `weight_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createdAt` INTEGER NOT NULL, `date` TEXT NOT NULL, `kg` REAL NOT NULL)");
        // room_master_table stores the schema identity hash, which Room reads back on later opens
        // to check that the file matches this schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'af5c6cba448f6e0a79af1e1a78e008f8')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Dropping the three tables discards every stored record, and the callbacks below are told
        // so through onDestructiveMigration.
        db.execSQL("DROP TABLE IF EXISTS `meal_records`");
        db.execSQL("DROP TABLE IF EXISTS `exercise_records`");
        db.execSQL("DROP TABLE IF EXISTS `weight_records`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Only forwards the first-creation event to the callbacks registered on the builder; the
        // tables themselves are made in createAllTables.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase and the invalidation tracker are set before the callbacks run. A callback that
        // queries or writes here therefore uses a ready database, and its changes are tracked.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Runs before any migration step and removes Room's FTS sync triggers from the file.
        // onPostMigrate below has nothing to do after migrating.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Expected layout of meal_records: nine columns, all NOT NULL, with id as the only
        // primary-key column. Position 1 marks the key and 0 means not part of it. The map's
        // initial capacity equals the column count.
        final HashMap<String, TableInfo.Column> _columnsMealRecords = new HashMap<String, TableInfo.Column>(9);
        _columnsMealRecords.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMealRecords.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMealRecords.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMealRecords.put("mealType", new TableInfo.Column("mealType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMealRecords.put("itemsJson", new TableInfo.Column("itemsJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMealRecords.put("kcalTotal", new TableInfo.Column("kcalTotal", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMealRecords.put("proteinG", new TableInfo.Column("proteinG", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMealRecords.put("fatG", new TableInfo.Column("fatG", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMealRecords.put("carbsG", new TableInfo.Column("carbsG", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected, so a table on disk that has one fails
        // validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMealRecords = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMealRecords = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMealRecords = new TableInfo("meal_records", _columnsMealRecords, _foreignKeysMealRecords, _indicesMealRecords);
        // TableInfo.read takes the table's actual layout from the open file. On the first table
        // that differs, validation stops and returns false, with a message showing both the
        // expected and the found layout.
        final TableInfo _existingMealRecords = TableInfo.read(db, "meal_records");
        if (!_infoMealRecords.equals(_existingMealRecords)) {
          return new RoomOpenHelper.ValidationResult(false, "meal_records(com.bravato.app.data.MealRecord).\n"
                  + " Expected:\n" + _infoMealRecords + "\n"
                  + " Found:\n" + _existingMealRecords);
        }
        // exercise_records is expected with six columns, checked by the same rules as
        // meal_records.
        final HashMap<String, TableInfo.Column> _columnsExerciseRecords = new HashMap<String, TableInfo.Column>(6);
        _columnsExerciseRecords.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseRecords.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseRecords.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseRecords.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseRecords.put("minutes", new TableInfo.Column("minutes", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseRecords.put("kcalBurned", new TableInfo.Column("kcalBurned", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExerciseRecords = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExerciseRecords = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExerciseRecords = new TableInfo("exercise_records", _columnsExerciseRecords, _foreignKeysExerciseRecords, _indicesExerciseRecords);
        final TableInfo _existingExerciseRecords = TableInfo.read(db, "exercise_records");
        if (!_infoExerciseRecords.equals(_existingExerciseRecords)) {
          return new RoomOpenHelper.ValidationResult(false, "exercise_records(com.bravato.app.data.ExerciseRecord).\n"
                  + " Expected:\n" + _infoExerciseRecords + "\n"
                  + " Found:\n" + _existingExerciseRecords);
        }
        // weight_records is expected with four columns: id as key, then createdAt, date and kg,
        // all NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsWeightRecords = new HashMap<String, TableInfo.Column>(4);
        _columnsWeightRecords.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeightRecords.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeightRecords.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeightRecords.put("kg", new TableInfo.Column("kg", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWeightRecords = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWeightRecords = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWeightRecords = new TableInfo("weight_records", _columnsWeightRecords, _foreignKeysWeightRecords, _indicesWeightRecords);
        final TableInfo _existingWeightRecords = TableInfo.read(db, "weight_records");
        if (!_infoWeightRecords.equals(_existingWeightRecords)) {
          return new RoomOpenHelper.ValidationResult(false, "weight_records(com.bravato.app.data.WeightRecord).\n"
                  + " Expected:\n" + _infoWeightRecords + "\n"
                  + " Found:\n" + _existingWeightRecords);
        }
        // Reached only when all three tables match their expected layout.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "af5c6cba448f6e0a79af1e1a78e008f8", "af5c6cba448f6e0a79af1e1a78e008f8");
    // config.name is the file name AppDatabase passed to Room.databaseBuilder. The factory taken
    // from config opens that file with the callback built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers are notified only about the tables listed here, so a new entity table needs adding
    // both here and in createAllTables. There are no shadow tables or views, hence the two empty
    // maps.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "meal_records","exercise_records","weight_records");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, so clearing must run in the background.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes commit together or not at all.
      super.beginTransaction();
      // DELETE leaves the AUTOINCREMENT counters in place, so new records continue numbering after
      // the highest id ever used.
      _db.execSQL("DELETE FROM `meal_records`");
      _db.execSQL("DELETE FROM `exercise_records`");
      _db.execSQL("DELETE FROM `weight_records`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full WAL checkpoint and the VACUUM run even when a delete threw. VACUUM is skipped
      // while an outer transaction is still open, because SQLite does not allow VACUUM inside a
      // transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps each DAO interface to the type converters its implementation reports needing. Room
    // checks these against the converters supplied to the builder.
    _typeConvertersMap.put(MealRecordDao.class, MealRecordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ExerciseRecordDao.class, ExerciseRecordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WeightRecordDao.class, WeightRecordDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto-migrations are declared. Both collections are empty, so
    // moving past version 1 rests on whatever the database builder is given.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public MealRecordDao mealRecordDao() {
    // The fast path skips locking once the DAO exists. The null check repeated under
    // synchronized(this) keeps two threads from each building one. The exercise and weight DAO
    // getters below follow the same pattern.
    if (_mealRecordDao != null) {
      return _mealRecordDao;
    } else {
      synchronized(this) {
        if(_mealRecordDao == null) {
          _mealRecordDao = new MealRecordDao_Impl(this);
        }
        return _mealRecordDao;
      }
    }
  }

  @Override
  public ExerciseRecordDao exerciseRecordDao() {
    if (_exerciseRecordDao != null) {
      return _exerciseRecordDao;
    } else {
      synchronized(this) {
        if(_exerciseRecordDao == null) {
          _exerciseRecordDao = new ExerciseRecordDao_Impl(this);
        }
        return _exerciseRecordDao;
      }
    }
  }

  @Override
  public WeightRecordDao weightRecordDao() {
    if (_weightRecordDao != null) {
      return _weightRecordDao;
    } else {
      synchronized(this) {
        if(_weightRecordDao == null) {
          _weightRecordDao = new WeightRecordDao_Impl(this);
        }
        return _weightRecordDao;
      }
    }
  }
}
