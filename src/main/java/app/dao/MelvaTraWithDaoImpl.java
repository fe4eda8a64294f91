/*
 * Stores, deletes and watches MelvaTraWith rows in the kids_shared_with table through Room. The
 * constructor builds one insertion adapter and two shared DELETE statements against the given
 * RoomDatabase, and each write method runs one of them inside CoroutinesRoom.execute within its
 * own begin/end transaction bracket. Writes bind entity fields by position, turning the creation
 * date into text through __dateConverter. observeByKidId reads rows back by column name, parses
 * the date with the same converter and rebuilds MelvaTraWith objects. The column names in the
 * INSERT text, in the cursor lookups and in the table itself must all agree.
 */
package app.dao;

import kotlin.Unit;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import br.org.ralretec.edu.data.model.MelvaTraWith;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.util.JsonDateConverter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;

/**
 * Reads and writes rows of the kids_shared_with table. Every write method places its statement
 * between __db.beginTransaction() and __db.endTransaction(), and the __db.endTransaction() call
 * sits in a finally block, so it runs even when the statement throws.
 */
public final class MelvaTraWithDaoImpl implements MelvaTraWithDao {
  /**
   * Database that all SQL runs against; it is also passed to the adapter and both shared
   * statements built in the constructor, so they are all tied to it.
   */
  public final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by both insert and insertAll; it holds the INSERT SQL
   * and the per-field binding.
   */
  public final EntityInsertionAdapter<MelvaTraWith> __insertionAdapterOfMelvaTraWith;

  /**
   * One converter instance works in both directions: formatDate when binding position 2 on insert,
   * and parseDate when reading created_at in observeByKidId.
   */
  public final JsonDateConverter __dateConverter = new JsonDateConverter();

