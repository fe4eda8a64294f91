/*
 * Stores and reads the signed-in user's profile in the `users` table of a Room database, and holds
 * an unused-here writer for the `files` table. Every write runs through CoroutinesRoom.execute
 * with its transaction flag set and wraps its statement in begin, mark-successful and end. Reads
 * come in two forms: a one-shot suspend fetch and a Flow that re-runs the same query whenever Room
 * reports the `users` table changed. All methods share one database, one AppTypeConverters
 * instance that turns Date values into stored text and back, and a set of reusable compiled
 * statements that must be acquired and released in pairs.
 */
package app.data.classroom;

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

import br.org.ralretec.edu.data.model.File;
import br.org.ralretec.edu.data.model.User;
import br.org.ralretec.edu.data.util.AppTypeConverters;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings("unchecked")
public final class UserDaoImpl implements UserDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<User> userInsertionAdapter;

  private final EntityInsertionAdapter<File> fileInsertionAdapter;

  /**
   * Shared by the insert binder, both readers and the two acceptance-date updates, so every date
   * column is written and parsed in the same text form; changing the converter changes what
   * existing rows decode to.
   */
  private final AppTypeConverters converters = new AppTypeConverters();

  /**
   * Each SharedSQLiteStatement compiles its SQL once and hands that same statement out again while
   * no other caller holds it, so every acquire below is matched by a release in a finally block.
   */
  private final SharedSQLiteStatement deleteAllUsersStatement;

  /**
   * The five update statements all take the new value as parameter 1 and the user id as parameter
   * 2; the methods that use them bind in that order.
   */
  private final SharedSQLiteStatement updateAvatarStatement;

  private final SharedSQLiteStatement updateNameStatement;

  private final SharedSQLiteStatement updateLegalRepresentativeStatement;

  private final SharedSQLiteStatement updateTermsAcceptedAtStatement;

  private final SharedSQLiteStatement updatePrivacyAcceptedAtStatement;

  public UserDaoImpl(RoomDatabase __db) {
    this.database = __db;
    // Binds one User into the sixteen placeholders of the insert; parameter numbers follow the
    // column list in createQuery, so adding, removing or reordering a column means changing both
    // together.
    this.userInsertionAdapter = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row whose key clashes with an existing one deletes that row
        // and writes the new one whole, so every column, not just changed ones, takes the value
        // from the User passed in.
        return "INSERT OR REPLACE INTO `users` (`id`,`created_at`,`name`,`legal_representative`,`email`,`avatar`,`organization`,`organization_size`,`is_anonymous`,`privacy_accepted_at`,`terms_accepted_at`,`lastLogin`,`newsletter`,`analytics`,`crashlytics`,`notifications`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // A null id binds SQL NULL instead of failing; whether such a row is accepted depends on
        // the table's constraints.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // Dates go through the shared converter, and whenever it yields null the column gets NULL;
        // readers reverse this with converters.toDate.
        final String _tmp = converters.fromDate(value.createdAt);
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
        // Booleans are stored as 1 or 0, for example organization true binds 1; the readers treat
        // any non-zero value as true.
        final int _tmp_1 = value.organization ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        // organizationSize is nullable, so an absent size is stored as NULL rather than as 0 and
        // stays distinguishable when read back.
        if (value.organizationSize == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.organizationSize);
        }
        final int _tmp_2 = value.isAnonymous ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        final String _tmp_3 = converters.fromDate(value.privacyAcceptedAt);
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
        final String _tmp_4 = converters.fromDate(value.termsAcceptedAt);
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_4);
        }
        final String _tmp_5 = converters.fromDate(value.getLastLogin());
        if (_tmp_5 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_5);
        }
        final int _tmp_6 = value.newsletter ? 1 : 0;
        stmt.bindLong(13, _tmp_6);
        final int _tmp_7 = value.analytics ? 1 : 0;
        stmt.bindLong(14, _tmp_7);
        final int _tmp_8 = value.crashlytics ? 1 : 0;
        stmt.bindLong(15, _tmp_8);
        final int _tmp_9 = value.notifications ? 1 : 0;
        stmt.bindLong(16, _tmp_9);
      }
    };
    // Binds a File into the `files` insert: id, name, path and type id, in that parameter order.
    this.fileInsertionAdapter = new EntityInsertionAdapter<File>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so 0 acts as "no id yet" instead of a real key;
        // an id of 7 stays 7 and, through OR REPLACE, overwrites any row already keyed 7.
        return "INSERT OR REPLACE INTO `files` (`id`,`name`,`path`,`type_id`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, File value) {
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
        // Type id is bound straight as a number, with no null branch, unlike name and path.
        stmt.bindLong(4, value.getTypeId());
      }
    };
    // Takes no parameters, so deleteAllUsers only acquires, runs and releases it.
    this.deleteAllUsersStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM users";
        return _query;
      }
    };
    // Matching uses `id = ?`; in SQL a comparison with NULL is never true, so calling any update
    // with a null id changes no rows.
    this.updateAvatarStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE users SET avatar = ? WHERE id =?";
        return _query;
      }
    };
    this.updateNameStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE users SET name = ? WHERE id =?";
        return _query;
      }
    };
    this.updateLegalRepresentativeStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE users SET legal_representative = ? WHERE id =?";
        return _query;
      }
    };
    this.updateTermsAcceptedAtStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE users SET terms_accepted_at = ? WHERE id =?";
        return _query;
      }
    };
    this.updatePrivacyAcceptedAtStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE users SET privacy_accepted_at = ? WHERE id =?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list, meaning no converter instances are supplied from outside; the
   * converters field above is constructed directly instead.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Suspends until the row is written; the true flag makes CoroutinesRoom run the callable in
   * Room's transaction context.
   */
  @Override
  public Object insertUser(final User user, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The explicit transaction makes the insert all-or-nothing: if insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the change back.
        database.beginTransaction();
        try {
          userInsertionAdapter.insert(user);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on both success and failure so the transaction is always closed, which keeps
          // later database work from being blocked.
          database.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * The returned flow runs the query when collected and again each time Room invalidates the
   * `users` table, so insertUser, deleteAllUsers and every update method make collectors receive a
   * fresh User or null.
   */
  @Override
  public Flow<User> getUserFlow() {
    final String _sql = "SELECT * from users";
    // Acquired once for the life of the flow and reused on every re-run, which is why it is not
    // released after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(database, false, new String[]{"users"}, new Callable<User>() {
      @Override
      public User call() {
        // false skips copying the cursor and null passes no cancellation signal, so each run reads
        // directly from the live cursor.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Columns are looked up by name and the call throws if one is missing, so renaming a
          // column in the table without renaming it here breaks both readers.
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
          final int _cursorIndexOfLastLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLogin");
          final int _cursorIndexOfNewsletter = CursorUtil.getColumnIndexOrThrow(_cursor, "newsletter");
          final int _cursorIndexOfAnalytics = CursorUtil.getColumnIndexOrThrow(_cursor, "analytics");
          final int _cursorIndexOfCrashlytics = CursorUtil.getColumnIndexOrThrow(_cursor, "crashlytics");
          final int _cursorIndexOfNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications");
          final User _result;
          // Only the first row is mapped; the query has no ORDER BY, so when several users exist
          // the order in which rows come back is not set by this SQL. An empty table skips this
          // branch and yields null.
          if (_cursor.moveToFirst()) {
            _result = new User();
            final String _tmpId;
            // Each nullable text column is checked with isNull first so a stored NULL becomes a
            // Java null.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            // The stored text is handed to the same converter used on insert; a NULL column passes
            // null into toDate.
            _result.createdAt = converters.toDate(_tmp);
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
            // Read as an int and compared with zero, so a stored 1, or any other non-zero value
            // such as 2, becomes true.
            _tmp_1 = _cursor.getInt(_cursorIndexOfOrganization);
            _result.organization = _tmp_1 != 0;
            // The isNull check keeps a NULL size as null instead of reading it as a number,
            // matching the NULL bound on insert.
            if (_cursor.isNull(_cursorIndexOfOrganizationSize)) {
              _result.organizationSize = null;
            } else {
              _result.organizationSize = _cursor.getInt(_cursorIndexOfOrganizationSize);
            }
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAnonymous);
            _result.isAnonymous = _tmp_2 != 0;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPrivacyAcceptedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfPrivacyAcceptedAt);
            }
            _result.privacyAcceptedAt = converters.toDate(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfTermsAcceptedAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfTermsAcceptedAt);
            }
            _result.termsAcceptedAt = converters.toDate(_tmp_4);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfLastLogin)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfLastLogin);
            }
            // lastLogin is set through its setter, mirroring the getter used when binding it on
            // insert.
            _result.setLastLogin(converters.toDate(_tmp_5));
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfNewsletter);
            _result.newsletter = _tmp_6 != 0;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfAnalytics);
            _result.analytics = _tmp_7 != 0;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfCrashlytics);
            _result.crashlytics = _tmp_8 != 0;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfNotifications);
            _result.notifications = _tmp_9 != 0;
          } else {
            // A table with no rows yields null; collectors of the flow must handle that, for
            // example right after deleteAllUsers.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after every run, while the statement stays held for the next
          // invalidation.
          _cursor.close();
        }
      }

      // Because the flow may run this callable many times, the statement is released only when the
      // callable object is finalized, not after any single query.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * One-shot read with the same column mapping as getUserFlow; when the schema or User fields
   * change, both methods must be updated the same way.
   */
  @Override
  public Object fetchUser(Continuation<? super User> $completion) {
    final String _sql = "SELECT * from users";
    // This statement serves a single query, so it is released in the finally block below right
    // after use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // CoroutinesRoom.execute cancels this signal if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction is opened for this read.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<User>() {
      @Override
      public User call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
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
          final int _cursorIndexOfLastLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLogin");
          final int _cursorIndexOfNewsletter = CursorUtil.getColumnIndexOrThrow(_cursor, "newsletter");
          final int _cursorIndexOfAnalytics = CursorUtil.getColumnIndexOrThrow(_cursor, "analytics");
          final int _cursorIndexOfCrashlytics = CursorUtil.getColumnIndexOrThrow(_cursor, "crashlytics");
          final int _cursorIndexOfNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications");
          final User _result;
          // Same rule as the flow: only the first row is mapped and an empty table gives null.
          if (_cursor.moveToFirst()) {
            _result = new User();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _result.createdAt = converters.toDate(_tmp);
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
            _result.organization = _tmp_1 != 0;
            if (_cursor.isNull(_cursorIndexOfOrganizationSize)) {
              _result.organizationSize = null;
            } else {
              _result.organizationSize = _cursor.getInt(_cursorIndexOfOrganizationSize);
            }
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAnonymous);
            _result.isAnonymous = _tmp_2 != 0;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPrivacyAcceptedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfPrivacyAcceptedAt);
            }
            _result.privacyAcceptedAt = converters.toDate(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfTermsAcceptedAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfTermsAcceptedAt);
            }
            _result.termsAcceptedAt = converters.toDate(_tmp_4);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfLastLogin)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfLastLogin);
            }
            _result.setLastLogin(converters.toDate(_tmp_5));
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfNewsletter);
            _result.newsletter = _tmp_6 != 0;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfAnalytics);
            _result.analytics = _tmp_7 != 0;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfCrashlytics);
            _result.crashlytics = _tmp_8 != 0;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfNotifications);
            _result.notifications = _tmp_9 != 0;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and then releasing the statement returns both resources even when
          // mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Removes every row in `users`; active getUserFlow collectors are re-queried and then receive
   * null.
   */
  @Override
  public Object deleteAllUsers(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // Acquired before the transaction and released in the outer finally, so the shared
        // statement goes back to the pool whether or not the delete succeeds.
        final SupportSQLiteStatement _stmt = deleteAllUsersStatement.acquire();
        try {
          database.beginTransaction();
          try {
            // The count of deleted rows is not returned, so callers cannot tell whether the table
            // was already empty.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          deleteAllUsersStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Sets one user's avatar; a null avatar binds NULL and clears the column, and a null or unknown
   * id leaves every row unchanged.
   */
  @Override
  public Object updateAvatar(final String avatar, final String id,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // Binding happens on the acquired shared statement before the transaction starts; values
        // are set fresh on each call, so nothing from a previous call carries over.
        final SupportSQLiteStatement _stmt = updateAvatarStatement.acquire();
        if (avatar == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, avatar);
        }
        if (id == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, id);
        }
        try {
          database.beginTransaction();
          try {
            // The affected-row count is discarded, so the method finishes normally even when no
            // user has the given id.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          updateAvatarStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Sets one user's name, with the same binding order, null handling and transaction pattern as
   * updateAvatar.
   */
  @Override
  public Object updateName(final String name, final String id,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final SupportSQLiteStatement _stmt = updateNameStatement.acquire();
        if (name == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, name);
        }
        if (id == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, id);
        }
        try {
          database.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          updateNameStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Sets one user's legal representative; a null value stores NULL and a non-matching id updates
   * nothing.
   */
  @Override
  public Object updateLegalRepresentative(final String legalRepresentative, final String id,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final SupportSQLiteStatement _stmt = updateLegalRepresentativeStatement.acquire();
        if (legalRepresentative == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, legalRepresentative);
        }
        if (id == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, id);
        }
        try {
          database.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          updateLegalRepresentativeStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Records when the terms were accepted; the Date passes through the shared converter so the
   * stored text matches what the readers parse.
   */
  @Override
  public Object updateTermsAcceptedAt(final Date termsAcceptedAt, final String id,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final SupportSQLiteStatement _stmt = updateTermsAcceptedAtStatement.acquire();
        // Whenever the converter returns null, for example for an absent date, the column is set
        // to NULL, clearing any earlier acceptance time.
        final String _tmp = converters.fromDate(termsAcceptedAt);
        if (_tmp == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, _tmp);
        }
        if (id == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, id);
        }
        try {
          database.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            // Ending without the success mark rolls back, so a failed update leaves the previous
            // value in place.
            database.endTransaction();
          }
        } finally {
          updateTermsAcceptedAtStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Records when the privacy policy was accepted, using the same conversion and binding rules as
   * updateTermsAcceptedAt.
   */
  @Override
  public Object updatePrivacyAcceptedAt(final Date privacyAcceptedAt, final String id,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final SupportSQLiteStatement _stmt = updatePrivacyAcceptedAtStatement.acquire();
        // Converted exactly as on insert, so a date written here reads back through
        // converters.toDate like one stored by insertUser.
        final String _tmp = converters.fromDate(privacyAcceptedAt);
        if (_tmp == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, _tmp);
        }
        if (id == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, id);
        }
        try {
          database.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          // Released in the outer finally so the next caller can reuse the compiled statement even
          // after a failure.
          updatePrivacyAcceptedAtStatement.release(_stmt);
        }
      }
    }, $completion);
  }
}
