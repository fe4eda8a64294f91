package app.data.classroom;

import Cc.t_2;

import Gc.d_2;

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

import n2.i_2;
import n2.j_2;
import n2.r_2;
import n2.u_2;
import n2.z_2;

import p2.a_2;
import p2.b_2;

import r2.k_2;

/**
 * Maps the classrooms table to Classroom objects. Writes go through statement adapters built once
 * in the constructor, and reads map cursor rows column by column by name.
 */
public final class ClassroomDaoImpl implements ClassroomDao {
  private final r_2 __db;

  private final j_2<Classroom> __insertionAdapterOfClassroom;

  private final i_2<Classroom> __deletionAdapterOfClassroom;

  private final i_2<Classroom> __updateAdapterOfClassroom;

  /**
   * One converter instance serves both the bind and the read paths. createdAt is written as text
   * by fromDate and read back by toDate, so the two must stay inverse.
   */
  private final AppTypeConverters typeConverters = new AppTypeConverters();

  private final z_2 __preparedStmtOfDeleteAllClassrooms;

  public ClassroomDaoImpl(final r_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfClassroom = new j_2<Classroom>(__db) {
      @Override
      public String e() {
        // OR REPLACE means an insert whose key collides with a stored row deletes that row and
        // writes this one in its place. Such an insert never fails on that key.
        return "INSERT OR REPLACE INTO `classrooms` (`className`,`classDescription`,`teacherId`,`classId`,`createdAt`,`numberOfStudents`,`avatar`,`teacherName`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void i(final k_2 statement,
          final Classroom entity) {
        if (entity.getClassName() == null) {
          statement.d1(1);
        } else {
          statement.G(1, entity.getClassName());
        }
        if (entity.getClassDescription() == null) {
          statement.d1(2);
        } else {
          statement.G(2, entity.getClassDescription());
        }
        if (entity.getTeacherId() == null) {
          statement.d1(3);
        } else {
          statement.G(3, entity.getTeacherId());
        }
        if (entity.getClassId() == null) {
          statement.d1(4);
        } else {
          statement.G(4, entity.getClassId());
        }
        final String _tmp = typeConverters.fromDate(entity.getCreatedAt());
        if (_tmp == null) {
          statement.d1(5);
        } else {
          statement.G(5, _tmp);
        }
        // numberOfStudents is a primitive int, so it has no null branch and is always bound.
        statement.r0(6, entity.getNumberOfStudents());
        if (entity.getAvatar() == null) {
          statement.d1(7);
        } else {
          statement.G(7, entity.getAvatar());
        }
        if (entity.getTeacherName() == null) {
          statement.d1(8);
        } else {
          statement.G(8, entity.getTeacherName());
        }
      }
    };
    this.__deletionAdapterOfClassroom = new i_2<Classroom>(__db) {
      @Override
      public String e() {
        // Only classId is bound. Every other field of the passed Classroom has no effect on which
        // row is deleted.
        return "DELETE FROM `classrooms` WHERE `classId` = ?";
      }

      @Override
      public void i(final k_2 statement,
          final Classroom entity) {
        if (entity.getClassId() == null) {
          statement.d1(1);
        } else {
          statement.G(1, entity.getClassId());
        }
      }
    };
    this.__updateAdapterOfClassroom = new i_2<Classroom>(__db) {
      @Override
      public String e() {
        // The key appears twice: position 4 rewrites classId and position 9 picks the row in
        // WHERE. Both take the same value, so changing classId on an object cannot move an
        // existing row; the update then targets a row under the new id.
        return "UPDATE OR ABORT `classrooms` SET `className` = ?,`classDescription` = ?,`teacherId` = ?,`classId` = ?,`createdAt` = ?,`numberOfStudents` = ?,`avatar` = ?,`teacherName` = ? WHERE `classId` = ?";
      }

      @Override
      public void i(final k_2 statement,
          final Classroom entity) {
        if (entity.getClassName() == null) {
          statement.d1(1);
        } else {
          statement.G(1, entity.getClassName());
        }
        if (entity.getClassDescription() == null) {
          statement.d1(2);
        } else {
          statement.G(2, entity.getClassDescription());
        }
        if (entity.getTeacherId() == null) {
          statement.d1(3);
        } else {
          statement.G(3, entity.getTeacherId());
        }
        if (entity.getClassId() == null) {
          statement.d1(4);
        } else {
          statement.G(4, entity.getClassId());
        }
        final String _tmp = typeConverters.fromDate(entity.getCreatedAt());
        if (_tmp == null) {
          statement.d1(5);
        } else {
          statement.G(5, _tmp);
        }
        statement.r0(6, entity.getNumberOfStudents());
        if (entity.getAvatar() == null) {
          statement.d1(7);
        } else {
          statement.G(7, entity.getAvatar());
        }
        if (entity.getTeacherName() == null) {
          statement.d1(8);
        } else {
          statement.G(8, entity.getTeacherName());
        }
        if (entity.getClassId() == null) {
          statement.d1(9);
        } else {
          statement.G(9, entity.getClassId());
        }
      }
    };
    this.__preparedStmtOfDeleteAllClassrooms = new z_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM classrooms";
        return _query;
      }
    };
  }

  @Override
  public Object insertClassroom(final Classroom classroom, final d_2<? super t_2> completion) {
    // Passing true runs this write on Room's transaction path, so it does not interleave with
    // other writes.
    return CoroutinesRoom.execute(__db, true, new Callable<t_2>() {
      @Override
      public t_2 call() throws Exception {
        __db.e();
        // The finally guarantees i() runs after e() whether the insert succeeds or throws. D() is
        // reached only when the insert returns normally.
        try {
          __insertionAdapterOfClassroom.k(classroom);
          __db.D();
          return t_2.a;
        } finally {
          __db.i();
        }
      }
    }, completion);
  }

  @Override
  public Object deleteAllClassrooms(final d_2<? super t_2> completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<t_2>() {
      @Override
      public t_2 call() throws Exception {
        // The compiled statement is taken before the inner try and handed back in the outer
        // finally. Every b() is paired with h(), even when the body throws.
        final k_2 _stmt = __preparedStmtOfDeleteAllClassrooms.b();
        try {
          __db.e();
          try {
            _stmt.L();
            __db.D();
            return t_2.a;
          } finally {
            __db.i();
          }
        } finally {
          __preparedStmtOfDeleteAllClassrooms.h(_stmt);
        }
      }
    }, completion);
  }

  @Override
  public Object insertClassroomsInTransaction(final List<Classroom> classrooms,
      final d_2<? super t_2> completion) {
    // Runs the interface's default implementation inside a database transaction.
    return RoomDatabaseKt.withTransaction(__db,  (continuation) -> {
          // The default implementation receives this instance, so the DAO calls it makes go
          // through the methods of this class, inside the surrounding transaction.
          return ClassroomDao.DefaultImpls.insertClassroomsInTransaction(ClassroomDaoImpl.this, classrooms, continuation);
        }
    , completion);
  }

  @Override
  public Object insertClassrooms(final List<Classroom> classrooms,
      final d_2<? super t_2> completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<t_2>() {
      @Override
      public t_2 call() throws Exception {
        __db.e();
        try {
          // The whole list is handled in one callable, so the batch shares a single e()/D()/i()
          // bracket rather than one bracket per element.
          __insertionAdapterOfClassroom.j(classrooms);
          __db.D();
          return t_2.a;
        } finally {
          __db.i();
        }
      }
    }, completion);
  }

  @Override
  public Object updateClassroom(final Classroom classroom, final d_2<? super t_2> completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<t_2>() {
      @Override
      public t_2 call() throws Exception {
        __db.e();
        try {
          __updateAdapterOfClassroom.j(classroom);
          __db.D();
          return t_2.a;
        } finally {
          __db.i();
        }
      }
    }, completion);
  }

  @Override
  public Object findByClassName(final String name, final d_2<? super List<Classroom>> completion) {
    // The name is wrapped in '%' on both sides, so a substring match is done. "mat" finds "Math 1"
    // and "Applied Mathematics" under SQLite's default case-insensitive ASCII LIKE. If a SQL NULL
    // reaches this parameter, the concatenation is NULL and no row matches.
    final String _sql = "SELECT * FROM classrooms WHERE className LIKE '%' || ? || '%'";
    final u_2 _statement = u_2.g(_sql, 1);
    int _argIndex;
    if (name == null) {
      _statement.d1(1);
    } else {
      _argIndex = 1;
      _statement.G(_argIndex,name);
    }
    // Read queries pass false and a cancellation signal, so cancelling the calling coroutine can
    // also stop the running query.
    final CancellationSignal _cancellationSignal = b_2.a();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Classroom>>() {
      @Override
      public List<Classroom> call() throws Exception {
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfClassName = a_2.e(_cursor, "className");
          final int _cursorIndexOfClassDescription = a_2.e(_cursor, "classDescription");
          final int _cursorIndexOfTeacherId = a_2.e(_cursor, "teacherId");
          final int _cursorIndexOfClassId = a_2.e(_cursor, "classId");
          final int _cursorIndexOfCreatedAt = a_2.e(_cursor, "createdAt");
          final int _cursorIndexOfNumberOfStudents = a_2.e(_cursor, "numberOfStudents");
          final int _cursorIndexOfAvatar = a_2.e(_cursor, "avatar");
          final int _cursorIndexOfTeacherName = a_2.e(_cursor, "teacherName");
          // getCount only presizes the list. With no matching rows the loop never runs and an
          // empty list is returned, never null.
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
            // toDate is called even when createdAt is null, so its handling of null decides what
            // the Classroom receives.
            _tmpCreatedAt = typeConverters.toDate(_tmp);
            final int _tmpNumberOfStudents;
            // getInt is used without a null check, matching the primitive field that always
            // receives a value on write.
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
            // The constructor arguments follow the Classroom field order, not the column order in
            // the INSERT list.
            _item = new Classroom(_tmpClassName,_tmpClassDescription,_tmpTeacherId,_tmpClassId,_tmpCreatedAt,_tmpNumberOfStudents,_tmpAvatar,_tmpTeacherName);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed first, then the statement released. The finally block runs even
          // when mapping a row throws, so neither resource outlives the call.
          _cursor.close();
          _statement.k();
        }
      }
    }, completion);
  }

  @Override
  public Object findByClassId(final String classId, final d_2<? super Classroom> completion) {
    // LIKE is used instead of '=', so '%' and '_' inside classId act as wildcards, and ASCII
    // letters match regardless of case under SQLite's default LIKE. With several matching rows,
    // LIMIT 1 returns just one of them.
    final String _sql = "SELECT * FROM classrooms WHERE classId LIKE? LIMIT 1";
    final u_2 _statement = u_2.g(_sql, 1);
    int _argIndex;
    if (classId == null) {
      _statement.d1(1);
    } else {
      _argIndex = 1;
      _statement.G(_argIndex,classId);
    }
    final CancellationSignal _cancellationSignal = b_2.a();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Classroom>() {
      @Override
      public Classroom call() throws Exception {
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfClassName = a_2.e(_cursor, "className");
          final int _cursorIndexOfClassDescription = a_2.e(_cursor, "classDescription");
          final int _cursorIndexOfTeacherId = a_2.e(_cursor, "teacherId");
          final int _cursorIndexOfClassId = a_2.e(_cursor, "classId");
          final int _cursorIndexOfCreatedAt = a_2.e(_cursor, "createdAt");
          final int _cursorIndexOfNumberOfStudents = a_2.e(_cursor, "numberOfStudents");
          final int _cursorIndexOfAvatar = a_2.e(_cursor, "avatar");
          final int _cursorIndexOfTeacherName = a_2.e(_cursor, "teacherName");
          final Classroom _result;
          // Only the first row is read. With no row at all, the result is null, so callers must
          // handle a missing classroom.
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
            // This null is the only way the caller learns that no classroom matched.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.k();
        }
      }
    }, completion);
  }

  @Override
  public Object findByTeacherId(final String teacherId, final d_2<? super List<Classroom>> completion) {
    // LIKE without '%' acts as an equality test except for wildcard characters in teacherId and
    // ASCII case. A teacherId containing '%' or '_' can match other teachers' rows.
    final String _sql = "SELECT * FROM classrooms WHERE teacherId LIKE ?";
    final u_2 _statement = u_2.g(_sql, 1);
    int _argIndex;
    if (teacherId == null) {
      _statement.d1(1);
    } else {
      _argIndex = 1;
      _statement.G(_argIndex,teacherId);
    }
    final CancellationSignal _cancellationSignal = b_2.a();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Classroom>>() {
      @Override
      public List<Classroom> call() throws Exception {
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfClassName = a_2.e(_cursor, "className");
          final int _cursorIndexOfClassDescription = a_2.e(_cursor, "classDescription");
          final int _cursorIndexOfTeacherId = a_2.e(_cursor, "teacherId");
          final int _cursorIndexOfClassId = a_2.e(_cursor, "classId");
          final int _cursorIndexOfCreatedAt = a_2.e(_cursor, "createdAt");
          final int _cursorIndexOfNumberOfStudents = a_2.e(_cursor, "numberOfStudents");
          final int _cursorIndexOfAvatar = a_2.e(_cursor, "avatar");
          final int _cursorIndexOfTeacherName = a_2.e(_cursor, "teacherName");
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
          _statement.k();
        }
      }
    }, completion);
  }

  @Override
  public Object deleteClassroom(final Classroom classroom, final d_2<? super t_2> completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<t_2>() {
      @Override
      public t_2 call() throws Exception {
        __db.e();
        try {
          __deletionAdapterOfClassroom.j(classroom);
          __db.D();
          return t_2.a;
        } finally {
          __db.i();
        }
      }
    }, completion);
  }

  /**
   * The converter is created inside this class, so no converter instance has to be supplied from
   * outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
