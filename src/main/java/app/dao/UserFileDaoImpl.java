/*
 * Keeps a user row in the users table and file records in the files table of a Room database. The
 * constructor builds two INSERT OR REPLACE adapters and six shared statements: one empties users,
 * and five each set a single column of the user whose id matches. Each writer acquires a
 * statement, binds its values, runs it between beginTransaction and endTransaction, and then
 * releases it. getUser and observeUser both map rows through readFirstUser, so they agree on how
 * columns become User fields. Dates go through one JsonDateConverter on both write and read, and
 * booleans are stored as 1 or 0.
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
import br.org.ralretec.edu.data.model.File;
import br.org.ralretec.edu.data.model.User;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Every public method hands its work to CoroutinesRoom.execute except observeUser, which returns a
 * Flow built by CoroutinesRoom.createFlow.
 */
public final class UserFileDaoImpl implements UserSource {
  /**
   * Shared by the user adapter, readFirstUser and updateUserDate, so a date written as text is
   * parsed back by the same converter.
   */
  public final JsonDateConverter __jsonDateConverter = new JsonDateConverter();

  public final RoomDatabase __db;

  public final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  public final EntityInsertionAdapter<File> __insertionAdapterOfFile;

  public final SharedSQLiteStatement __preparedStmtOfDeleteUsers;

