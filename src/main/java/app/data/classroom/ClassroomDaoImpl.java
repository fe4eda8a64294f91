/*
 * Stores and reads Classroom rows in the `classrooms` SQLite table through Room, turning each
 * entity into eight bound columns on the way in and back into a Classroom on the way out. Each
 * overridden method takes the caller's Continuation and passes its work to CoroutinesRoom.execute,
 * or to withTransaction, so the database work runs off the caller's thread. Writes use adapters or
 * a shared statement built once in the constructor, and each runs inside a transaction. Reads
 * acquire a pooled RoomSQLiteQuery, bind one argument, map the cursor by column name and release
 * both cursor and query in a finally. The createdAt Date passes through the same AppTypeConverters
 * instance as a string in both directions.
 */
package app.data.classroom;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;

import br.org.ralretec.edu.data.model.Classroom;
import br.org.ralretec.edu.data.util.AppTypeConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Every SQL string here names the same eight columns. A column added to Classroom must be added to
 * the insert, the update and each read mapping, or that value is silently dropped.
 */
public final class ClassroomDaoImpl implements ClassroomDao {
  /**
   * Database every adapter, statement and query in this class runs against; also the target of
   * each beginTransaction/endTransaction pair.
   */
  private final RoomDatabase __db;

  /**
   * Compiles and binds the INSERT OR REPLACE statement once and reuses it for single and list
   * inserts.
   */
  private final EntityInsertionAdapter<Classroom> __insertionAdapterOfClassroom;

  /**
   * Deletes by classId alone; the other seven fields of the passed entity are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<Classroom> __deletionAdapterOfClassroom;

  /**
   * Rewrites all eight columns of the row whose classId matches the entity's.
   */
  private final EntityDeletionOrUpdateAdapter<Classroom> __updateAdapterOfClassroom;

  /**
   * Converts createdAt between Date and String; used by both bind methods and all three read
   * mappings, so the stored format is whatever its fromDate and toDate agree on.
   */
  private final AppTypeConverters typeConverters = new AppTypeConverters();

