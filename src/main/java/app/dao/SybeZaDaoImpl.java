/*
 * Stores and reads two kinds of per-kid records in a Room database: four-column rows in
 * socioemotionals and seven-column rows in sybeza_covid. The constructor builds two insertion
 * adapters and two shared DELETE statements once, and the public methods reuse them. The adapters
 * bind each entity's fields in column order, and each DELETE statement empties a whole table. The
 * readers bind a kid id into a pooled query, walk the cursor, and turn created_at text back into a
 * Date with the same converter that produced it on write. Each public call hands its work to
 * CoroutinesRoom.execute, so it completes through the Continuation it is given.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.util.JsonDateConverter;
import br.org.ralretec.edu.data.model.SybeZa;
import br.org.ralretec.edu.data.model.SybeZaEspecial;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Reads and writes the socioemotionals and sybeza_covid tables through the RoomDatabase
 * given to the constructor. Every public method returns what CoroutinesRoom.execute returns:
 * writes pass true and reads pass false.
 */
public final class SybeZaDaoImpl implements SybeZaSource {
  /**
   * One converter is shared by both adapters and both readers, so the text that formatDate writes
   * into created_at is the text that parseDate later reads; the two sides must agree on that form.
   */
  public final JsonDateConverter __jsonDateConverter = new JsonDateConverter();

  public final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by both saveSybeZa and saveSocioEmotionals.
   */
  public final EntityInsertionAdapter<SybeZa> __insertionAdapterOfSybeZa;

  public final EntityInsertionAdapter<SybeZaEspecial> __insertionAdapterOfSybeZaEspecial;

