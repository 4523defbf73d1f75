/*
 * Stores and reads exercise records in the exercise_records table through Room, implementing
 * ExerciseRecordDao. The constructor prepares one insertion adapter and four reusable DELETE
 * statements against a single RoomDatabase. Write methods hand a Callable to
 * CoroutinesRoom.execute, so each runs inside a transaction and resumes the caller's Continuation
 * when it finishes. Read methods take a pooled RoomSQLiteQuery, bind its arguments once, and wrap
 * the cursor mapping in CoroutinesRoom.createFlow, which reruns the mapping and emits a new list
 * whenever exercise_records is written. Shared statements are handed back in finally blocks, and
 * pooled queries are released when their callable is finalized.
 */
package com.bravato.app.data;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class ExerciseRecordDao_Impl implements ExerciseRecordDao {
  /**
   * Every statement, transaction and query in this class runs against this one database.
   */
  private final RoomDatabase db;

  /**
   * Builds and binds the INSERT for an ExerciseRecord, and reuses its compiled statement across
   * insert calls.
   */
  private final EntityInsertionAdapter<ExerciseRecord> insertionAdapterOfExerciseRecord;

  /**
   * Each SharedSQLiteStatement reuses one compiled DELETE while no other call holds it, so every
   * acquire below is paired with a release.
   */
  private final SharedSQLiteStatement preparedStmtOfDeleteByNameAndDate;

  private final SharedSQLiteStatement preparedStmtOfDelete;

  private final SharedSQLiteStatement preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement preparedStmtOfDeleteByCreatedAt;

  public ExerciseRecordDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapterOfExerciseRecord = new EntityInsertionAdapter<ExerciseRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes an id of 0 as NULL instead of storing 0 as a key. Any other id is
        // written as given, and a clash with an existing row aborts the statement under OR ABORT.
        return "INSERT OR ABORT INTO `exercise_records` (`id`,`createdAt`,`date`,`name`,`minutes`,`kcalBurned`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExerciseRecord value) {
        // Indices 1 to 6 follow the column list in createQuery. Reordering either side alone would
        // put values into the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCreatedAt());
        stmt.bindString(3, value.getDate());
        stmt.bindString(4, value.getName());
        stmt.bindDouble(5, value.getMinutes());
        stmt.bindDouble(6, value.getKcalBurned());
      }
    };
    this.preparedStmtOfDeleteByNameAndDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both conditions must hold, and every entry with that name on that date is removed, not
        // just one.
        return "DELETE FROM exercise_records WHERE date = ? AND name = ?";
      }
    };
    this.preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM exercise_records WHERE id = ?";
      }
    };
    this.preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM exercise_records";
      }
    };
    this.preparedStmtOfDeleteByCreatedAt = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM exercise_records WHERE createdAt = ?";
      }
    };
  }

  @Override
  public Object insert(final ExerciseRecord record, Continuation<? super Unit> continuation) {
    // The true flag makes Room run the Callable as a transaction on its own dispatcher. The method
    // suspends, and Unit is delivered through continuation.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction commits only if insert returns normally. An exception, such as an abort
        // on a clashing id, skips setTransactionSuccessful, so endTransaction rolls the insert
        // back.
        db.beginTransaction();
        try {
          insertionAdapterOfExerciseRecord.insert(record);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final long id, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The id is bound per call before the transaction opens. The outer finally returns the
        // statement even when the delete throws.
        SupportSQLiteStatement _stmt = preparedStmtOfDelete.acquire();
        _stmt.bindLong(1, id);
        try {
          db.beginTransaction();
          try {
            // An id with no matching row deletes nothing and raises no error.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          preparedStmtOfDelete.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteByCreatedAt(final long createdAt, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Matches createdAt exactly, so records that share one timestamp are all deleted together.
        SupportSQLiteStatement _stmt = preparedStmtOfDeleteByCreatedAt.acquire();
        _stmt.bindLong(1, createdAt);
        try {
          db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          preparedStmtOfDeleteByCreatedAt.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteByNameAndDate(final String name, final String date,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        SupportSQLiteStatement _stmt = preparedStmtOfDeleteByNameAndDate.acquire();
        // Binding follows the SQL rather than the parameter list: date fills index 1 and name
        // fills index 2.
        _stmt.bindString(1, date);
        _stmt.bindString(2, name);
        try {
          db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          preparedStmtOfDeleteByNameAndDate.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // There is nothing to bind; one execution clears the whole table inside the transaction.
        SupportSQLiteStatement _stmt = preparedStmtOfDeleteAll.acquire();
        try {
          db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<ExerciseRecord>> all() {
    // Oldest first by createdAt, the order ExerciseRecordDao declares.
    final String _sql = "SELECT * FROM exercise_records ORDER BY createdAt ASC";
    // This pooled query has zero arguments. It is only released in finalize, so the Flow can rerun
    // it on every invalidation.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false runs the query outside a transaction. The table array names which writes trigger a
    // fresh query and a new emission.
    return CoroutinesRoom.createFlow(db, false, new String[] {"exercise_records"}, new Callable<List<ExerciseRecord>>() {
      @Override
      public List<ExerciseRecord> call() throws Exception {
        // Runs on each evaluation of the Flow. The cursor is closed in finally even if mapping a
        // row throws.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Columns are looked up by name because SELECT * does not fix their order here. A
          // missing column throws instead of reading the wrong one.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "minutes");
          final int _cursorIndexOfKcalBurned = CursorUtil.getColumnIndexOrThrow(_cursor, "kcalBurned");
          // The list is sized to the row count; an empty table yields an empty list, not null.
          final List<ExerciseRecord> _result = new ArrayList<ExerciseRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ExerciseRecord _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final double _tmpMinutes;
            _tmpMinutes = _cursor.getDouble(_cursorIndexOfMinutes);
            final double _tmpKcalBurned;
            _tmpKcalBurned = _cursor.getDouble(_cursorIndexOfKcalBurned);
            // Arguments follow ExerciseRecord's constructor order: id, createdAt, date, name,
            // minutes, kcalBurned.
            _item = new ExerciseRecord(_tmpId,_tmpCreatedAt,_tmpDate,_tmpName,_tmpMinutes,_tmpKcalBurned);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query once the callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<ExerciseRecord>> byDate(final String date) {
    // Exact text match on date, with the same ascending createdAt order as all().
    final String _sql = "SELECT * FROM exercise_records WHERE date = ? ORDER BY createdAt ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The date is bound once here, so every later emission of this Flow reads the same date;
    // another date needs another call.
    _statement.bindString(_argIndex, date);
    return CoroutinesRoom.createFlow(db, false, new String[] {"exercise_records"}, new Callable<List<ExerciseRecord>>() {
      @Override
      public List<ExerciseRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "minutes");
          final int _cursorIndexOfKcalBurned = CursorUtil.getColumnIndexOrThrow(_cursor, "kcalBurned");
          final List<ExerciseRecord> _result = new ArrayList<ExerciseRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ExerciseRecord _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final double _tmpMinutes;
            _tmpMinutes = _cursor.getDouble(_cursorIndexOfMinutes);
            final double _tmpKcalBurned;
            _tmpKcalBurned = _cursor.getDouble(_cursorIndexOfKcalBurned);
            _item = new ExerciseRecord(_tmpId,_tmpCreatedAt,_tmpDate,_tmpName,_tmpMinutes,_tmpKcalBurned);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query once the callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<DailyKcal>> kcalByDate(final String startDate, final String endDate) {
    // BETWEEN includes both ends and compares date as text, so the range follows calendar order
    // only for zero-padded, year-first strings. With no ORDER BY, SQLite decides the row order. A
    // date with no records gives no row rather than a zero. For example, entries of 120.5 and 80.0
    // kcal on one date give a single DailyKcal of 200.5.
    final String _sql = "SELECT date, SUM(kcalBurned) AS kcal FROM exercise_records WHERE date BETWEEN ? AND ? GROUP BY date";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, startDate);
    _argIndex = 2;
    _statement.bindString(_argIndex, endDate);
    return CoroutinesRoom.createFlow(db, false, new String[] {"exercise_records"}, new Callable<List<DailyKcal>>() {
      @Override
      public List<DailyKcal> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final List<DailyKcal> _result = new ArrayList<DailyKcal>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DailyKcal _item;
            final String _tmpDate;
            // Read by position: column 0 is date and column 1 is the kcal alias, matching the
            // SELECT list.
            _tmpDate = _cursor.getString(0);
            final double _tmpKcal;
            _tmpKcal = _cursor.getDouble(1);
            _item = new DailyKcal(_tmpDate,_tmpKcal);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query once the callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns no converter classes, since every column maps directly to a long, double or String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