  /**
   * Shared DELETE-by-id statement; deleteById takes it with acquire() and must hand it back with
   * release() so later calls can reuse it.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Shared DELETE-by-kidId statement, used by deleteByKidId with the same acquire and release
   * pairing as the one above.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByKidId;

  /**
   * Only stores the database and builds the adapter and statements; no SQL runs until one of the
   * methods below is called.
   */
  public MelvaTraWithDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMelvaTraWith = new EntityInsertionAdapter<MelvaTraWith>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that collides with an existing one on a unique constraint replaces
        // it instead of failing. The column order here fixes positions 1 to 12, which bind() below
        // must follow.
        return "INSERT OR REPLACE INTO `kids_shared_with` (`id`,`created_at`,`kidId`,`ownerId`,`dest_userId`,`role`,`destUserEmail`,`destUserAvatar`,`destUserName`,`ownerName`,`ownerEmail`,`ownerAvatar`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final MelvaTraWith entity) {
        // Each field gets its own null branch and value branch. The position numbers must stay in
        // step with the column list in createQuery(), or values land in the wrong columns.
        if (entity.getId() == null) {
          // Example: an entity with id "a1" and a null role gets bindString(1, "a1") here and
          // bindNull(6) further down; every other column follows the same null-or-value pattern.
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        // The creation date is stored as text
        final String _tmp;
        // Whatever formatDate returns picks the branch below: a null result stores SQL NULL in
        // created_at, and any other result is bound as text at position 2.
        _tmp = __dateConverter.formatDate(entity.createdAt);
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        if (entity.kidId == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.kidId);
        }
        if (entity.ownerId == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.ownerId);
        }
        if (entity.destUserId == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.destUserId);
        }
        if (entity.role == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.role);
        }
        if (entity.destUserEmail == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.destUserEmail);
        }
        if (entity.destUserAvatar == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.destUserAvatar);
        }
        if (entity.destUserName == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.destUserName);
        }
        if (entity.ownerName == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.ownerName);
        }
        if (entity.ownerEmail == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.ownerEmail);
        }
        if (entity.ownerAvatar == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.ownerAvatar);
        }
      }
    };
    // The query text is fixed and the id is bound on each call in deleteById, so one compiled
    // statement can serve every id.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM kids_shared_with WHERE id = ?";
        return _query;
      }
    };
    // Removes every row for one kidId in a single statement, not just one entry; zero matching
    // rows is not an error.
    this.__preparedStmtOfDeleteByKidId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM kids_shared_with WHERE kidId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final MelvaTraWith entity,
      final Continuation<? super Unit> continuation) {
    // The true argument marks this work as a transaction for CoroutinesRoom, alongside the
    // explicit begin/end bracket in call(). The Continuation makes this a suspend call from
    // Kotlin, and the returned Object is whatever CoroutinesRoom.execute returns.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          // The adapter runs bind() for this entity and then executes its INSERT OR REPLACE
          // statement once.
          __insertionAdapterOfMelvaTraWith.insert(entity);
          // __db.setTransactionSuccessful() is reached only if the insert returns without throwing.
          // The finally block then runs __db.endTransaction() either way.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAll(final List<MelvaTraWith> entities,
      final Continuation<? super Unit> continuation) {
    // Same transaction handling as insert; an empty list executes no INSERT but still opens and
    // commits the transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          // The whole list goes through one beginTransaction()/endTransaction() bracket. If the
          // insert throws partway through, setTransactionSuccessful() is skipped for the entire
          // batch, not just the failing entity.
          __insertionAdapterOfMelvaTraWith.insert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteById(final String id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The id is bound before the transaction starts. A null id binds NULL, and because id =
        // NULL matches no row in SQL, such a call deletes nothing.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        if (id == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, id);
        }
        __db.beginTransaction();
        try {
          // The affected-row count returned here is dropped, so the caller cannot tell whether any
          // row was removed.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The statement is handed back after __db.endTransaction() inside the finally block, so
          // it is returned whether or not executeUpdateDelete() throws.
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteByKidId(final String kidId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // A null kidId binds NULL, and kidId = NULL matches no row in SQL, so nothing is deleted.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByKidId.acquire();
        if (kidId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, kidId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByKidId.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<MelvaTraWith>> observeByKidId(final String kidId) {
    final String _sql = "SELECT * FROM kids_shared_with WHERE kidId = ?";
    // Takes a pooled query object with room for one argument. The argument is bound once here, so
    // every re-run of the flow uses the kidId given when observeByKidId was called.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (kidId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, kidId);
    }
    // The false argument means the read does not run in a transaction. The table array tells Room
    // which table's changes re-run call(), so any insert or delete in kids_shared_with makes the
    // flow emit a fresh full list, even when the change concerns a different kidId.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"kids_shared_with"}, new Callable<List<MelvaTraWith>>() {
      @Override
      public List<MelvaTraWith> call() {
        // The false argument means the cursor is not first copied into memory, and null means no
        // cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name instead of trusting the SELECT * order; a missing column
          // throws here rather than reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfKidId = CursorUtil.getColumnIndexOrThrow(_cursor, "kidId");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
          final int _cursorIndexOfDestUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "dest_userId");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfDestUserEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "destUserEmail");
          final int _cursorIndexOfDestUserAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "destUserAvatar");
          final int _cursorIndexOfDestUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "destUserName");
          final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerName");
          final int _cursorIndexOfOwnerEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerEmail");
          final int _cursorIndexOfOwnerAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerAvatar");
          // Sized to the row count so the list does not need to grow; a query with no rows returns
          // an empty list, not null.
          final List<MelvaTraWith> _result = new ArrayList<MelvaTraWith>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MelvaTraWith _item;
            final String _tmpId;
            // Each column is tested with isNull first, so an SQL NULL maps to a null field on the
            // rebuilt object.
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
            // parseDate is called even when _tmp is null, so what it returns for null decides
            // createdAt for rows with no stored date.
            _tmpCreatedAt = __dateConverter.parseDate(_tmp);
            final String _tmpKidId;
            if (_cursor.isNull(_cursorIndexOfKidId)) {
              _tmpKidId = null;
            } else {
              _tmpKidId = _cursor.getString(_cursorIndexOfKidId);
            }
            final String _tmpOwnerId;
            if (_cursor.isNull(_cursorIndexOfOwnerId)) {
              _tmpOwnerId = null;
            } else {
              _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
            }
            final String _tmpDestUserId;
            if (_cursor.isNull(_cursorIndexOfDestUserId)) {
              _tmpDestUserId = null;
            } else {
              _tmpDestUserId = _cursor.getString(_cursorIndexOfDestUserId);
            }
            final String _tmpRole;
            if (_cursor.isNull(_cursorIndexOfRole)) {
              _tmpRole = null;
            } else {
              _tmpRole = _cursor.getString(_cursorIndexOfRole);
            }
            final String _tmpDestUserEmail;
            if (_cursor.isNull(_cursorIndexOfDestUserEmail)) {
              _tmpDestUserEmail = null;
            } else {
              _tmpDestUserEmail = _cursor.getString(_cursorIndexOfDestUserEmail);
            }
            final String _tmpDestUserAvatar;
            if (_cursor.isNull(_cursorIndexOfDestUserAvatar)) {
              _tmpDestUserAvatar = null;
            } else {
              _tmpDestUserAvatar = _cursor.getString(_cursorIndexOfDestUserAvatar);
            }
            final String _tmpDestUserName;
            if (_cursor.isNull(_cursorIndexOfDestUserName)) {
              _tmpDestUserName = null;
            } else {
              _tmpDestUserName = _cursor.getString(_cursorIndexOfDestUserName);
            }
            final String _tmpOwnerName;
            if (_cursor.isNull(_cursorIndexOfOwnerName)) {
              _tmpOwnerName = null;
            } else {
              _tmpOwnerName = _cursor.getString(_cursorIndexOfOwnerName);
            }
            final String _tmpOwnerEmail;
            if (_cursor.isNull(_cursorIndexOfOwnerEmail)) {
              _tmpOwnerEmail = null;
            } else {
              _tmpOwnerEmail = _cursor.getString(_cursorIndexOfOwnerEmail);
            }
            final String _tmpOwnerAvatar;
            if (_cursor.isNull(_cursorIndexOfOwnerAvatar)) {
              _tmpOwnerAvatar = null;
            } else {
              _tmpOwnerAvatar = _cursor.getString(_cursorIndexOfOwnerAvatar);
            }
            // Argument order must match the MelvaTraWith constructor. All fields except createdAt
            // are Strings, so swapping two of them would still compile.
            _item = new MelvaTraWith(_tmpId,_tmpCreatedAt,_tmpKidId,_tmpOwnerId,_tmpDestUserId,_tmpRole,_tmpDestUserEmail,_tmpDestUserAvatar,_tmpDestUserName,_tmpOwnerName,_tmpOwnerEmail,_tmpOwnerAvatar);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or a date parse throws.
          _cursor.close();
        }
      }

      // Releases the bound query once the callable is no longer used
      @Override
      public void finalize() {
        // This runs only when the garbage collector finalizes the callable, not when a collector
        // stops listening to the flow.
        _statement.release();
      }
    });
  }

  /**
   * Reports no converter classes; the date conversion comes from __dateConverter, which this class
   * creates itself.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