  /**
   * Each use of a shared statement pairs acquire() with release() in a finally block, so the
   * statement always goes back to Room's pool.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteSocioEmotionals;

  public final SharedSQLiteStatement __preparedStmtOfDeleteSybeZaEspecial;

  /**
   * No type converters are declared for injection; dates are converted through the
   * __jsonDateConverter field instead.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  public SybeZaDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The bind indexes 1 to 4 follow the column list in createQuery, and a null id or null kidId
    // is bound as SQL NULL.
    this.__insertionAdapterOfSybeZa = new EntityInsertionAdapter<SybeZa>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, SybeZa value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // createdAt is stored as the converter's text, and a null result from formatDate binds
        // NULL in column 2.
        final String _tmp = __jsonDateConverter.formatDate(value.createdAt);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.kidId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.kidId);
        }
        // status is a primitive, so it is bound as a long with no null check.
        stmt.bindLong(4, value.status);
      }

      @Override
      public String createQuery() {
        // With OR REPLACE, a row whose key collides with a stored row overwrites that row instead
        // of failing, so saving the same record twice leaves one row.
        return "INSERT OR REPLACE INTO `socioemotionals` (`id`,`created_at`,`kid_id`,`status`) VALUES (?,?,?,?)";
      }
    };
    this.__insertionAdapterOfSybeZaEspecial = new EntityInsertionAdapter<SybeZaEspecial>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, SybeZaEspecial value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final String _tmp = __jsonDateConverter.formatDate(value.createdAt);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.kidId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.kidId);
        }
        // The four question values go to indexes 4 to 7, in the same order as question0 to
        // question3 in createQuery.
        stmt.bindLong(4, value.question0);
        stmt.bindLong(5, value.question1);
        stmt.bindLong(6, value.question2);
        stmt.bindLong(7, value.question3);
      }

      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `sybeza_covid` (`id`,`created_at`,`kid_id`,`question0`,`question1`,`question2`,`question3`) VALUES (?,?,?,?,?,?,?)";
      }
    };
    this.__preparedStmtOfDeleteSocioEmotionals = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so the statement removes every row of socioemotionals for
        // every kid.
        final String query = "DELETE FROM socioemotionals";
        return query;
      }
    };
    this.__preparedStmtOfDeleteSybeZaEspecial = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so the statement removes every row of sybeza_covid for every
        // kid.
        final String query = "DELETE FROM sybeza_covid";
        return query;
      }
    };
  }

  @Override
  public Object saveSybeZa(final SybeZa sybeZa, Continuation<? super Unit> continuation) {
    // Passing true runs this as a write, and the begin/end pair below makes the insert commit or
    // roll back as one unit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        // If the insert throws, __db.setTransactionSuccessful() is skipped while
        // __db.endTransaction() in the finally still runs.
        try {
          __insertionAdapterOfSybeZa.insert(sybeZa);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getSocioEmotionals(String kidId, Continuation<? super List<SybeZa>> continuation) {
    // Returns the ten newest rows for one kid. created_at holds converter text, so desc compares
    // text and gives time order only as far as that text sorts chronologically.
    final String _sql = "SELECT * FROM socioemotionals WHERE kid_id=? order by created_at desc limit 10";
    // The pooled query has one argument slot and is released in the finally block, after the
    // cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null kidId binds NULL, and kid_id=NULL is never true in SQL, so the result is an empty
    // list rather than the rows that have a null kid.
    if (kidId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, kidId);
    }
    // The cancellation signal lets a cancelled coroutine abort the query while it runs.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SybeZa>>() {
      @Override
      public List<SybeZa> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once, before the loop, and a missing column throws
          // instead of being read at a wrong index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfKidId = CursorUtil.getColumnIndexOrThrow(_cursor, "kid_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          // The list is sized to the row count, which is at most 10 because of the limit; an empty
          // cursor gives an empty list, never null.
          final List<SybeZa> _result = new ArrayList<SybeZa>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SybeZa _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final Date _tmpCreatedAt;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            // A NULL created_at reaches parseDate as null.
            _tmpCreatedAt = __jsonDateConverter.parseDate(_tmp);
            final String _tmpKidId;
            if (_cursor.isNull(_cursorIndexOfKidId)) {
              _tmpKidId = null;
            } else {
              _tmpKidId = _cursor.getString(_cursorIndexOfKidId);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item = new SybeZa(_tmpId,_tmpCreatedAt,_tmpKidId,_tmpStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the query goes back to the pool, and both steps run even
          // if mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteSocioEmotionals(Continuation<? super Unit> continuation) {
    // Empties socioemotionals inside a write transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction begins and released only after it ends,
        // so it stays with this call for the whole delete.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSocioEmotionals.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteSocioEmotionals.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object saveSybeZaEspecial(
      final SybeZaEspecial sybeZaEspecial, Continuation<? super Unit> continuation) {
    // Writes one sybeza_covid row through the seven-column adapter, in its own transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSybeZaEspecial.insert(sybeZaEspecial);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object clearSybeZaEspecial(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Uses the same acquire, transaction and release order as deleteSocioEmotionals, here for
        // sybeza_covid.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSybeZaEspecial.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteSybeZaEspecial.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object saveSocioEmotionals(final List<SybeZa> socioEmotionals,
      Continuation<? super Unit> continuation) {
    // The whole list is written in one transaction, so either every row is stored or none is; an
    // empty list commits with nothing written.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list goes in through one call; an exception on any element skips
          // __db.setTransactionSuccessful() and still reaches __db.endTransaction().
          __insertionAdapterOfSybeZa.insert(socioEmotionals);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getSybeZaEspecial(String kidId,
      Continuation<? super SybeZaEspecial> continuation) {
    // Returns only the newest row for the kid, using the same text ordering of created_at as
    // getSocioEmotionals.
    final String _sql = "SELECT * FROM sybeza_covid WHERE kid_id=? order by created_at desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (kidId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, kidId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SybeZaEspecial>() {
      @Override
      public SybeZaEspecial call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfKidId = CursorUtil.getColumnIndexOrThrow(_cursor, "kid_id");
          final int _cursorIndexOfQuestion0 = CursorUtil.getColumnIndexOrThrow(_cursor, "question0");
          final int _cursorIndexOfQuestion1 = CursorUtil.getColumnIndexOrThrow(_cursor, "question1");
          final int _cursorIndexOfQuestion2 = CursorUtil.getColumnIndexOrThrow(_cursor, "question2");
          final int _cursorIndexOfQuestion3 = CursorUtil.getColumnIndexOrThrow(_cursor, "question3");
          final SybeZaEspecial _result;
          // moveToFirst is false when no row matches, including when kidId is null, and then the
          // method returns null, so callers must handle a null SybeZaEspecial.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final Date _tmpCreatedAt;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __jsonDateConverter.parseDate(_tmp);
            final String _tmpKidId;
            if (_cursor.isNull(_cursorIndexOfKidId)) {
              _tmpKidId = null;
            } else {
              _tmpKidId = _cursor.getString(_cursorIndexOfKidId);
            }
            final int _tmpQuestion0;
            // Each question column is read with getInt, in the same order the constructor below
            // takes the four values.
            _tmpQuestion0 = _cursor.getInt(_cursorIndexOfQuestion0);
            final int _tmpQuestion1;
            _tmpQuestion1 = _cursor.getInt(_cursorIndexOfQuestion1);
            final int _tmpQuestion2;
            _tmpQuestion2 = _cursor.getInt(_cursorIndexOfQuestion2);
            final int _tmpQuestion3;
            _tmpQuestion3 = _cursor.getInt(_cursorIndexOfQuestion3);
            _result = new SybeZaEspecial(_tmpId,_tmpCreatedAt,_tmpKidId,_tmpQuestion0,_tmpQuestion1,_tmpQuestion2,_tmpQuestion3);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