  /**
   * One compiled DELETE shared across calls; acquire() and release() must bracket each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllClassrooms;

  /**
   * Only builds the adapters; no SQL runs here, and each adapter's query text is supplied later
   * through its createQuery().
   */
  public ClassroomDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClassroom = new EntityInsertionAdapter<Classroom>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 8 follow the column list left to right, and bind() must use the same
        // order. With OR REPLACE, a new row that conflicts with a uniqueness constraint makes
        // SQLite delete the old row first instead of failing.
        return "INSERT OR REPLACE INTO `classrooms` (`className`,`classDescription`,`teacherId`,`classId`,`createdAt`,`numberOfStudents`,`avatar`,`teacherName`) VALUES (?,?,?,?,?,?,?,?)";
      }

      // Binds one entity into the insert; numberOfStudents goes in at position 6 and createdAt at
      // position 5.
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final Classroom entity) {
        // bindString does not accept null, so every nullable string takes the bindNull branch
        // instead; the same pattern repeats for each text column below.
        if (entity.getClassName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getClassName());
        }
        if (entity.getClassDescription() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getClassDescription());
        }
        if (entity.getTeacherId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTeacherId());
        }
        if (entity.getClassId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getClassId());
        }
        // createdAt is converted before binding; a null Date is expected to come back as a null
        // string, which stores SQL NULL.
        final String _tmp = typeConverters.fromDate(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        // numberOfStudents is a primitive int, so it is always bound and never NULL on write.
        statement.bindLong(6, entity.getNumberOfStudents());
        if (entity.getAvatar() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAvatar());
        }
        if (entity.getTeacherName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTeacherName());
        }
      }
    };
    this.__deletionAdapterOfClassroom = new EntityDeletionOrUpdateAdapter<Classroom>(__db) {
      @Override
      public String createQuery() {
        // Only classId is bound, so a Classroom with a null classId deletes nothing, since
        // `classId = NULL` is never true in SQL.
        return "DELETE FROM `classrooms` WHERE `classId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final Classroom entity) {
        if (entity.getClassId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getClassId());
        }
      }
    };
    this.__updateAdapterOfClassroom = new EntityDeletionOrUpdateAdapter<Classroom>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 8 set the columns and placeholder 9 picks the row. OR ABORT makes a
        // constraint violation throw, and the caller's finally then ends the transaction without
        // marking it successful, so the change rolls back.
        return "UPDATE OR ABORT `classrooms` SET `className` = ?,`classDescription` = ?,`teacherId` = ?,`classId` = ?,`createdAt` = ?,`numberOfStudents` = ?,`avatar` = ?,`teacherName` = ? WHERE `classId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final Classroom entity) {
        if (entity.getClassName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getClassName());
        }
        if (entity.getClassDescription() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getClassDescription());
        }
        if (entity.getTeacherId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTeacherId());
        }
        if (entity.getClassId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getClassId());
        }
        final String _tmp = typeConverters.fromDate(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        statement.bindLong(6, entity.getNumberOfStudents());
        if (entity.getAvatar() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAvatar());
        }
        if (entity.getTeacherName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTeacherName());
        }
        // Position 9 gets the same classId as position 4. The WHERE finds the row by that id and
        // the SET writes the same id back, so this path cannot change a row's classId. An entity
        // whose id matches no row updates nothing and raises no error.
        if (entity.getClassId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getClassId());
        }
      }
    };
    this.__preparedStmtOfDeleteAllClassrooms = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM classrooms";
        return _query;
      }
    };
  }

  /**
   * The true flag asks CoroutinesRoom to run the callable as a write, inside the database's
   * transaction executor.
   */
  @Override
  public Object insertClassroom(final Classroom classroom, final Continuation<? super Unit> completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        // The finally guarantees endTransaction() runs after beginTransaction() whether the insert
        // succeeds or throws. setTransactionSuccessful() is reached only when the insert returns
        // normally.
        try {
          __insertionAdapterOfClassroom.insert(classroom);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, completion);
  }

  /**
   * Removes all rows in one statement inside its own transaction.
   */
  @Override
  public Object deleteAllClassrooms(final Continuation<? super Unit> completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The compiled statement is taken before the inner try and handed back in the outer
        // finally. Every acquire() is paired with release(), even when the body throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllClassrooms.acquire();
        try {
          __db.beginTransaction();
          try {
            // The affected-row count it returns is discarded; the method reports only completion.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllClassrooms.release(_stmt);
        }
      }
    }, completion);
  }

  /**
   * Here the transaction is opened by withTransaction and held across suspension points. Any
   * writes the default implementation issues through this DAO share that one transaction, so a
   * failure part way leaves none of them committed.
   */
  @Override
  public Object insertClassroomsInTransaction(final List<Classroom> classrooms,
      final Continuation<? super Unit> completion) {
    // Runs the interface's default implementation inside a database transaction.
    return RoomDatabaseKt.withTransaction(__db,  (continuation) -> {
          return ClassroomDao.DefaultImpls.insertClassroomsInTransaction(ClassroomDaoImpl.this, classrooms, continuation);
        }
    , completion);
  }

  /**
   * Inserts the list with INSERT OR REPLACE. An empty list commits an empty transaction. Because
   * each element is replaced by constraint rather than rejected, a later duplicate in the same
   * list overwrites an earlier one.
   */
  @Override
  public Object insertClassrooms(final List<Classroom> classrooms,
      final Continuation<? super Unit> completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list is handled in one callable, so the batch shares a single
          // beginTransaction()/setTransactionSuccessful()/endTransaction() bracket rather than one
          // bracket per element.
          __insertionAdapterOfClassroom.insert(classrooms);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, completion);
  }

  /**
   * Updates one row found by its classId.
   */
  @Override
  public Object updateClassroom(final Classroom classroom, final Continuation<? super Unit> completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle() returns the count of updated rows, which is dropped, so a caller cannot tell
          // a match from a miss through this method.
          __updateAdapterOfClassroom.handle(classroom);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, completion);
  }

  /**
   * Returns every classroom whose name contains the given text.
   */
  @Override
  public Object findByClassName(final String name, final Continuation<? super List<Classroom>> completion) {
    // The argument is wrapped in wildcards by SQL concatenation, so "mat" becomes "%mat%" and
    // matches "Mathematics", because SQLite LIKE ignores ASCII case by default. A null name makes
    // the whole pattern NULL, so no row matches and the list is empty.
    final String _sql = "SELECT * FROM classrooms WHERE className LIKE '%' || ? || '%'";
    // Taken from Room's shared query pool with one argument slot; the finally in call() hands it
    // back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex;
    // The query is built and bound on the calling thread, before the callable is dispatched.
    if (name == null) {
      _statement.bindNull(1);
    } else {
      _argIndex = 1;
      _statement.bindString(_argIndex,name);
    }
    // Given to CoroutinesRoom.execute so that cancelling the coroutine can signal the running
    // read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Classroom>>() {
      @Override
      public List<Classroom> call() throws Exception {
        // The false flag means the cursor is not copied into memory first, so it must stay open
        // until every row is read and is closed in the finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name once per query rather than per row, so the order of
          // SELECT * does not matter. A missing column throws here before any row is read.
          final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
          final int _cursorIndexOfClassDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "classDescription");
          final int _cursorIndexOfTeacherId = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherId");
          final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfNumberOfStudents = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfStudents");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfTeacherName = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherName");
          // Sized to the row count so adding the rows does not grow the list.
          final List<Classroom> _result = new ArrayList<Classroom>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Classroom _item;
            final String _tmpClassName;
            if (_cursor.isNull(_cursorIndexOfClassName)) {
              _tmpClassName = null;
            } else {
              _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
            }
            final String _tmpClassDescription;
            if (_cursor.isNull(_cursorIndexOfClassDescription)) {
              _tmpClassDescription = null;
            } else {
              _tmpClassDescription = _cursor.getString(_cursorIndexOfClassDescription);
            }
            final String _tmpTeacherId;
            if (_cursor.isNull(_cursorIndexOfTeacherId)) {
              _tmpTeacherId = null;
            } else {
              _tmpTeacherId = _cursor.getString(_cursorIndexOfTeacherId);
            }
            final String _tmpClassId;
            if (_cursor.isNull(_cursorIndexOfClassId)) {
              _tmpClassId = null;
            } else {
              _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final Date _tmpCreatedAt;
            // The stored string, or null, goes back through the same converter used on write.
            _tmpCreatedAt = typeConverters.toDate(_tmp);
            final int _tmpNumberOfStudents;
            // Read with getInt rather than a null check, matching the int that bind always writes.
            _tmpNumberOfStudents = _cursor.getInt(_cursorIndexOfNumberOfStudents);
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            final String _tmpTeacherName;
            if (_cursor.isNull(_cursorIndexOfTeacherName)) {
              _tmpTeacherName = null;
            } else {
              _tmpTeacherName = _cursor.getString(_cursorIndexOfTeacherName);
            }
            // Arguments follow the constructor's order, the same eight fields as the insert column
            // list.
            _item = new Classroom(_tmpClassName,_tmpClassDescription,_tmpTeacherId,_tmpClassId,_tmpCreatedAt,_tmpNumberOfStudents,_tmpAvatar,_tmpTeacherName);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs on both return and exception: the cursor closes first, then the query goes back
          // to the pool for reuse.
          _cursor.close();
          _statement.release();
        }
      }
    }, completion);
  }

  /**
   * Returns the single classroom whose classId matches, or null when none does.
   */
  @Override
  public Object findByClassId(final String classId, final Continuation<? super Classroom> completion) {
    // LIKE with no added wildcards compares the whole id, but ignores ASCII case, and a `%` or `_`
    // inside the bound id acts as a wildcard. LIMIT 1 means at most one row is read even if
    // several match.
    final String _sql = "SELECT * FROM classrooms WHERE classId LIKE? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex;
    if (classId == null) {
      _statement.bindNull(1);
    } else {
      _argIndex = 1;
      _statement.bindString(_argIndex,classId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Classroom>() {
      @Override
      public Classroom call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
          final int _cursorIndexOfClassDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "classDescription");
          final int _cursorIndexOfTeacherId = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherId");
          final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfNumberOfStudents = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfStudents");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfTeacherName = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherName");
          final Classroom _result;
          // moveToFirst is false for an empty result, which sends control to the null branch.
          if(_cursor.moveToFirst()) {
            final String _tmpClassName;
            if (_cursor.isNull(_cursorIndexOfClassName)) {
              _tmpClassName = null;
            } else {
              _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
            }
            final String _tmpClassDescription;
            if (_cursor.isNull(_cursorIndexOfClassDescription)) {
              _tmpClassDescription = null;
            } else {
              _tmpClassDescription = _cursor.getString(_cursorIndexOfClassDescription);
            }
            final String _tmpTeacherId;
            if (_cursor.isNull(_cursorIndexOfTeacherId)) {
              _tmpTeacherId = null;
            } else {
              _tmpTeacherId = _cursor.getString(_cursorIndexOfTeacherId);
            }
            final String _tmpClassId;
            if (_cursor.isNull(_cursorIndexOfClassId)) {
              _tmpClassId = null;
            } else {
              _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final Date _tmpCreatedAt;
            _tmpCreatedAt = typeConverters.toDate(_tmp);
            final int _tmpNumberOfStudents;
            _tmpNumberOfStudents = _cursor.getInt(_cursorIndexOfNumberOfStudents);
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            final String _tmpTeacherName;
            if (_cursor.isNull(_cursorIndexOfTeacherName)) {
              _tmpTeacherName = null;
            } else {
              _tmpTeacherName = _cursor.getString(_cursorIndexOfTeacherName);
            }
            _result = new Classroom(_tmpClassName,_tmpClassDescription,_tmpTeacherId,_tmpClassId,_tmpCreatedAt,_tmpNumberOfStudents,_tmpAvatar,_tmpTeacherName);
          } else {
            // No match gives null, which reaches the caller through the Continuation.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, completion);
  }

  /**
   * Returns every classroom whose teacherId matches the argument.
   */
  @Override
  public Object findByTeacherId(final String teacherId, final Continuation<? super List<Classroom>> completion) {
    // No wildcards are added here, unlike findByClassName. An id matches whole and
    // case-insensitively, and a caller may pass `%` or `_` as a pattern. A null teacherId matches
    // no row and yields an empty list.
    final String _sql = "SELECT * FROM classrooms WHERE teacherId LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex;
    if (teacherId == null) {
      _statement.bindNull(1);
    } else {
      _argIndex = 1;
      _statement.bindString(_argIndex,teacherId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Classroom>>() {
      @Override
      public List<Classroom> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
          final int _cursorIndexOfClassDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "classDescription");
          final int _cursorIndexOfTeacherId = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherId");
          final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfNumberOfStudents = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfStudents");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfTeacherName = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherName");
          final List<Classroom> _result = new ArrayList<Classroom>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Classroom _item;
            final String _tmpClassName;
            if (_cursor.isNull(_cursorIndexOfClassName)) {
              _tmpClassName = null;
            } else {
              _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
            }
            final String _tmpClassDescription;
            if (_cursor.isNull(_cursorIndexOfClassDescription)) {
              _tmpClassDescription = null;
            } else {
              _tmpClassDescription = _cursor.getString(_cursorIndexOfClassDescription);
            }
            final String _tmpTeacherId;
            if (_cursor.isNull(_cursorIndexOfTeacherId)) {
              _tmpTeacherId = null;
            } else {
              _tmpTeacherId = _cursor.getString(_cursorIndexOfTeacherId);
            }
            final String _tmpClassId;
            if (_cursor.isNull(_cursorIndexOfClassId)) {
              _tmpClassId = null;
            } else {
              _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final Date _tmpCreatedAt;
            _tmpCreatedAt = typeConverters.toDate(_tmp);
            final int _tmpNumberOfStudents;
            _tmpNumberOfStudents = _cursor.getInt(_cursorIndexOfNumberOfStudents);
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            final String _tmpTeacherName;
            if (_cursor.isNull(_cursorIndexOfTeacherName)) {
              _tmpTeacherName = null;
            } else {
              _tmpTeacherName = _cursor.getString(_cursorIndexOfTeacherName);
            }
            _item = new Classroom(_tmpClassName,_tmpClassDescription,_tmpTeacherId,_tmpClassId,_tmpCreatedAt,_tmpNumberOfStudents,_tmpAvatar,_tmpTeacherName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, completion);
  }

  /**
   * Removes the row with this classroom's classId, inside its own transaction.
   */
  @Override
  public Object deleteClassroom(final Classroom classroom, final Continuation<? super Unit> completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A classId that matches no row deletes nothing and raises no error; the returned count
          // is dropped.
          __deletionAdapterOfClassroom.handle(classroom);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, completion);
  }

  /**
   * Empty because typeConverters is built directly in this class rather than supplied by the
   * database.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