  /**
   * Used by saveToken, which writes the avatar column.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateAvatar;

  /**
   * Used by saveSession, which writes the name column.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateName;

  /**
   * Used by saveCredentials, which writes the legal_representative column.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateLegalRepresentative;

  /**
   * Passed to updateUserDate by updatePrivacyPolicyAcceptance.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdatePrivacyAcceptedAt;

  /**
   * Passed to updateUserDate by updateTermsOfUseAcceptance.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateTermsAcceptedAt;

  /**
   * No type converters are declared for injection; dates go through the __jsonDateConverter field
   * instead.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  public UserFileDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The bind indexes 1 to 15 follow the column list in createQuery one for one, so adding a
    // column means changing both places in step.
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // createdAt is stored as converter text, and a null result from formatDate binds NULL.
        final String _tmp = __jsonDateConverter.formatDate(value.createdAt);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.legalRepresentative == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.legalRepresentative);
        }
        if (value.email == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.email);
        }
        if (value.avatar == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.avatar);
        }
        final int _tmp_1;
        // A boolean is stored as 1 for true and 0 for false; readFirstUser turns any nonzero value
        // back into true.
        _tmp_1 = value.organization ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        // organizationSize can be null: null binds SQL NULL, and any other value is unboxed and
        // bound as a long.
        if (value.organizationSize == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.organizationSize);
        }
        final int _tmp_2;
        _tmp_2 = value.isAnonymous ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        // The privacy and terms dates are stored as converter text, the same way updateUserDate
        // writes them later.
        final String _tmp_3 = __jsonDateConverter.formatDate(value.privacyAcceptedAt);
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
        final String _tmp_4 = __jsonDateConverter.formatDate(value.termsAcceptedAt);
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_4);
        }
        final int _tmp_5;
        _tmp_5 = value.newsletter ? 1 : 0;
        stmt.bindLong(12, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.analytics ? 1 : 0;
        stmt.bindLong(13, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.crashlytics ? 1 : 0;
        stmt.bindLong(14, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.notifications ? 1 : 0;
        stmt.bindLong(15, _tmp_8);
      }

      @Override
      public String createQuery() {
        // OR REPLACE replaces the whole row when the key collides, so a User saved with a null
        // avatar erases an avatar stored earlier for the same key.
        return "INSERT OR REPLACE INTO `users` (`id`,`created_at`,`name`,`legal_representative`,`email`,`avatar`,`organization`,`organization_size`,`is_anonymous`,`privacy_accepted_at`,`terms_accepted_at`,`newsletter`,`analytics`,`crashlytics`,`notifications`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__insertionAdapterOfFile = new EntityInsertionAdapter<File>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, File value) {
        // The id is bound as a long with no null check, and the nullif in createQuery turns an id
        // of 0 into NULL.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPath());
        }
        stmt.bindLong(4, value.getTypeId());
      }

      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, so a File with id 0 never replaces a stored row
        // with id 0; when id is an INTEGER PRIMARY KEY, SQLite assigns a new rowid.
        return "INSERT OR REPLACE INTO `files` (`id`,`name`,`path`,`type_id`) VALUES (nullif(?, 0),?,?,?)";
      }
    };
    this.__preparedStmtOfDeleteUsers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every user row is removed.
        final String query = "DELETE FROM users";
        return query;
      }
    };
    this.__preparedStmtOfUpdateAvatar = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the new value and parameter 2 is the id, and callers bind in that order.
        // If no row has that id, no row changes and no error is raised.
        final String query = "UPDATE users SET avatar = ? WHERE id =?";
        return query;
      }
    };
    this.__preparedStmtOfUpdateName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "UPDATE users SET name = ? WHERE id =?";
        return query;
      }
    };
    this.__preparedStmtOfUpdatePrivacyAcceptedAt = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Bound by updateUserDate: the date text goes to parameter 1 and the user id to parameter
        // 2.
        return "UPDATE users SET privacy_accepted_at = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfUpdateTermsAcceptedAt = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE users SET terms_accepted_at = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfUpdateLegalRepresentative = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "UPDATE users SET legal_representative = ? WHERE id =?";
        return query;
      }
    };
  }

  @Override
  public Object saveCredentials(final String legalRepresentative, final String userId,
      Continuation<? super Unit> continuation) {
    // Sets legal_representative on the user with id userId; a null legalRepresentative stores NULL
    // in that column.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLegalRepresentative.acquire();
        int _argIndex = 1;
        if (legalRepresentative == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, legalRepresentative);
        }
        _argIndex = 2;
        // A null userId binds NULL, and id =NULL matches nothing, so the update changes no row but
        // still commits.
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        // The statement is fully bound before __db.beginTransaction(), and it is released in the
        // finally whether or not it ran.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateLegalRepresentative.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object clearUser(Continuation<? super Unit> continuation) {
    // Removes every user row, so a later getUser returns null.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUsers.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteUsers.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object saveSession(final String name, final String userId, Continuation<? super Unit> continuation) {
    // Writes name on the user with id userId, binding in the same order as saveCredentials.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateName.acquire();
        int _argIndex = 1;
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, name);
        }
        _argIndex = 2;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateName.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object saveToken(final String avatar, final String userId, Continuation<? super Unit> continuation) {
    // Writes the avatar parameter into the avatar column of the user with id userId.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAvatar.acquire();
        int _argIndex = 1;
        if (avatar == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, avatar);
        }
        _argIndex = 2;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateAvatar.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object saveUser(final User user, Continuation<? super Unit> continuation) {
    // Runs the 15-column insert in its own transaction and replaces any row with the same key.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUser.insert(user);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getUser(Continuation<? super User> continuation) {
    // This query has no LIMIT, unlike observeUser, but readFirstUser reads only the first row; if
    // several users are stored, SQLite decides which row that is.
    final String _sql = "SELECT * from users";
    // The query takes no arguments, so the pooled slot count is 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<User>() {
      @Override
      public User call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readFirstUser(_cursor);
        } finally {
          // The cursor is closed before the query goes back to the pool, and both steps run even
          // when mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Maps the first row of a users cursor, or gives null when the cursor is empty.
   */
  private User readFirstUser(final Cursor _cursor) {
    // The indexes are looked up before moveToFirst, so a missing column throws even when the table
    // is empty.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfLegalRepresentative = CursorUtil.getColumnIndexOrThrow(_cursor, "legal_representative");
    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
    final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
    final int _cursorIndexOfOrganization = CursorUtil.getColumnIndexOrThrow(_cursor, "organization");
    final int _cursorIndexOfOrganizationSize = CursorUtil.getColumnIndexOrThrow(_cursor, "organization_size");
    final int _cursorIndexOfIsAnonymous = CursorUtil.getColumnIndexOrThrow(_cursor, "is_anonymous");
    final int _cursorIndexOfPrivacyAcceptedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy_accepted_at");
    final int _cursorIndexOfTermsAcceptedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "terms_accepted_at");
    final int _cursorIndexOfNewsletter = CursorUtil.getColumnIndexOrThrow(_cursor, "newsletter");
    final int _cursorIndexOfAnalytics = CursorUtil.getColumnIndexOrThrow(_cursor, "analytics");
    final int _cursorIndexOfCrashlytics = CursorUtil.getColumnIndexOrThrow(_cursor, "crashlytics");
    final int _cursorIndexOfNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications");
    final User _result;
    if (_cursor.moveToFirst()) {
      // The User is made with the no-argument constructor and filled field by field, unlike the
      // SybeZa readers, which pass every value to a constructor.
      _result = new User();
      final String _tmpId;
      if (_cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = _cursor.getString(_cursorIndexOfId);
      }
      _result.setId(_tmpId);
      final Date _tmpCreatedAt;
      final String _tmp;
      if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
      }
      _tmpCreatedAt = __jsonDateConverter.parseDate(_tmp);
      _result.createdAt = _tmpCreatedAt;
      if (_cursor.isNull(_cursorIndexOfName)) {
        _result.name = null;
      } else {
        _result.name = _cursor.getString(_cursorIndexOfName);
      }
      if (_cursor.isNull(_cursorIndexOfLegalRepresentative)) {
        _result.legalRepresentative = null;
      } else {
        _result.legalRepresentative = _cursor.getString(_cursorIndexOfLegalRepresentative);
      }
      if (_cursor.isNull(_cursorIndexOfEmail)) {
        _result.email = null;
      } else {
        _result.email = _cursor.getString(_cursorIndexOfEmail);
      }
      if (_cursor.isNull(_cursorIndexOfAvatar)) {
        _result.avatar = null;
      } else {
        _result.avatar = _cursor.getString(_cursorIndexOfAvatar);
      }
      final int _tmp_1;
      _tmp_1 = _cursor.getInt(_cursorIndexOfOrganization);
      // Any nonzero stored value reads as true: 2 gives true and 0 gives false.
      _result.organization = _tmp_1 != 0;
      // A NULL organization_size stays null instead of becoming 0.
      if (_cursor.isNull(_cursorIndexOfOrganizationSize)) {
        _result.organizationSize = null;
      } else {
        _result.organizationSize = _cursor.getInt(_cursorIndexOfOrganizationSize);
      }
      final int _tmp_2;
      _tmp_2 = _cursor.getInt(_cursorIndexOfIsAnonymous);
      _result.isAnonymous = _tmp_2 != 0;
      final Date _tmpPrivacyAcceptedAt;
      final String _tmp_3;
      if (_cursor.isNull(_cursorIndexOfPrivacyAcceptedAt)) {
        _tmp_3 = null;
      } else {
        _tmp_3 = _cursor.getString(_cursorIndexOfPrivacyAcceptedAt);
      }
      // The privacy and terms dates are parsed from text by the same converter that wrote them.
      _tmpPrivacyAcceptedAt = __jsonDateConverter.parseDate(_tmp_3);
      _result.privacyAcceptedAt = _tmpPrivacyAcceptedAt;
      final Date _tmpTermsAcceptedAt;
      final String _tmp_4;
      if (_cursor.isNull(_cursorIndexOfTermsAcceptedAt)) {
        _tmp_4 = null;
      } else {
        _tmp_4 = _cursor.getString(_cursorIndexOfTermsAcceptedAt);
      }
      _tmpTermsAcceptedAt = __jsonDateConverter.parseDate(_tmp_4);
      _result.termsAcceptedAt = _tmpTermsAcceptedAt;
      final int _tmp_5;
      _tmp_5 = _cursor.getInt(_cursorIndexOfNewsletter);
      _result.newsletter = _tmp_5 != 0;
      final int _tmp_6;
      _tmp_6 = _cursor.getInt(_cursorIndexOfAnalytics);
      _result.analytics = _tmp_6 != 0;
      final int _tmp_7;
      _tmp_7 = _cursor.getInt(_cursorIndexOfCrashlytics);
      _result.crashlytics = _tmp_7 != 0;
      final int _tmp_8;
      _tmp_8 = _cursor.getInt(_cursorIndexOfNotifications);
      _result.notifications = _tmp_8 != 0;
    } else {
      _result = null;
    }
    return _result;
  }

  /**
   * Room emits the stored user again whenever the users table changes; null while none is stored.
   */
  @Override
  public Flow<User> observeUser() {
    // LIMIT 1 makes the query return at most the one row that readFirstUser reads.
    final String _sql = "SELECT * from users LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Changes to users re-run call(), and writes that touch only files, such as saveFile, do not
    // cause a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"users"}, new Callable<User>() {
      @Override
      public User call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readFirstUser(_cursor);
        } finally {
          // Only the cursor is closed after each run, because the flow re-runs the same statement
          // on every change to users.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement goes back only when this Callable is garbage collected, since no
        // single run marks the end of the flow.
        _statement.release();
      }
    });
  }

  @Override
  public Object updatePrivacyPolicyAcceptance(final Date date, final String userId,
      Continuation<? super Unit> continuation) {
    // Shares updateUserDate with updateTermsOfUseAcceptance; only the statement differs, and with
    // it the column that is written.
    return updateUserDate(__preparedStmtOfUpdatePrivacyAcceptedAt, date, userId, continuation);
  }

  @Override
  public Object updateTermsOfUseAcceptance(final Date date, final String userId,
      Continuation<? super Unit> continuation) {
    return updateUserDate(__preparedStmtOfUpdateTermsAcceptedAt, date, userId, continuation);
  }

  /**
   * Writes the date, as the converter's text, into the statement's column of the user userId.
   */
  private Object updateUserDate(final SharedSQLiteStatement statement, final Date date,
      final String userId, Continuation<? super Unit> continuation) {
    // The statement and userId are captured, so the two public date updaters differ only in which
    // SharedSQLiteStatement they pass.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = statement.acquire();
        // The date is formatted inside call(), and a null result binds NULL, which clears the
        // column.
        final String _tmp = __jsonDateConverter.formatDate(date);
        if (_tmp == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, _tmp);
        }
        if (userId == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, userId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Releases the statement that was passed in, so each caller's own SharedSQLiteStatement
          // gets its instance back.
          statement.release(_stmt);
        }
      }
    }, continuation);
  }


  @Override
  public Object saveFile(final File file, Continuation<? super Unit> continuation) {
    // Writes only to files, so observeUser does not re-emit because of this call.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The file is inserted alone; an exception skips __db.setTransactionSuccessful() and
          // still reaches __db.endTransaction().
          __insertionAdapterOfFile.insert(file);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }
}
