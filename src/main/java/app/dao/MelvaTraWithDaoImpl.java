package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import br.org.ralretec.edu.data.model.MelvaTraWith;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.util.JsonDateConverter;
import t4.l0_2;
import t4.n0_2;
import t4.o_2;
import t4.s_2;

/**
 * Reads and writes rows of the kids_shared_with table. Every write method places its statement
 * between __db.e() and __db.i(), and the __db.i() call sits in a finally block, so it runs even
 * when the statement throws.
 */
public final class MelvaTraWithDaoImpl implements MelvaTraWithDao {
  public final RoomDatabase __db;

  public final s_2<MelvaTraWith> __insertionAdapterOfMelvaTraWith;

  public final JsonDateConverter __dateConverter = new JsonDateConverter();

  public final n0_2 __preparedStmtOfDeleteById;

  public final n0_2 __preparedStmtOfDeleteByKidId;

  public MelvaTraWithDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMelvaTraWith = new s_2<MelvaTraWith>(__db) {
      @Override
      public String d() {
        // OR REPLACE means a row that collides with an existing one on a unique constraint
        // replaces it instead of failing. The column order here fixes positions 1 to 12, which g()
        // below must follow.
        return "INSERT OR REPLACE INTO `kids_shared_with` (`id`,`created_at`,`kidId`,`ownerId`,`dest_userId`,`role`,`destUserEmail`,`destUserAvatar`,`destUserName`,`ownerName`,`ownerEmail`,`ownerAvatar`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(final x4.k_2 statement,
          final MelvaTraWith entity) {
        // Each field gets its own null branch and value branch. The position numbers must stay in
        // step with the column list in d(), or values land in the wrong columns.
        if (entity.getId() == null) {
          statement.I1(1);
        } else {
          statement.V(1, entity.getId());
        }
        // The creation date is stored as text
        final String _tmp;
        // The date is stored as the converter's string. If the converter returns null, the null
        // branch is taken for column 2.
        _tmp = __dateConverter.a(entity.createdAt);
        if (_tmp == null) {
          statement.I1(2);
        } else {
          statement.V(2, _tmp);
        }
        if (entity.kidId == null) {
          statement.I1(3);
        } else {
          statement.V(3, entity.kidId);
        }
        if (entity.ownerId == null) {
          statement.I1(4);
        } else {
          statement.V(4, entity.ownerId);
        }
        if (entity.destUserId == null) {
          statement.I1(5);
        } else {
          statement.V(5, entity.destUserId);
        }
        if (entity.role == null) {
          statement.I1(6);
        } else {
          statement.V(6, entity.role);
        }
        if (entity.destUserEmail == null) {
          statement.I1(7);
        } else {
          statement.V(7, entity.destUserEmail);
        }
        if (entity.destUserAvatar == null) {
          statement.I1(8);
        } else {
          statement.V(8, entity.destUserAvatar);
        }
        if (entity.destUserName == null) {
          statement.I1(9);
        } else {
          statement.V(9, entity.destUserName);
        }
        if (entity.ownerName == null) {
          statement.I1(10);
        } else {
          statement.V(10, entity.ownerName);
        }
        if (entity.ownerEmail == null) {
          statement.I1(11);
        } else {
          statement.V(11, entity.ownerEmail);
        }
        if (entity.ownerAvatar == null) {
          statement.I1(12);
        } else {
          statement.V(12, entity.ownerAvatar);
        }
      }
    };
    this.__preparedStmtOfDeleteById = new n0_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM kids_shared_with WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByKidId = new n0_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM kids_shared_with WHERE kidId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final MelvaTraWith entity,
      final eq.d_2<? super bq.q_2> continuation) {
    return o_2.c(__db, true, new Callable<bq.q_2>() {
      @Override
      public bq.q_2 call() {
        __db.e();
        try {
          __insertionAdapterOfMelvaTraWith.i(entity);
          // __db.E() is reached only if the insert returns without throwing. The finally block
          // then runs __db.i() either way.
          __db.E();
          return bq.q_2.a;
        } finally {
          __db.i();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAll(final List<MelvaTraWith> entities,
      final eq.d_2<? super bq.q_2> continuation) {
    return o_2.c(__db, true, new Callable<bq.q_2>() {
      @Override
      public bq.q_2 call() {
        __db.e();
        try {
          // The whole list goes through one e()/i() bracket. If the insert throws partway through,
          // E() is skipped for the entire batch, not just the failing entity.
          __insertionAdapterOfMelvaTraWith.h(entities);
          __db.E();
          return bq.q_2.a;
        } finally {
          __db.i();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteById(final String id, final eq.d_2<? super bq.q_2> continuation) {
    return o_2.c(__db, true, new Callable<bq.q_2>() {
      @Override
      public bq.q_2 call() {
        final x4.k_2 _stmt = __preparedStmtOfDeleteById.a();
        // The WHERE clause compares with =, which in SQL never matches a NULL column value. So
        // rows with a NULL id cannot be removed by this method.
        if (id == null) {
          _stmt.I1(1);
        } else {
          _stmt.V(1, id);
        }
        __db.e();
        try {
          _stmt.g0();
          __db.E();
          return bq.q_2.a;
        } finally {
          __db.i();
          // The statement is handed back after __db.i() inside the finally block, so it is
          // returned whether or not g0() throws.
          __preparedStmtOfDeleteById.f(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteByKidId(final String kidId, final eq.d_2<? super bq.q_2> continuation) {
    return o_2.c(__db, true, new Callable<bq.q_2>() {
      @Override
      public bq.q_2 call() {
        final x4.k_2 _stmt = __preparedStmtOfDeleteByKidId.a();
        // As with deleteById, rows whose kidId is NULL never match the = comparison and are left
        // in place.
        if (kidId == null) {
          _stmt.I1(1);
        } else {
          _stmt.V(1, kidId);
        }
        __db.e();
        try {
          _stmt.g0();
          __db.E();
          return bq.q_2.a;
        } finally {
          __db.i();
          __preparedStmtOfDeleteByKidId.f(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public ar.d_2<List<MelvaTraWith>> observeByKidId(final String kidId) {
    final String _sql = "SELECT * FROM kids_shared_with WHERE kidId = ?";
    // The statement is built and bound once, outside the callable. Every run of the callable
    // therefore queries the same kidId, and the statement is released only in finalize().
    final l0_2 _statement = l0_2.e(_sql, 1);
    int _argIndex = 1;
    if (kidId == null) {
      _statement.I1(_argIndex);
    } else {
      _statement.V(_argIndex, kidId);
    }
    return o_2.a(__db, false, new String[]{"kids_shared_with"}, new Callable<List<MelvaTraWith>>() {
      @Override
      public List<MelvaTraWith> call() {
        final Cursor _cursor = v4.c_2.c(__db, _statement, false, null);
        try {
          // Column indices are looked up by name once per cursor, before the loop. This keeps the
          // row reading independent of the column order SELECT * returns.
          final int _cursorIndexOfId = v4.b_2.e(_cursor, "id");
          final int _cursorIndexOfCreatedAt = v4.b_2.e(_cursor, "created_at");
          final int _cursorIndexOfKidId = v4.b_2.e(_cursor, "kidId");
          final int _cursorIndexOfOwnerId = v4.b_2.e(_cursor, "ownerId");
          final int _cursorIndexOfDestUserId = v4.b_2.e(_cursor, "dest_userId");
          final int _cursorIndexOfRole = v4.b_2.e(_cursor, "role");
          final int _cursorIndexOfDestUserEmail = v4.b_2.e(_cursor, "destUserEmail");
          final int _cursorIndexOfDestUserAvatar = v4.b_2.e(_cursor, "destUserAvatar");
          final int _cursorIndexOfDestUserName = v4.b_2.e(_cursor, "destUserName");
          final int _cursorIndexOfOwnerName = v4.b_2.e(_cursor, "ownerName");
          final int _cursorIndexOfOwnerEmail = v4.b_2.e(_cursor, "ownerEmail");
          final int _cursorIndexOfOwnerAvatar = v4.b_2.e(_cursor, "ownerAvatar");
          // When no row matches, the loop never runs and an empty list is returned, never null.
          final List<MelvaTraWith> _result = new ArrayList<MelvaTraWith>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MelvaTraWith _item;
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
            // A NULL created_at reaches the converter as null. The resulting Date is whatever the
            // converter makes of null.
            _tmpCreatedAt = __dateConverter.f(_tmp);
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
          // The cursor is closed in the finally block, even when reading a column or converting
          // the date throws.
          _cursor.close();
        }
      }

      // Releases the bound query once the callable is no longer used
      @Override
      public void finalize() {
        _statement.k();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
