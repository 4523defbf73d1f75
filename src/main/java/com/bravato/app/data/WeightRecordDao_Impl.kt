/*
 * Implements WeightRecordDao over a RoomDatabase with SQLite statements and cursor reads. Writes
 * run through CoroutinesRoom.execute inside explicit transactions. range runs a single read, while
 * recent and allFlow return Flows that Room reruns whenever weight_records changes. Each read maps
 * the id, createdAt, date and kg columns by name into WeightRecord objects in cursor order. The
 * insert adapter and the two delete statements are built once in init and live as long as this
 * DAO.
 */
package com.bravato.app.data

import android.database.Cursor
import android.os.CancellationSignal

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query

import androidx.sqlite.db.SupportSQLiteStatement

import java.util.concurrent.Callable

import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class WeightRecordDao_Impl(
  __db: RoomDatabase,
) : WeightRecordDao {
  private val __db: RoomDatabase

  /**
   * Turns one WeightRecord into an INSERT OR ABORT; every insert call reuses it.
   */
  private val __insertionAdapterOfWeightRecord: EntityInsertionAdapter<WeightRecord>

  /**
   * SharedSQLiteStatement reuses one compiled statement while it is free, and each call hands it
   * back with release.
   */
  private val __preparedStmtOfDeleteByDate: SharedSQLiteStatement

  private val __preparedStmtOfDeleteAll: SharedSQLiteStatement

  init {
    this.__db = __db
    this.__insertionAdapterOfWeightRecord = object : EntityInsertionAdapter<WeightRecord>(__db) {
      // nullif(?, 0) turns the default id 0 into NULL, so SQLite assigns a new id; any other id is
      // inserted as given and aborts if it already exists.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `weight_records` (`id`,`createdAt`,`date`,`kg`) VALUES (nullif(?, 0),?,?,?)"

      // Bind indexes are 1-based and follow the column list in createQuery, so reordering one
      // means reordering the other.
      protected override fun bind(statement: SupportSQLiteStatement, entity: WeightRecord) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.createdAt)
        statement.bindString(3, entity.date)
        statement.bindDouble(4, entity.kg)
      }
    }
    this.__preparedStmtOfDeleteByDate = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "DELETE FROM weight_records WHERE date = ?"
    }
    this.__preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "DELETE FROM weight_records"
    }
  }

  /**
   * true makes CoroutinesRoom run this on Room's transaction dispatcher, unless the caller is
   * already inside a Room transaction.
   */
  public override suspend fun insert(record: WeightRecord): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfWeightRecord.insert(record)
        // Without this mark, endTransaction rolls the insert back; an exception from insert skips
        // it, so a failed insert leaves nothing behind.
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun deleteByDate(date: String): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      // The date is bound again on each acquire, and the outer finally returns the statement even
      // if the delete throws.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteByDate.acquire()
      var _argIndex: Int = 1
      _stmt.bindString(_argIndex, date)
      try {
        __db.beginTransaction()
        try {
          // Removes every row whose date string matches exactly, however many there are; if none
          // match, nothing is deleted and no error is raised.
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfDeleteByDate.release(_stmt)
      }
    }
  })

  public override suspend fun deleteAll(): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      // Same acquire, transaction and release pattern as deleteByDate, with no arguments; it
      // empties the table but keeps it.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfDeleteAll.release(_stmt)
      }
    }
  })

  public override suspend fun range(from: String, to: String): List<WeightRecord> {
    val _sql: String =
        "SELECT * FROM weight_records WHERE date BETWEEN ? AND ? ORDER BY date ASC"
    // The pooled query holds two bind slots and goes back to the pool in the finally below, so
    // each range call takes a fresh one.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    // BETWEEN is inclusive at both ends and compares the strings as text; a from that sorts after
    // to gives an empty list.
    _statement.bindString(_argIndex, from)
    _argIndex = 2
    _statement.bindString(_argIndex, to)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal,
        object : Callable<List<WeightRecord>> {
      public override fun call(): List<WeightRecord> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _columnIndexOfDate: Int = getColumnIndexOrThrow(_cursor, "date")
          val _columnIndexOfKg: Int = getColumnIndexOrThrow(_cursor, "kg")
          // getCount sizes the list up front; no matching rows gives an empty list, never null.
          val _result: MutableList<WeightRecord> = ArrayList<WeightRecord>(_cursor.getCount())
          // Rows are added in cursor order, so the list keeps the query's ascending date order.
          while (_cursor.moveToNext()) {
            val _item: WeightRecord
            val _tmpId: Long
            _tmpId = _cursor.getLong(_columnIndexOfId)
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _cursor.getLong(_columnIndexOfCreatedAt)
            val _tmpDate: String
            _tmpDate = _cursor.getString(_columnIndexOfDate)
            val _tmpKg: Double
            _tmpKg = _cursor.getDouble(_columnIndexOfKg)
            _item = WeightRecord(_tmpId,_tmpCreatedAt,_tmpDate,_tmpKg)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * The inner query takes the newest n rows by date, then createdAt; the outer query flips them
   * back to ascending. With five rows and n = 3, the three latest come out oldest first.
   */
  public override fun recent(n: Int): Flow<List<WeightRecord>> {
    val _sql: String =
        "SELECT * FROM (SELECT * FROM weight_records ORDER BY date DESC, createdAt DESC LIMIT ?) ORDER BY date ASC, createdAt ASC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    // n is bound once when the Flow is built; n = 0 yields an empty list, and SQLite treats a
    // negative LIMIT as no limit.
    _statement.bindLong(1, n.toLong())
    // Room reruns call each time a write invalidates weight_records, emitting a fresh list. The
    // same bound statement serves every run, so call does not release it.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("weight_records"),
        object : Callable<List<WeightRecord>> {
      public override fun call(): List<WeightRecord> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _columnIndexOfDate: Int = getColumnIndexOrThrow(_cursor, "date")
          val _columnIndexOfKg: Int = getColumnIndexOrThrow(_cursor, "kg")
          val _result: MutableList<WeightRecord> = ArrayList<WeightRecord>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            _result.add(WeightRecord(_cursor.getLong(_columnIndexOfId), _cursor.getLong(_columnIndexOfCreatedAt),
                _cursor.getString(_columnIndexOfDate), _cursor.getDouble(_columnIndexOfKg)))
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // The statement stays bound for as long as the Flow object lives and returns to the pool
      // only when this object is garbage-collected.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  public override fun allFlow(): Flow<List<WeightRecord>> {
    val _sql: String = "SELECT * FROM weight_records ORDER BY date"
    // No bind slots; uses the same Flow and release pattern as recent.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("weight_records"),
        object : Callable<List<WeightRecord>> {
      public override fun call(): List<WeightRecord> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _columnIndexOfDate: Int = getColumnIndexOrThrow(_cursor, "date")
          val _columnIndexOfKg: Int = getColumnIndexOrThrow(_cursor, "kg")
          val _result: MutableList<WeightRecord> = ArrayList<WeightRecord>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: WeightRecord
            val _tmpId: Long
            _tmpId = _cursor.getLong(_columnIndexOfId)
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _cursor.getLong(_columnIndexOfCreatedAt)
            val _tmpDate: String
            _tmpDate = _cursor.getString(_columnIndexOfDate)
            val _tmpKg: Double
            _tmpKg = _cursor.getDouble(_columnIndexOfKg)
            _item = WeightRecord(_tmpId,_tmpCreatedAt,_tmpDate,_tmpKg)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      protected fun finalize() {
        _statement.release()
      }
    })
  }

  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
