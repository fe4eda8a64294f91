/*
 * Room data access for kids and the quiz data around them: it writes, updates and deletes kid
 * rows, marks quizzes as synced, and reads kids, awards, the user, recommendations, axis
 * statistics and answers. It also builds quizzes with nested axis results, questions, titles,
 * options, files and types. Writes run one statement or adapter call inside a transaction, and
 * suspend methods hand their callable and continuation to CoroutinesRoom.execute. Nested reads
 * take two passes: collect related keys from the cursor, fill a key map through a fetch helper
 * with one IN query per chunk of at most 999 keys, then build each object from that map.
 */
package app.dao;

import androidx.collection.LongSparseArray;
import kotlin.coroutines.Continuation;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import app.data.util.JsonDateConverter;

import br.org.ralretec.edu.data.model.Award;
import br.org.ralretec.edu.data.model.Axis;
import br.org.ralretec.edu.data.model.AxisIndicator;
import br.org.ralretec.edu.data.model.AxisWithRelations;
import br.org.ralretec.edu.data.model.Domain;
import br.org.ralretec.edu.data.model.File;
import br.org.ralretec.edu.data.model.FileType;
import br.org.ralretec.edu.data.model.FileWithRelations;
import br.org.ralretec.edu.data.model.Kid;
import br.org.ralretec.edu.data.model.MathQuizAxisResultWithRelations;
import br.org.ralretec.edu.data.model.Question;
import br.org.ralretec.edu.data.model.QuestionKidAnswer;
import br.org.ralretec.edu.data.model.QuestionKidAnswerWithRelations;
import br.org.ralretec.edu.data.model.QuestionOption;
import br.org.ralretec.edu.data.model.QuestionOptionType;
import br.org.ralretec.edu.data.model.QuestionOptionWithRelations;
import br.org.ralretec.edu.data.model.QuestionTitle;
import br.org.ralretec.edu.data.model.QuestionTitleType;
import br.org.ralretec.edu.data.model.QuestionTitleWithRelations;
import br.org.ralretec.edu.data.model.QuestionType;
import br.org.ralretec.edu.data.model.QuestionWithRelations;
import br.org.ralretec.edu.data.model.Quiz;
import br.org.ralretec.edu.data.model.QuizAxisResult;
import br.org.ralretec.edu.data.model.QuizAxisResultWithRelations;
import br.org.ralretec.edu.data.model.QuizWithRelations;
import br.org.ralretec.edu.data.model.Recommendation;
import br.org.ralretec.edu.data.model.User;
import br.org.ralretec.edu.data.model.math.MathAxis;
import br.org.ralretec.edu.data.model.math.MathQuestionWithRelation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.collection.ArrayMap;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Each instance keeps one insert adapter and four shared write statements, all created in the
 * constructor against the same database, plus one JsonDateConverter used by every read and write
 * that stores a date or a JSON list. Public read methods acquire a fresh RoomSQLiteQuery on each
 * call and release it in their finally block. The fetch helpers share no state with one another: a
 * caller hands each helper a map of keys, and the helper fills that map.
 */
public final class KidDaoImpl implements KidDao {
  /**
   * Every statement, query, transaction and coroutine dispatch in this class goes through this one
   * database. It is passed to each adapter and shared statement in the constructor and to
   * CoroutinesRoom.execute in each suspend method.
   */
  public final RoomDatabase __db;

  /**
   * Used by insertKids and by updateKid(Kid). Through it, an update with a whole Kid becomes an
   * insert-or-replace of the entire row: every column, including awards and teacherClassId, is
   * taken from the object and nothing is kept from the stored row.
   */
  public final EntityInsertionAdapter<Kid> __insertionAdapterOfKid;

  /**
   * One converter handles dates (formatDate and parseDate), string lists (toJsonStrings and
   * fromJsonStrings) and the JSON columns of math questions. bind() and the cursor readers use
   * matching pairs, so a value written through one method is read back through its counterpart.
   */
  public final JsonDateConverter __jsonDateConverter = new JsonDateConverter();

  /**
   * Backs updateKid(kidId, newName, newAvatar, newYear). Each call acquires it, binds four values,
   * runs it and releases it, and SharedSQLiteStatement reuses one compiled statement across calls
   * that don't overlap.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateKid;

  /**
   * Backs deleteAllKids; it has no parameters, so nothing is bound before it runs.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAllKids;

  /**
   * Backs deleteKidById, with the kid id as its one parameter.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteKidById;

  /**
   * Backs markQuizSynced. Nothing in this class sets sync back to 0, and an id with no quiz row
   * changes nothing.
   */
  public final SharedSQLiteStatement __preparedStmtOfMarkQuizSynced;

  /**
   * No database I/O happens here. The adapters and shared statements only hold their SQL text
   * until a method first uses or acquires them.
   */
  public KidDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfKid = new EntityInsertionAdapter<Kid>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a Kid whose id already exists replaces the stored row instead of
        // failing. If the same id appears twice in one batch, the later one wins. The bind indices
        // below follow this column list, 1 to 10.
        return "INSERT OR REPLACE INTO `kids` (`id`,`user_id`,`created_at`,`name`,`avatar`,`school_year`,`aptitude_test`,`aptitude_result`,`awards`,`teacherClassId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the ten placeholders in the column order of createQuery. Nullable strings bind NULL
      // explicitly, and school year and the two flags are bound with no null check.
      @Override
      public void bind(final SupportSQLiteStatement statement, final Kid entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUserId());
        }
        // created_at goes in as the converter's text form. getKidById and the two kid list readers
        // turn it back with parseDate, so the format written here must be one that parseDate
        // reads.
        final String _tmp = __jsonDateConverter.formatDate(entity.createdAt);
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        if (entity.name == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.name);
        }
        if (entity.avatar == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.avatar);
        }
        // school_year is bound as a number with no null branch, unlike the string columns around
        // it.
        statement.bindLong(6, entity.schoolYear);
        // Both aptitude flags are stored as 1 or 0. The readers turn them back with != 0, so any
        // non-zero integer in the column reads as true.
        final int _tmp_1 = entity.aptitudeTest ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        final int _tmp_2 = entity.aptitudeResult ? 1 : 0;
        statement.bindLong(8, _tmp_2);
        // awards is written as the converter's JSON text. When the converter returns null the
        // column gets NULL, and on the way back fromJsonStrings is handed that null.
        final String _tmp_3 = __jsonDateConverter.toJsonStrings(entity.awards);
        if (_tmp_3 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_3);
        }
        // The kid's classes, a JSON list like awards.
        if (entity.teacherClassId == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, __jsonDateConverter.toJsonStrings(entity.teacherClassId));
        }
      }
    };
    // Created for its query only; no reference to it is kept.
    new EntityDeletionOrUpdateAdapter<Quiz>(__db) {
      @Override
      public String createQuery() {
        // Keyed on quizzes.id only: bind() fills this single placeholder from the Quiz, binding
        // NULL when the Quiz has no id.
        return "DELETE FROM `quizzes` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Quiz entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
    this.__preparedStmtOfUpdateKid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders are, in order, name, avatar, school_year and id. updateKid(kidId, ...)
        // binds them in that order, so kidId goes last, at index 4, even though it is the first
        // parameter of the method.
        final String _query = "UPDATE kids set name = ?,  avatar = ?,  school_year =? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllKids = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every kids row is removed in one statement.
        final String _query = "DELETE FROM kids";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteKidById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // id = NULL never matches in SQL, so deleteKidById with a null id removes nothing.
        final String _query = "DELETE FROM kids WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkQuizSynced = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets the flag to 1, which the quiz readers here turn back into true through sync != 0.
        final String _query = "UPDATE quizzes set sync = 1 where id = ?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because no converter is supplied from outside: the only converter this
   * class uses is the JsonDateConverter it creates in its own field initializer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Suspends until the whole batch is written in one transaction. An empty list still opens and
   * commits a transaction, with no rows changed. If any insert throws, the exception reaches the
   * caller through the continuation and none of the batch is kept.
   */
  @Override
  public Object insertKids(final List<Kid> kids, final Continuation<? super Unit> p) {
    // true tells CoroutinesRoom that this callable writes inside a transaction. The callable
    // itself still opens and closes that transaction through __db.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The batch runs between __db.beginTransaction() and __db.endTransaction().
        // __db.setTransactionSuccessful() is reached only when insert() returns without throwing,
        // and the finally runs __db.endTransaction() on both paths.
        __db.beginTransaction();
        try {
          __insertionAdapterOfKid.insert(kids);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p);
  }

  /**
   * Goes through the same insert-or-replace adapter as insertKids, not through an UPDATE. A Kid
   * whose id is not stored yet is therefore inserted, and a stored one has every column
   * overwritten from the object, including awards and teacherClassId.
   */
  @Override
  public Object updateKid(final Kid kid, final Continuation<? super Unit> p) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfKid.insert(kid);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p);
  }

  /**
   * Changes only name, avatar and school_year on the row whose id is kidId. user_id, created_at,
   * the aptitude flags, awards and teacherClassId keep their stored values. For example, kidId
   * "k1", name "n", avatar "a" and year 3 bind "n" to 1, "a" to 2, 3 to 3 and "k1" to 4.
   */
  @Override
  public Object updateKid(final String kidId, final String newName, final String newAvatar,
      final int newYear, final Continuation<? super Unit> p) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Arguments are bound before the try. The finally runs __db.endTransaction() and then hands
        // the statement to release(), whether executeUpdateDelete() completed or threw.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateKid.acquire();
        // A null name or avatar writes NULL into that column rather than leaving the old value in
        // place.
        if (newName == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, newName);
        }
        if (newAvatar == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, newAvatar);
        }
        _stmt.bindLong(3, newYear);
        if (kidId == null) {
          _stmt.bindNull(4);
        } else {
          _stmt.bindString(4, kidId);
        }
        __db.beginTransaction();
        try {
          // The returned row count is dropped, so an id with no row completes just like a
          // successful update, with no error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateKid.release(_stmt);
        }
      }
    }, p);
  }

  /**
   * Deletes all kids with one statement. The same begin, success, end ordering and the hand-back
   * through release() apply here.
   */
  @Override
  public Object deleteAllKids(final Continuation<? super Unit> p) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllKids.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllKids.release(_stmt);
        }
      }
    }, p);
  }

  /**
   * Removes only the kids row with this id; this statement doesn't touch rows in other tables that
   * hold the same kid id. A null or unknown id deletes nothing and raises no error.
   */
  @Override
  public Object deleteKidById(final String kidId, final Continuation<? super Unit> p) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteKidById.acquire();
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
          __preparedStmtOfDeleteKidById.release(_stmt);
        }
      }
    }, p);
  }

  /**
   * Flips sync to 1 for one quiz inside its own write transaction. A null id binds NULL and
   * matches no row, so nothing changes.
   */
  @Override
  public Object markQuizSynced(final String quizId, final Continuation<? super Unit> p) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkQuizSynced.acquire();
        if (quizId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, quizId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfMarkQuizSynced.release(_stmt);
        }
      }
    }, p);
  }

  /**
   * Reads every award row, with each nullable text column kept as null. There is no ORDER BY, so
   * the list follows whatever order SQLite returns; the order column is read into each Award but
   * not used for sorting. An empty table gives an empty list, not null.
   */
  @Override
  public Object getAllAwards(final Continuation<? super List<Award>> p) {
    final String _sql = "select * from awards";
    // The query object comes from Room's pool and is sized for zero arguments. release() in the
    // finally block returns it to the pool after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // CoroutinesRoom.execute wires this signal to the coroutine, so cancelling the caller can
    // abort a query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction is opened around the read; the callable runs the query and maps
    // rows.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Award>>() {
      @Override
      public List<Award> call() throws Exception {
        // Passing false for the copy flag fits a cursor that is read in a single pass.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each lookup throws when its column is absent, so a table without, for instance, the
          // audio column fails the whole read instead of returning partly filled awards.
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfIconEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_enable");
          final int _cursorIndexOfIconDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_disable");
          final int _cursorIndexOfLottie = CursorUtil.getColumnIndexOrThrow(_cursor, "lottie");
          final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
          final List<Award> _result = new ArrayList<Award>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Award _item;
            _item = new Award();
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            _item.setCode(_tmpCode);
            final int _tmpOrder;
            // order is read with getInt and no null check, so a NULL in that column becomes 0 on
            // the Award.
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            _item.setOrder(_tmpOrder);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            final String _tmpIconEnable;
            if (_cursor.isNull(_cursorIndexOfIconEnable)) {
              _tmpIconEnable = null;
            } else {
              _tmpIconEnable = _cursor.getString(_cursorIndexOfIconEnable);
            }
            _item.setIconEnable(_tmpIconEnable);
            final String _tmpIconDisable;
            if (_cursor.isNull(_cursorIndexOfIconDisable)) {
              _tmpIconDisable = null;
            } else {
              _tmpIconDisable = _cursor.getString(_cursorIndexOfIconDisable);
            }
            _item.setIconDisable(_tmpIconDisable);
            final String _tmpLottie;
            if (_cursor.isNull(_cursorIndexOfLottie)) {
              _tmpLottie = null;
            } else {
              _tmpLottie = _cursor.getString(_cursorIndexOfLottie);
            }
            _item.setLottie(_tmpLottie);
            final String _tmpAudio;
            if (_cursor.isNull(_cursorIndexOfAudio)) {
              _tmpAudio = null;
            } else {
              _tmpAudio = _cursor.getString(_cursorIndexOfAudio);
            }
            _item.setAudio(_tmpAudio);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p);
  }

  /**
   * Returns the first row of users, or null when the table is empty. With no WHERE and no ORDER
   * BY, the query doesn't fix which row comes back when the table holds several.
   */
  @Override
  public Object getUser(final Continuation<? super User> p) {
    final String _sql = "SELECT * from users LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<User>() {
      @Override
      public User call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
          final int _cursorIndexOfNewsletter = CursorUtil.getColumnIndexOrThrow(_cursor, "newsletter");
          final int _cursorIndexOfAnalytics = CursorUtil.getColumnIndexOrThrow(_cursor, "analytics");
          final int _cursorIndexOfCrashlytics = CursorUtil.getColumnIndexOrThrow(_cursor, "crashlytics");
          final int _cursorIndexOfNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications");
          final User _result;
          // moveToFirst is both the existence check and the move to the single row that LIMIT 1
          // allows.
          if (_cursor.moveToFirst()) {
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
            // A NULL date column passes null to parseDate, and the converter decides what that
            // becomes. The same holds for privacy_accepted_at and terms_accepted_at below.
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
            final boolean _tmpOrganization;
            final int _tmp_1;
            // organization and the later consent flags (newsletter, analytics, crashlytics,
            // notifications) are integers in the table. getInt reads NULL as 0, so a NULL flag
            // comes back false and any non-zero value comes back true.
            _tmp_1 = _cursor.getInt(_cursorIndexOfOrganization);
            _tmpOrganization = _tmp_1 != 0;
            _result.organization = _tmpOrganization;
            // organizationSize is the only numeric field of User that keeps NULL as null instead
            // of turning it into 0.
            if (_cursor.isNull(_cursorIndexOfOrganizationSize)) {
              _result.organizationSize = null;
            } else {
              _result.organizationSize = _cursor.getInt(_cursorIndexOfOrganizationSize);
            }
            final boolean _tmpIsAnonymous;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAnonymous);
            _tmpIsAnonymous = _tmp_2 != 0;
            _result.isAnonymous = _tmpIsAnonymous;
            final Date _tmpPrivacyAcceptedAt;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPrivacyAcceptedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfPrivacyAcceptedAt);
            }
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
            final boolean _tmpNewsletter;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfNewsletter);
            _tmpNewsletter = _tmp_5 != 0;
            _result.newsletter = _tmpNewsletter;
            final boolean _tmpAnalytics;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfAnalytics);
            _tmpAnalytics = _tmp_6 != 0;
            _result.analytics = _tmpAnalytics;
            final boolean _tmpCrashlytics;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfCrashlytics);
            _tmpCrashlytics = _tmp_7 != 0;
            _result.crashlytics = _tmpCrashlytics;
            final boolean _tmpNotifications;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfNotifications);
            _tmpNotifications = _tmp_8 != 0;
            _result.notifications = _tmpNotifications;
          } else {
            // An empty users table ends here, and the caller receives null through the
            // continuation.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p);
  }

  /**
   * Resolves to true when at least one kid has a bundle left, as the query below defines one, and
   * false otherwise. The SELECT is an aggregate with no GROUP BY, so SQLite returns exactly one
   * row holding 0 or 1. The null branches below are reached only if that row or its value is
   * absent.
   */
  @Override
  public Object hasPendingNotifications(final Continuation<? super Boolean> p) {
    // This counts a kid when one of its quizzes has an axis result whose axis and level match a
    // da_bundles row that has no da_quiz row of that kid. The LEFT JOIN with da.bundle_id IS NULL
    // keeps only those bundles. kid_lvl is matched against 'LVL' followed by the bundle level, so
    // level 2 matches 'LVL2'.
    final String _sql = "SELECT COUNT(DISTINCT k.id) >= 1 AS show_notifications FROM kids k INNER JOIN quizzes q ON k.id = q.kid_id INNER JOIN quiz_axis_results r ON q.id = r.quiz_id INNER JOIN da_bundles b ON r.axis_code = b.axis_code AND r.kid_lvl = 'LVL'||CAST(b.level AS STRING) LEFT JOIN da_quiz da ON b.id = da.bundle_id AND da.kid_id = k.id WHERE da.bundle_id IS NULL";
    // The SQL text takes no parameters, so zero arguments are bound and the query covers every kid
    // at once.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            final Integer _tmp_1 = _tmp;
            if (_tmp_1 == null) {
              _result = null;
            } else {
              // For example, two kids each with one unmatched bundle give COUNT 2, the comparison
              // 2 >= 1 gives 1, and 1 != 0 gives true. With no such kid the count is 0 and the
              // result is false.
              _result = _tmp_1 != 0;
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p);
  }

  /**
   * Blocking variant that runs on the caller's thread instead of through CoroutinesRoom. It
   * returns up to limit quizzes of one kid in one domain whose duration is above 0, newest
   * created_at first. Each quiz comes with its axis results, its domain and its math axis results,
   * and an empty list comes back when nothing matches.
   */
  @Override
  public List<QuizWithRelations> getQuizzesWithRelations(final String kidId, final int limit,
      final String domain) {
    // A null kidId or domain binds NULL, and comparing anything to NULL with = or == is never true
    // in SQL, so either one being null returns an empty list.
    final String _sql = "select * from quizzes where kid_id = ? and quizzes.duration > 0 and domain_code == ? order by quizzes.created_at DESC limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (kidId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, kidId);
    }
    _argIndex = 2;
    if (domain == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, domain);
    }
    _argIndex = 3;
    // limit is bound as a number. In SQLite a negative LIMIT means no upper bound and 0 means no
    // rows. For example, limit 3 with five matching quizzes returns the three newest.
    _statement.bindLong(_argIndex, limit);
    // Throws when called from inside a suspending Room transaction, because this blocking read
    // would run outside the thread that owns that transaction.
    __db.assertNotSuspendingTransaction();
    // The copy flag is true here, as in the other methods of this class that walk a cursor twice,
    // so Room may copy the rows into memory before the key pass and the building pass.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfKidId = CursorUtil.getColumnIndexOrThrow(_cursor, "kid_id");
      final int _cursorIndexOfDomainCode = CursorUtil.getColumnIndexOrThrow(_cursor, "domain_code");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfSchoolYear = CursorUtil.getColumnIndexOrThrow(_cursor, "school_year");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
      // Three key maps, one per relation: quiz id to an empty list for the regular axis results,
      // domain code to a null slot, and quiz id to an empty list for the math axis results.
      // Repeated keys collapse, so ten quizzes sharing one domain code cause one lookup of that
      // domain.
      final ArrayMap<String, ArrayList<QuizAxisResultWithRelations>> _collectionKars = new ArrayMap<String, ArrayList<QuizAxisResultWithRelations>>();
      final ArrayMap<String, Domain> _collectionDomain = new ArrayMap<String, Domain>();
      final ArrayMap<String, ArrayList<MathQuizAxisResultWithRelations>> _collectionMKars = new ArrayMap<String, ArrayList<MathQuizAxisResultWithRelations>>();
      // First pass: it only collects keys, and no Quiz object is built yet.
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (!_cursor.isNull(_cursorIndexOfId)) {
          _tmpKey = _cursor.getString(_cursorIndexOfId);
          ArrayList<QuizAxisResultWithRelations> _tmpKarsCollection = _collectionKars.get(_tmpKey);
          if (_tmpKarsCollection == null) {
            _tmpKarsCollection = new ArrayList<QuizAxisResultWithRelations>();
            _collectionKars.put(_tmpKey, _tmpKarsCollection);
          }
        }
        if (!_cursor.isNull(_cursorIndexOfDomainCode)) {
          final String _tmpKey_1 = _cursor.getString(_cursorIndexOfDomainCode);
          // The null value only reserves the key; fetchDomains later replaces it with the Domain
          // it finds.
          _collectionDomain.put(_tmpKey_1, null);
        }
        final String _tmpKey_2;
        if (!_cursor.isNull(_cursorIndexOfId)) {
          _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
          ArrayList<MathQuizAxisResultWithRelations> _tmpMKarsCollection = _collectionMKars.get(_tmpKey_2);
          if (_tmpMKarsCollection == null) {
            _tmpMKarsCollection = new ArrayList<MathQuizAxisResultWithRelations>();
            _collectionMKars.put(_tmpKey_2, _tmpMKarsCollection);
          }
        }
      }
      // Rewinds to before the first row so the building loop's moveToNext starts at row 0 again.
      // Without this the second loop would find the cursor already past its last row and return an
      // empty list.
      _cursor.moveToPosition(-1);
      // Each helper runs its own IN query, split into chunks of 999 keys when needed. The two list
      // maps are filled in place by appending to the lists created above, while fetchDomains
      // overwrites each null slot with the Domain it finds. Codes with no domains row keep null.
      fetchQuizAxisResults(_collectionKars);
      fetchDomains(_collectionDomain);
      fetchMathQuizAxisResults(_collectionMKars);
      final List<QuizWithRelations> _result = new ArrayList<QuizWithRelations>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QuizWithRelations _item;
        final Quiz _tmpQuiz;
        // A Quiz is null only when all seven of its columns are NULL. A row with any non-NULL
        // column builds a Quiz, with NULL school_year, duration or sync read as 0 or false.
        if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfKidId) && _cursor.isNull(_cursorIndexOfDomainCode) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfSchoolYear) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfSync)) {
          _tmpQuiz = null;
        } else {
          _tmpQuiz = new Quiz();
          final String _tmpId;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          } else {
            _tmpId = null;
          }
          _tmpQuiz.setId(_tmpId);
          final String _tmpKidId;
          if (_cursor.isNull(_cursorIndexOfKidId)) {
            _tmpKidId = null;
          } else {
            _tmpKidId = _cursor.getString(_cursorIndexOfKidId);
          }
          _tmpQuiz.setKidId(_tmpKidId);
          final String _tmpDomainCode;
          if (_cursor.isNull(_cursorIndexOfDomainCode)) {
            _tmpDomainCode = null;
          } else {
            _tmpDomainCode = _cursor.getString(_cursorIndexOfDomainCode);
          }
          _tmpQuiz.setDomainCode(_tmpDomainCode);
          final Date _tmpCreatedAt;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
          }
          _tmpCreatedAt = __jsonDateConverter.parseDate(_tmp);
          _tmpQuiz.createdAt = _tmpCreatedAt;
          final int _tmpSchoolYear;
          _tmpSchoolYear = _cursor.getInt(_cursorIndexOfSchoolYear);
          _tmpQuiz.schoolYear = _tmpSchoolYear;
          final long _tmpDuration;
          _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
          _tmpQuiz.duration = _tmpDuration;
          final boolean _tmpSync;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfSync);
          _tmpSync = _tmp_1 != 0;
          _tmpQuiz.setSync(_tmpSync);
        }
        final ArrayList<QuizAxisResultWithRelations> _tmpKarsCollection_1;
        final String _tmpKey_3;
        if (!_cursor.isNull(_cursorIndexOfId)) {
          _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
          _tmpKarsCollection_1 = _collectionKars.get(_tmpKey_3);
        } else {
          // A quiz with a NULL id has no list in the map. The fallback below then gives it a fresh
          // empty list, so callers get an empty list, never null, when there are no axis results.
          _tmpKarsCollection_1 = null;
        }
        final ArrayList<QuizAxisResultWithRelations> _tmpKarsCollection_2;
        if (_tmpKarsCollection_1 != null) {
          _tmpKarsCollection_2 = _tmpKarsCollection_1;
        } else {
          _tmpKarsCollection_2 = new ArrayList<QuizAxisResultWithRelations>();
        }
        // The Domain stays null when domain_code is NULL or when fetchDomains found no row for
        // that code.
        final Domain _tmpDomain;
        final String _tmpKey_4;
        if (!_cursor.isNull(_cursorIndexOfDomainCode)) {
          _tmpKey_4 = _cursor.getString(_cursorIndexOfDomainCode);
          _tmpDomain = _collectionDomain.get(_tmpKey_4);
        } else {
          _tmpDomain = null;
        }
        final ArrayList<MathQuizAxisResultWithRelations> _tmpMKarsCollection_1;
        final String _tmpKey_5;
        if (!_cursor.isNull(_cursorIndexOfId)) {
          _tmpKey_5 = _cursor.getString(_cursorIndexOfId);
          _tmpMKarsCollection_1 = _collectionMKars.get(_tmpKey_5);
        } else {
          _tmpMKarsCollection_1 = null;
        }
        final ArrayList<MathQuizAxisResultWithRelations> _tmpMKarsCollection_2;
        if (_tmpMKarsCollection_1 != null) {
          _tmpMKarsCollection_2 = _tmpMKarsCollection_1;
        } else {
          _tmpMKarsCollection_2 = new ArrayList<MathQuizAxisResultWithRelations>();
        }
        _item = new QuizWithRelations();
        _item.setQuiz(_tmpQuiz);
        _item.setKars(_tmpKarsCollection_2);
        _item.setDomain(_tmpDomain);
        _item.setMKars(_tmpMKarsCollection_2);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Suspend counterpart that resolves to only the newest quiz of the kid whose duration is above
   * 0, in any domain, with the same three relations attached, or to null when the kid has none.
   * Unlike getQuizzesWithRelations, the query and the relation fetches run inside the
   * CoroutinesRoom callable.
   */
  @Override
  public Object getLastQuizWithRelations(final String kidId,
      final Continuation<? super QuizWithRelations> p) {
    final String _sql = "select * from quizzes where kid_id = ? and quizzes.duration > 0 order by quizzes.created_at DESC limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (kidId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, kidId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<QuizWithRelations>() {
      @Override
      public QuizWithRelations call() throws Exception {
        // The copy flag is true because this cursor is read twice as well: once for keys, once to
        // build the result.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfKidId = CursorUtil.getColumnIndexOrThrow(_cursor, "kid_id");
          final int _cursorIndexOfDomainCode = CursorUtil.getColumnIndexOrThrow(_cursor, "domain_code");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfSchoolYear = CursorUtil.getColumnIndexOrThrow(_cursor, "school_year");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final ArrayMap<String, ArrayList<QuizAxisResultWithRelations>> _collectionKars = new ArrayMap<String, ArrayList<QuizAxisResultWithRelations>>();
          final ArrayMap<String, Domain> _collectionDomain = new ArrayMap<String, Domain>();
          final ArrayMap<String, ArrayList<MathQuizAxisResultWithRelations>> _collectionMKars = new ArrayMap<String, ArrayList<MathQuizAxisResultWithRelations>>();
          while (_cursor.moveToNext()) {
            final String _tmpKey;
            if (!_cursor.isNull(_cursorIndexOfId)) {
              _tmpKey = _cursor.getString(_cursorIndexOfId);
              ArrayList<QuizAxisResultWithRelations> _tmpKarsCollection = _collectionKars.get(_tmpKey);
              if (_tmpKarsCollection == null) {
                _tmpKarsCollection = new ArrayList<QuizAxisResultWithRelations>();
                _collectionKars.put(_tmpKey, _tmpKarsCollection);
              }
            }
            if (!_cursor.isNull(_cursorIndexOfDomainCode)) {
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfDomainCode);
              _collectionDomain.put(_tmpKey_1, null);
            }
            final String _tmpKey_2;
            if (!_cursor.isNull(_cursorIndexOfId)) {
              _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
              ArrayList<MathQuizAxisResultWithRelations> _tmpMKarsCollection = _collectionMKars.get(_tmpKey_2);
              if (_tmpMKarsCollection == null) {
                _tmpMKarsCollection = new ArrayList<MathQuizAxisResultWithRelations>();
                _collectionMKars.put(_tmpKey_2, _tmpMKarsCollection);
              }
            }
          }
          _cursor.moveToPosition(-1);
          fetchQuizAxisResults(_collectionKars);
          fetchDomains(_collectionDomain);
          fetchMathQuizAxisResults(_collectionMKars);
          final QuizWithRelations _result;
          // moveToFirst both rewinds after the key pass and checks that a row exists. With LIMIT 1
          // each key map held at most one key, so each fetch ran a single small query.
          if (_cursor.moveToFirst()) {
            final Quiz _tmpQuiz;
            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfKidId) && _cursor.isNull(_cursorIndexOfDomainCode) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfSchoolYear) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfSync)) {
              _tmpQuiz = null;
            } else {
              _tmpQuiz = new Quiz();
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              _tmpQuiz.setId(_tmpId);
              final String _tmpKidId;
              if (_cursor.isNull(_cursorIndexOfKidId)) {
                _tmpKidId = null;
              } else {
                _tmpKidId = _cursor.getString(_cursorIndexOfKidId);
              }
              _tmpQuiz.setKidId(_tmpKidId);
              final String _tmpDomainCode;
              if (_cursor.isNull(_cursorIndexOfDomainCode)) {
                _tmpDomainCode = null;
              } else {
                _tmpDomainCode = _cursor.getString(_cursorIndexOfDomainCode);
              }
              _tmpQuiz.setDomainCode(_tmpDomainCode);
              final Date _tmpCreatedAt;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
              }
              _tmpCreatedAt = __jsonDateConverter.parseDate(_tmp);
              _tmpQuiz.createdAt = _tmpCreatedAt;
              final int _tmpSchoolYear;
              _tmpSchoolYear = _cursor.getInt(_cursorIndexOfSchoolYear);
              _tmpQuiz.schoolYear = _tmpSchoolYear;
              final long _tmpDuration;
              _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
              _tmpQuiz.duration = _tmpDuration;
              final boolean _tmpSync;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfSync);
              _tmpSync = _tmp_1 != 0;
              _tmpQuiz.setSync(_tmpSync);
            }
            final ArrayList<QuizAxisResultWithRelations> _tmpKarsCollection_1;
            final String _tmpKey_3;
            if (!_cursor.isNull(_cursorIndexOfId)) {
              _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
              _tmpKarsCollection_1 = _collectionKars.get(_tmpKey_3);
            } else {
              _tmpKarsCollection_1 = null;
            }
            final ArrayList<QuizAxisResultWithRelations> _tmpKarsCollection_2;
            if (_tmpKarsCollection_1 != null) {
              _tmpKarsCollection_2 = _tmpKarsCollection_1;
            } else {
              _tmpKarsCollection_2 = new ArrayList<QuizAxisResultWithRelations>();
            }
            final Domain _tmpDomain;
            final String _tmpKey_4;
            if (!_cursor.isNull(_cursorIndexOfDomainCode)) {
              _tmpKey_4 = _cursor.getString(_cursorIndexOfDomainCode);
              _tmpDomain = _collectionDomain.get(_tmpKey_4);
            } else {
              _tmpDomain = null;
            }
            final ArrayList<MathQuizAxisResultWithRelations> _tmpMKarsCollection_1;
            final String _tmpKey_5;
            if (!_cursor.isNull(_cursorIndexOfId)) {
              _tmpKey_5 = _cursor.getString(_cursorIndexOfId);
              _tmpMKarsCollection_1 = _collectionMKars.get(_tmpKey_5);
            } else {
              _tmpMKarsCollection_1 = null;
            }
            final ArrayList<MathQuizAxisResultWithRelations> _tmpMKarsCollection_2;
            if (_tmpMKarsCollection_1 != null) {
              _tmpMKarsCollection_2 = _tmpMKarsCollection_1;
            } else {
              _tmpMKarsCollection_2 = new ArrayList<MathQuizAxisResultWithRelations>();
            }
            _result = new QuizWithRelations();
            _result.setQuiz(_tmpQuiz);
            _result.setKars(_tmpKarsCollection_2);
            _result.setDomain(_tmpDomain);
            _result.setMKars(_tmpMKarsCollection_2);
          } else {
            // No quiz with duration above 0 for this kid, including when kidId is null, resolves
            // to null rather than to an empty wrapper.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p);
  }

  /** The classes of the kid at the cursor (column teacherClassId); none for NULL, as with awards. */
  private List<String> teacherClassIdOf(final Cursor cursor) {
    // The column is looked up by name on each call, so list reads repeat the lookup for every row.
    // getColumnIndexOrThrow fails the whole read when the table has no teacherClassId column.
    final int index = CursorUtil.getColumnIndexOrThrow(cursor, "teacherClassId");
    return __jsonDateConverter.fromJsonStrings(cursor.isNull(index) ? null : cursor.getString(index));
  }

  /**
   * Resolves to the kid whose id equals id, or to null when no row matches, including when id is
   * null. The nine-argument Kid constructor doesn't take teacherClassId, so that field is set
   * right after construction from the same cursor row.
   */
  @Override
  public Object getKidById(final String id, final Continuation<? super Kid> p) {
    final String _sql = "SELECT * FROM kids WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Kid>() {
      @Override
      public Kid call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfSchoolYear = CursorUtil.getColumnIndexOrThrow(_cursor, "school_year");
          final int _cursorIndexOfAptitudeTest = CursorUtil.getColumnIndexOrThrow(_cursor, "aptitude_test");
          final int _cursorIndexOfAptitudeResult = CursorUtil.getColumnIndexOrThrow(_cursor, "aptitude_result");
          final int _cursorIndexOfAwards = CursorUtil.getColumnIndexOrThrow(_cursor, "awards");
          final Kid _result;
          // moveToFirst gives at most one kid even if several rows share the id; only the first
          // row returned is read.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final Date _tmpCreatedAt;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            // parseDate receives null for a NULL created_at, and the converter decides what the
            // Kid gets.
            _tmpCreatedAt = __jsonDateConverter.parseDate(_tmp);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            final int _tmpSchoolYear;
            _tmpSchoolYear = _cursor.getInt(_cursorIndexOfSchoolYear);
            final boolean _tmpAptitudeTest;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAptitudeTest);
            _tmpAptitudeTest = _tmp_1 != 0;
            final boolean _tmpAptitudeResult;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfAptitudeResult);
            _tmpAptitudeResult = _tmp_2 != 0;
            final List<String> _tmpAwards;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAwards)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAwards);
            }
            // A NULL awards column hands null to fromJsonStrings; the Kid receives whatever the
            // converter returns for it.
            _tmpAwards = __jsonDateConverter.fromJsonStrings(_tmp_3);
            _result = new Kid(_tmpId,_tmpUserId,_tmpCreatedAt,_tmpName,_tmpAvatar,_tmpSchoolYear,_tmpAptitudeTest,_tmpAptitudeResult,_tmpAwards);
            // The cursor still points at the row just read, which is why teacherClassIdOf is
            // called before the method moves on.
            _result.teacherClassId = teacherClassIdOf(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p);
  }

  /**
   * Lists the kids of one school year, with the year given as a String and bound as text. Rows are
   * sorted by name with NOCASE, which folds only ASCII letters, so "ab" and "AB" sort as equal
   * while accented letters keep their case. No match gives an empty list.
   */
  @Override
  public Object getKidsBySchoolYear(final String schoolYearValue,
      final Continuation<? super List<Kid>> p) {
    // A null schoolYearValue binds NULL, and school_year = NULL matches no row.
    final String _sql = "SELECT * FROM kids WHERE school_year = ? ORDER BY name COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (schoolYearValue == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, schoolYearValue);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Kid>>() {
      @Override
      public List<Kid> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfSchoolYear = CursorUtil.getColumnIndexOrThrow(_cursor, "school_year");
          final int _cursorIndexOfAptitudeTest = CursorUtil.getColumnIndexOrThrow(_cursor, "aptitude_test");
          final int _cursorIndexOfAptitudeResult = CursorUtil.getColumnIndexOrThrow(_cursor, "aptitude_result");
          final int _cursorIndexOfAwards = CursorUtil.getColumnIndexOrThrow(_cursor, "awards");
          // Each row builds its Kid the same way getKidById does: nine constructor fields first,
          // then teacherClassId read by name from the current row.
          final List<Kid> _result = new ArrayList<Kid>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Kid _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final Date _tmpCreatedAt;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __jsonDateConverter.parseDate(_tmp);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            final int _tmpSchoolYear;
            _tmpSchoolYear = _cursor.getInt(_cursorIndexOfSchoolYear);
            final boolean _tmpAptitudeTest;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAptitudeTest);
            _tmpAptitudeTest = _tmp_1 != 0;
            final boolean _tmpAptitudeResult;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfAptitudeResult);
            _tmpAptitudeResult = _tmp_2 != 0;
            final List<String> _tmpAwards;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAwards)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAwards);
            }
            _tmpAwards = __jsonDateConverter.fromJsonStrings(_tmp_3);
            _item = new Kid(_tmpId,_tmpUserId,_tmpCreatedAt,_tmpName,_tmpAvatar,_tmpSchoolYear,_tmpAptitudeTest,_tmpAptitudeResult,_tmpAwards);
            _item.teacherClassId = teacherClassIdOf(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p);
  }

  /**
   * The pattern reaches LIKE exactly as given; this method adds no % or _ wildcards. "ab" matches
   * only names equal to "ab" (LIKE ignores ASCII case by default in SQLite), while "%ab%" matches
   * any name containing it. A null pattern makes LIKE yield NULL, so the list comes back empty.
   */
  @Override
  public Object searchKidsByName(final String namePattern,
      final Continuation<? super List<Kid>> p) {
    // Results use the same case-insensitive name order as getKidsBySchoolYear.
    final String _sql = "SELECT * FROM kids WHERE name LIKE ? ORDER BY name COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (namePattern == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, namePattern);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Kid>>() {
      @Override
      public List<Kid> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfSchoolYear = CursorUtil.getColumnIndexOrThrow(_cursor, "school_year");
          final int _cursorIndexOfAptitudeTest = CursorUtil.getColumnIndexOrThrow(_cursor, "aptitude_test");
          final int _cursorIndexOfAptitudeResult = CursorUtil.getColumnIndexOrThrow(_cursor, "aptitude_result");
          final int _cursorIndexOfAwards = CursorUtil.getColumnIndexOrThrow(_cursor, "awards");
          final List<Kid> _result = new ArrayList<Kid>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Kid _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final Date _tmpCreatedAt;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __jsonDateConverter.parseDate(_tmp);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            final int _tmpSchoolYear;
            _tmpSchoolYear = _cursor.getInt(_cursorIndexOfSchoolYear);
            final boolean _tmpAptitudeTest;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAptitudeTest);
            _tmpAptitudeTest = _tmp_1 != 0;
            final boolean _tmpAptitudeResult;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfAptitudeResult);
            _tmpAptitudeResult = _tmp_2 != 0;
            final List<String> _tmpAwards;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAwards)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAwards);
            }
            _tmpAwards = __jsonDateConverter.fromJsonStrings(_tmp_3);
            _item = new Kid(_tmpId,_tmpUserId,_tmpCreatedAt,_tmpName,_tmpAvatar,_tmpSchoolYear,_tmpAptitudeTest,_tmpAptitudeResult,_tmpAwards);
            _item.teacherClassId = teacherClassIdOf(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p);
  }

  /**
   * Runs KidDao's default replaceAllKids body inside a single withTransaction block. Database
   * calls that body makes through this instance run inside that transaction. If the body throws,
   * withTransaction ends the transaction without marking it successful, so none of its writes are
   * kept.
   */
  @Override
  public Object replaceAllKids(final List<Kid> kids, final Continuation<? super Unit> p) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(final Continuation<? super Unit> p) {
        // KidDaoImpl.this is passed so the default body calls back into this implementation's own
        // methods.
        return KidDao.DefaultImpls.replaceAllKids(KidDaoImpl.this, kids, p);
      }
    }, p);
  }

  /**
   * Returns one row per axis code and level among questions of school years up to schoolYear,
   * joined to axis. total is the row count divided by 2 in integer division, and peso is 100.0
   * divided by the highest level of that axis up to the same year, then by total. For example,
   * highest level 4 and 12 rows at level 1 give total 6 and peso 100/4/6, about 4.17.
   */
  @Override
  public Object getAxisIndicators(final int schoolYear,
      final Continuation<? super List<AxisIndicator>> p) {
    final String _sql = "select axis_code, level, count(id)/2 as total, 100*1.0/(max((select max(level) from questions where school_year <= ? and axis_code = a.code)))/(count(id)/2) as peso from questions join axis a on questions.axis_code = a.code where school_year <= ? group by axis_code, level";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Both placeholders take the same year, one for the outer WHERE and one for the subquery that
    // finds the highest level.
    _statement.bindLong(_argIndex, schoolYear);
    _argIndex = 2;
    _statement.bindLong(_argIndex, schoolYear);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AxisIndicator>>() {
      @Override
      public List<AxisIndicator> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<AxisIndicator> _result = new ArrayList<AxisIndicator>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AxisIndicator _item;
            final String _tmpAxisCode;
            // Columns are read by position, following the SELECT list: 0 axis_code, 1 level, 2
            // total, 3 peso. Reordering the SELECT requires changing these indices.
            if (_cursor.isNull(0)) {
              _tmpAxisCode = null;
            } else {
              _tmpAxisCode = _cursor.getString(0);
            }
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(1);
            final int _tmpTotal;
            _tmpTotal = _cursor.getInt(2);
            final float _tmpPeso;
            // A group with one row gets total 0 from the integer division. SQLite returns NULL for
            // division by zero, and getFloat reads that NULL as 0.
            _tmpPeso = _cursor.getFloat(3);
            _item = new AxisIndicator(_tmpAxisCode,_tmpLevel,_tmpTotal,_tmpPeso);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p);
  }

  /**
   * Resolves to the kid's most recent answer to any question of the given axis, ordered by date,
   * with that question attached. The question is a plain Question without titles, options, type or
   * axis. It resolves to null when there is no such answer or either argument is null.
   */
  @Override
  public Object getLastQuestionAnswer(final String kidId, final String axisCode,
      final Continuation<? super QuestionKidAnswerWithRelations> p) {
    final String _sql = "select qah.* from quiz_answer_histories qah inner join questions q on qah.question_id = q.id WHERE qah.kid_id = ? AND q.axis_code = ? ORDER BY qah.date DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (kidId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, kidId);
    }
    _argIndex = 2;
    if (axisCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, axisCode);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<QuestionKidAnswerWithRelations>() {
      @Override
      public QuestionKidAnswerWithRelations call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfKidId = CursorUtil.getColumnIndexOrThrow(_cursor, "kid_id");
          final int _cursorIndexOfQuizId = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz_id");
          final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "question_id");
          final int _cursorIndexOfOptionSelectedId = CursorUtil.getColumnIndexOrThrow(_cursor, "option_id");
          final int _cursorIndexOfIscorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "iscorrect");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfSchoolYear = CursorUtil.getColumnIndexOrThrow(_cursor, "school_year");
          // Keyed by question_id read as a long. The answer's own questionId is read from the same
          // column as an int, so for ids in int range both refer to the same question.
          final LongSparseArray<Question> _collectionQuestion = new LongSparseArray<Question>();
          while (_cursor.moveToNext()) {
            if (!_cursor.isNull(_cursorIndexOfQuestionId)) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfQuestionId);
              _collectionQuestion.put(_tmpKey, null);
            }
          }
          // Rewinds after the key pass so moveToFirst below can read the single row again once
          // fetchQuestions has filled the map.
          _cursor.moveToPosition(-1);
          fetchQuestions(_collectionQuestion);
          final QuestionKidAnswerWithRelations _result;
          if (_cursor.moveToFirst()) {
            final QuestionKidAnswer _tmpAnswer;
            // The answer is null only when all eight columns of the row are NULL.
            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfKidId) && _cursor.isNull(_cursorIndexOfQuizId) && _cursor.isNull(_cursorIndexOfQuestionId) && _cursor.isNull(_cursorIndexOfOptionSelectedId) && _cursor.isNull(_cursorIndexOfIscorrect) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfSchoolYear)) {
              _tmpAnswer = null;
            } else {
              _tmpAnswer = new QuestionKidAnswer();
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              _tmpAnswer.setId(_tmpId);
              final String _tmpKidId;
              if (_cursor.isNull(_cursorIndexOfKidId)) {
                _tmpKidId = null;
              } else {
                _tmpKidId = _cursor.getString(_cursorIndexOfKidId);
              }
              _tmpAnswer.setKidId(_tmpKidId);
              final String _tmpQuizId;
              if (_cursor.isNull(_cursorIndexOfQuizId)) {
                _tmpQuizId = null;
              } else {
                _tmpQuizId = _cursor.getString(_cursorIndexOfQuizId);
              }
              _tmpAnswer.setQuizId(_tmpQuizId);
              final int _tmpQuestionId;
              // question_id goes into a primitive int, so a NULL here becomes 0 even though the
              // relation lookup below treats NULL as no question.
              _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
              _tmpAnswer.questionId = _tmpQuestionId;
              final Integer _tmpOptionSelectedId;
              if (_cursor.isNull(_cursorIndexOfOptionSelectedId)) {
                _tmpOptionSelectedId = null;
              } else {
                _tmpOptionSelectedId = _cursor.getInt(_cursorIndexOfOptionSelectedId);
              }
              _tmpAnswer.optionSelectedId = _tmpOptionSelectedId;
              final boolean _tmpIscorrect;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIscorrect);
              _tmpIscorrect = _tmp != 0;
              _tmpAnswer.iscorrect = _tmpIscorrect;
              final Date _tmpDate;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfDate);
              }
              _tmpDate = __jsonDateConverter.parseDate(_tmp_1);
              _tmpAnswer.date = _tmpDate;
              final int _tmpSchoolYear;
              _tmpSchoolYear = _cursor.getInt(_cursorIndexOfSchoolYear);
              _tmpAnswer.schoolYear = _tmpSchoolYear;
            }
            final Question _tmpQuestion;
            if (!_cursor.isNull(_cursorIndexOfQuestionId)) {
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfQuestionId);
              // A question_id with no row in questions leaves the map value null, so the answer is
              // returned with a null question.
              _tmpQuestion = _collectionQuestion.get(_tmpKey_1);
            } else {
              _tmpQuestion = null;
            }
            _result = new QuestionKidAnswerWithRelations();
            _result.setAnswer(_tmpAnswer);
            _result.setQuestion(_tmpQuestion);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p);
  }

  /**
   * Binds five values in the order the placeholders appear in the SQL: domain, schoolYear, kidLvl,
   * axisCode, then schoolYear again for the second parenthesised group. For example, year 3, level
   * "LVL2", axis "A" and domain "d" bind d, 3, LVL2, A and 3.
   */
  @Override
  public Object getRecommendations(final int schoolYear, final String kidLvl, final String axisCode,
      final String domain, final Continuation<? super List<Recommendation>> p) {
    final String _sql = "select * from recommendations where domain_code = ? and (school_year = ? and kid_lvl = ? and axis_code = ?) or (school_year = ? and image = 'recommendation_tempo_de_tela')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (domain == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, domain);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, schoolYear);
    _argIndex = 3;
    if (kidLvl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, kidLvl);
    }
    _argIndex = 4;
    if (axisCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, axisCode);
    }
    _argIndex = 5;
    _statement.bindLong(_argIndex, schoolYear);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Recommendation>>() {
      @Override
      public List<Recommendation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDomainCode = CursorUtil.getColumnIndexOrThrow(_cursor, "domain_code");
          final int _cursorIndexOfSchoolYear = CursorUtil.getColumnIndexOrThrow(_cursor, "school_year");
          final int _cursorIndexOfKidLvl = CursorUtil.getColumnIndexOrThrow(_cursor, "kid_lvl");
          final int _cursorIndexOfAxisCode = CursorUtil.getColumnIndexOrThrow(_cursor, "axis_code");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final List<Recommendation> _result = new ArrayList<Recommendation>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Recommendation _item;
            final int _tmpId;
            // id and school_year are read as ints, so NULL in either becomes 0. The text columns
            // keep NULL as null.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpDomainCode;
            if (_cursor.isNull(_cursorIndexOfDomainCode)) {
              _tmpDomainCode = null;
            } else {
              _tmpDomainCode = _cursor.getString(_cursorIndexOfDomainCode);
            }
            final int _tmpSchoolYear;
            _tmpSchoolYear = _cursor.getInt(_cursorIndexOfSchoolYear);
            final String _tmpKidLvl;
            if (_cursor.isNull(_cursorIndexOfKidLvl)) {
              _tmpKidLvl = null;
            } else {
              _tmpKidLvl = _cursor.getString(_cursorIndexOfKidLvl);
            }
            final String _tmpAxisCode;
            if (_cursor.isNull(_cursorIndexOfAxisCode)) {
              _tmpAxisCode = null;
            } else {
              _tmpAxisCode = _cursor.getString(_cursorIndexOfAxisCode);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            _item = new Recommendation(_tmpId,_tmpDescription,_tmpDomainCode,_tmpSchoolYear,_tmpKidLvl,_tmpAxisCode,_tmpImage);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p);
  }

  /**
   * Fills an axis code to AxisWithRelations map. Keys arrive with null values, and each code found
   * in axis gets its Axis and that axis's Domain, which is loaded through fetchDomains. Codes with
   * no axis row keep null.
   */
  public final void fetchAxes(final ArrayMap<String, AxisWithRelations> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite's default limit on bound parameters is 999, so larger key sets are split. Each chunk
    // of up to 999 keys is filled by a recursive call and copied back into _map. For example,
    // 2,100 keys give chunks of 999, 999 and 102.
    if (_map.size() > 999) {
      ArrayMap<String, AxisWithRelations> _tmpInnerMap = new ArrayMap<String, AxisWithRelations>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          fetchAxes(_tmpInnerMap);
          // The cast picks the java.util.Map overload of putAll. ArrayMap is also a
          // SimpleArrayMap, and without the cast the two putAll overloads would make the call
          // ambiguous.
          _map.putAll((java.util.Map<String, AxisWithRelations>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, AxisWithRelations>(999);
          _tmpIndex = 0;
        }
      }
      // Handles the last partial chunk. When the key count is an exact multiple of 999, _tmpIndex
      // is 0 here and no empty query is run.
      if (_tmpIndex > 0) {
        fetchAxes(_tmpInnerMap);
        _map.putAll((java.util.Map<String, AxisWithRelations>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The columns come in a fixed order, so indices 0 to 5 below mean code, description, info,
    // colorHex, order and domain_code.
    _stringBuilder.append("SELECT `code`,`description`,`info`,`colorHex`,`order`,`domain_code` FROM `axis` WHERE `code` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One placeholder per key: appendPlaceholders writes ?,?,? for three keys, and the loop binds
    // them in key-set order.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The copy flag is true because this cursor is walked twice, first for domain codes and then
    // to build each axis.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // With no code column in the result the method returns early. Every value in _map stays
      // null, and the finally block still closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "code");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfCode = 0;
      final int _cursorIndexOfDescription = 1;
      final int _cursorIndexOfInfo = 2;
      final int _cursorIndexOfColorHex = 3;
      final int _cursorIndexOfOrder = 4;
      final int _cursorIndexOfDomainCode = 5;
      final ArrayMap<String, Domain> _collectionDomain = new ArrayMap<String, Domain>();
      // Collects the distinct domain codes of all returned axes, so axes sharing a domain cause
      // one lookup of that domain.
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfDomainCode)) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfDomainCode);
          _collectionDomain.put(_tmpKey, null);
        }
      }
      _cursor.moveToPosition(-1);
      // Domains must be loaded before the building loop, which only reads them from
      // _collectionDomain.
      fetchDomains(_collectionDomain);
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey_1 = _cursor.getString(_itemKeyIndex);
          // Only codes present in _map are written back; a chunk's recursive call checks against
          // its own inner map.
          if (_map.containsKey(_tmpKey_1)) {
            final AxisWithRelations _item_1;
            final Axis _tmpAxis;
            // The Axis is null only when all six columns are NULL; the AxisWithRelations wrapper
            // is stored either way.
            if (_cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfInfo) && _cursor.isNull(_cursorIndexOfColorHex) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfDomainCode)) {
              _tmpAxis = null;
            } else {
              _tmpAxis = new Axis();
              final String _tmpCode;
              if (_cursor.isNull(_cursorIndexOfCode)) {
                _tmpCode = null;
              } else {
                _tmpCode = _cursor.getString(_cursorIndexOfCode);
              }
              _tmpAxis.setCode(_tmpCode);
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              _tmpAxis.setDescription(_tmpDescription);
              final String _tmpInfo;
              if (_cursor.isNull(_cursorIndexOfInfo)) {
                _tmpInfo = null;
              } else {
                _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
              }
              _tmpAxis.setInfo(_tmpInfo);
              final String _tmpColorHex;
              if (_cursor.isNull(_cursorIndexOfColorHex)) {
                _tmpColorHex = null;
              } else {
                _tmpColorHex = _cursor.getString(_cursorIndexOfColorHex);
              }
              _tmpAxis.setColorHex(_tmpColorHex);
              final int _tmpOrder;
              _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
              _tmpAxis.setOrder(_tmpOrder);
              final String _tmpDomainCode;
              if (_cursor.isNull(_cursorIndexOfDomainCode)) {
                _tmpDomainCode = null;
              } else {
                _tmpDomainCode = _cursor.getString(_cursorIndexOfDomainCode);
              }
              _tmpAxis.setDomainCode(_tmpDomainCode);
            }
            final Domain _tmpDomain;
            final String _tmpKey_2;
            if (!_cursor.isNull(_cursorIndexOfDomainCode)) {
              _tmpKey_2 = _cursor.getString(_cursorIndexOfDomainCode);
              _tmpDomain = _collectionDomain.get(_tmpKey_2);
            } else {
              _tmpDomain = null;
            }
            _item_1 = new AxisWithRelations();
            _item_1.setAxis(_tmpAxis);
            _item_1.setDomain(_tmpDomain);
            _map.put(_tmpKey_1, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * One-to-many: _map holds question id to a caller-supplied list, and each matching
   * question_titles row is appended to its question's list in cursor order, with its file and
   * title type resolved. Question ids with no titles keep their list as it was, empty in the
   * callers shown.
   */
  public final void fetchQuestionTitles(
      final LongSparseArray<ArrayList<QuestionTitleWithRelations>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Chunks put the caller's own list objects into the inner map, so titles appended during the
    // recursive call land directly in the caller's lists. Unlike the single-value helpers, no
    // putAll is needed afterwards.
    if (_map.size() > 999) {
      LongSparseArray<ArrayList<QuestionTitleWithRelations>> _tmpInnerMap = new LongSparseArray<ArrayList<QuestionTitleWithRelations>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          fetchQuestionTitles(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<QuestionTitleWithRelations>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        fetchQuestionTitles(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The columns come in a fixed order, so indices 0 to 5 below mean id, order, description,
    // question_id, file_id and question_title_type_id.
    _stringBuilder.append("SELECT `id`,`order`,`description`,`question_id`,`file_id`,`question_title_type_id` FROM `question_titles` WHERE `question_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound as longs in the LongSparseArray's index order, which is ascending key order.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // Rows are grouped by question_id; without that column there is nothing to attach titles to,
      // so the lists stay as they were.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "question_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfOrder = 1;
      final int _cursorIndexOfDescription = 2;
      final int _cursorIndexOfQuestionId = 3;
      final int _cursorIndexOfFileId = 4;
      final int _cursorIndexOfTypeId = 5;
      // File ids and title type ids are collected over all rows first, so titles that share a file
      // or a type cause one lookup of it.
      final LongSparseArray<FileWithRelations> _collectionFile = new LongSparseArray<FileWithRelations>();
      final LongSparseArray<QuestionTitleType> _collectionType = new LongSparseArray<QuestionTitleType>();
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfFileId)) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfFileId);
          _collectionFile.put(_tmpKey, null);
        }
        if (!_cursor.isNull(_cursorIndexOfTypeId)) {
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfTypeId);
          _collectionType.put(_tmpKey_1, null);
        }
      }
      _cursor.moveToPosition(-1);
      fetchFiles(_collectionFile);
      fetchQuestionTitleTypes(_collectionType);
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey_2 = _cursor.getLong(_itemKeyIndex);
          // A row whose question_id isn't in _map is skipped, since it belongs to no requested
          // list.
          final ArrayList<QuestionTitleWithRelations> _tmpRelation = _map.get(_tmpKey_2);
          if (_tmpRelation != null) {
            final QuestionTitleWithRelations _item_1;
            final QuestionTitle _tmpTitle;
            // The title is null only when all six columns are NULL; the wrapper is still appended
            // to the list.
            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfQuestionId) && _cursor.isNull(_cursorIndexOfFileId) && _cursor.isNull(_cursorIndexOfTypeId)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = new QuestionTitle();
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              _tmpTitle.setId(_tmpId);
              final int _tmpOrder;
              _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
              _tmpTitle.setOrder(_tmpOrder);
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              _tmpTitle.setDescription(_tmpDescription);
              final int _tmpQuestionId;
              _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
              _tmpTitle.setQuestionId(_tmpQuestionId);
              final Integer _tmpFileId;
              if (_cursor.isNull(_cursorIndexOfFileId)) {
                _tmpFileId = null;
              } else {
                _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
              }
              _tmpTitle.setFileId(_tmpFileId);
              final int _tmpTypeId;
              _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
              _tmpTitle.setTypeId(_tmpTypeId);
            }
            // A NULL file_id gives no file, and so does a file_id with no files row, because
            // fetchFiles leaves unmatched keys null.
            final FileWithRelations _tmpFile;
            if (!_cursor.isNull(_cursorIndexOfFileId)) {
              final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfFileId);
              _tmpFile = _collectionFile.get(_tmpKey_3);
            } else {
              _tmpFile = null;
            }
            final QuestionTitleType _tmpType;
            if (!_cursor.isNull(_cursorIndexOfTypeId)) {
              final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfTypeId);
              _tmpType = _collectionType.get(_tmpKey_4);
            } else {
              _tmpType = null;
            }
            _item_1 = new QuestionTitleWithRelations();
            _item_1.setTitle(_tmpTitle);
            _item_1.setFile(_tmpFile);
            _item_1.setType(_tmpType);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same one-to-many pattern as fetchQuestionTitles, applied to question_options. Each option also
   * gets an image and a sound, both resolved from files, and an option type.
   */
  public final void fetchQuestionOptions(
      final LongSparseArray<ArrayList<QuestionOptionWithRelations>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      LongSparseArray<ArrayList<QuestionOptionWithRelations>> _tmpInnerMap = new LongSparseArray<ArrayList<QuestionOptionWithRelations>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          fetchQuestionOptions(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<QuestionOptionWithRelations>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        fetchQuestionOptions(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`order`,`description`,`iscorrect`,`question_id`,`image_id`,`sound_id`,`question_option_type_id` FROM `question_options` WHERE `question_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "question_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfOrder = 1;
      final int _cursorIndexOfDescription = 2;
      final int _cursorIndexOfIscorrect = 3;
      final int _cursorIndexOfQuestionId = 4;
      final int _cursorIndexOfImageId = 5;
      final int _cursorIndexOfSoundId = 6;
      final int _cursorIndexOfTypeId = 7;
      final LongSparseArray<FileWithRelations> _collectionImage = new LongSparseArray<FileWithRelations>();
      final LongSparseArray<FileWithRelations> _collectionSound = new LongSparseArray<FileWithRelations>();
      final LongSparseArray<QuestionOptionType> _collectionType = new LongSparseArray<QuestionOptionType>();
      // Three key sets are gathered in one pass: image ids, sound ids and option type ids, each
      // collapsing repeated values.
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfImageId)) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfImageId);
          _collectionImage.put(_tmpKey, null);
        }
        if (!_cursor.isNull(_cursorIndexOfSoundId)) {
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfSoundId);
          _collectionSound.put(_tmpKey_1, null);
        }
        if (!_cursor.isNull(_cursorIndexOfTypeId)) {
          final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfTypeId);
          _collectionType.put(_tmpKey_2, null);
        }
      }
      _cursor.moveToPosition(-1);
      // Images and sounds use separate maps and separate fetchFiles calls, so an id used both as
      // an image and as a sound is looked up twice, once per map.
      fetchFiles(_collectionImage);
      fetchFiles(_collectionSound);
      fetchQuestionOptionTypes(_collectionType);
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey_3 = _cursor.getLong(_itemKeyIndex);
          final ArrayList<QuestionOptionWithRelations> _tmpRelation = _map.get(_tmpKey_3);
          if (_tmpRelation != null) {
            final QuestionOptionWithRelations _item_1;
            final QuestionOption _tmpOption;
            // The option is null only when all eight columns are NULL; otherwise NULL ids read as
            // 0, except image_id and sound_id, which stay null.
            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfIscorrect) && _cursor.isNull(_cursorIndexOfQuestionId) && _cursor.isNull(_cursorIndexOfImageId) && _cursor.isNull(_cursorIndexOfSoundId) && _cursor.isNull(_cursorIndexOfTypeId)) {
              _tmpOption = null;
            } else {
              _tmpOption = new QuestionOption();
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              _tmpOption.setId(_tmpId);
              final int _tmpOrder;
              _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
              _tmpOption.setOrder(_tmpOrder);
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              _tmpOption.setDescription(_tmpDescription);
              final boolean _tmpIscorrect;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIscorrect);
              _tmpIscorrect = _tmp != 0;
              _tmpOption.setIscorrect(_tmpIscorrect);
              final int _tmpQuestionId;
              _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
              _tmpOption.setQuestionId(_tmpQuestionId);
              final Integer _tmpImageId;
              if (_cursor.isNull(_cursorIndexOfImageId)) {
                _tmpImageId = null;
              } else {
                _tmpImageId = _cursor.getInt(_cursorIndexOfImageId);
              }
              _tmpOption.setImageId(_tmpImageId);
              final Integer _tmpSoundId;
              if (_cursor.isNull(_cursorIndexOfSoundId)) {
                _tmpSoundId = null;
              } else {
                _tmpSoundId = _cursor.getInt(_cursorIndexOfSoundId);
              }
              _tmpOption.setSoundId(_tmpSoundId);
              final int _tmpTypeId;
              _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
              _tmpOption.setTypeId(_tmpTypeId);
            }
            // The image is null for a NULL image_id or an id with no files row; the sound below
            // follows the same rule.
            final FileWithRelations _tmpImage;
            if (!_cursor.isNull(_cursorIndexOfImageId)) {
              final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfImageId);
              _tmpImage = _collectionImage.get(_tmpKey_4);
            } else {
              _tmpImage = null;
            }
            final FileWithRelations _tmpSound;
            if (!_cursor.isNull(_cursorIndexOfSoundId)) {
              final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfSoundId);
              _tmpSound = _collectionSound.get(_tmpKey_5);
            } else {
              _tmpSound = null;
            }
            final QuestionOptionType _tmpType;
            if (!_cursor.isNull(_cursorIndexOfTypeId)) {
              final long _tmpKey_6 = _cursor.getLong(_cursorIndexOfTypeId);
              _tmpType = _collectionType.get(_tmpKey_6);
            } else {
              _tmpType = null;
            }
            _item_1 = new QuestionOptionWithRelations();
            _item_1.setOption(_tmpOption);
            _item_1.setImage(_tmpImage);
            _item_1.setSound(_tmpSound);
            _item_1.setType(_tmpType);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Replaces each requested question id with the question plus its titles, options, type and axis.
   * Ids with no row in questions keep null. Each chunk's results are passed back through
   * _map.putAll() after its recursive call.
   */
  public final void fetchQuestionsWithRelations(
      final LongSparseArray<QuestionWithRelations> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      LongSparseArray<QuestionWithRelations> _tmpInnerMap = new LongSparseArray<QuestionWithRelations>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          fetchQuestionsWithRelations(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<QuestionWithRelations>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        fetchQuestionsWithRelations(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Same column list as fetchQuestions, but each question also gets its titles, options, type
    // and axis here.
    _stringBuilder.append("SELECT `id`,`axis_code`,`order`,`category`,`school_year`,`level`,`description`,`question_type_id` FROM `questions` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfAxisCode = 1;
      final int _cursorIndexOfOrder = 2;
      final int _cursorIndexOfCategory = 3;
      final int _cursorIndexOfSchoolYear = 4;
      final int _cursorIndexOfLevel = 5;
      final int _cursorIndexOfDescription = 6;
      final int _cursorIndexOfQuestionTypeId = 7;
      // Titles and options use list maps seeded with an empty list per question id. Type and axis
      // use single-value maps seeded with null. Repeated type ids or axis codes across questions
      // collapse to one lookup each.
      final LongSparseArray<ArrayList<QuestionTitleWithRelations>> _collectionQuestionTitles = new LongSparseArray<ArrayList<QuestionTitleWithRelations>>();
      final LongSparseArray<ArrayList<QuestionOptionWithRelations>> _collectionQuestionOptions = new LongSparseArray<ArrayList<QuestionOptionWithRelations>>();
      final LongSparseArray<QuestionType> _collectionQuestionType = new LongSparseArray<QuestionType>();
      final ArrayMap<String, AxisWithRelations> _collectionAxis = new ArrayMap<String, AxisWithRelations>();
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        if (!_cursor.isNull(_cursorIndexOfId)) {
          _tmpKey = _cursor.getLong(_cursorIndexOfId);
          ArrayList<QuestionTitleWithRelations> _tmpQuestionTitlesCollection = _collectionQuestionTitles.get(_tmpKey);
          if (_tmpQuestionTitlesCollection == null) {
            _tmpQuestionTitlesCollection = new ArrayList<QuestionTitleWithRelations>();
            _collectionQuestionTitles.put(_tmpKey, _tmpQuestionTitlesCollection);
          }
        }
        final long _tmpKey_1;
        if (!_cursor.isNull(_cursorIndexOfId)) {
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<QuestionOptionWithRelations> _tmpQuestionOptionsCollection = _collectionQuestionOptions.get(_tmpKey_1);
          if (_tmpQuestionOptionsCollection == null) {
            _tmpQuestionOptionsCollection = new ArrayList<QuestionOptionWithRelations>();
            _collectionQuestionOptions.put(_tmpKey_1, _tmpQuestionOptionsCollection);
          }
        }
        if (!_cursor.isNull(_cursorIndexOfQuestionTypeId)) {
          final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfQuestionTypeId);
          _collectionQuestionType.put(_tmpKey_2, null);
        }
        if (!_cursor.isNull(_cursorIndexOfAxisCode)) {
          final String _tmpKey_3 = _cursor.getString(_cursorIndexOfAxisCode);
          _collectionAxis.put(_tmpKey_3, null);
        }
      }
      _cursor.moveToPosition(-1);
      // Each of these may run further fetches: titles load files, file types and title types;
      // options load files and option types; axes load domains. All of them finish before the
      // building loop, which only reads the filled maps.
      fetchQuestionTitles(_collectionQuestionTitles);
      fetchQuestionOptions(_collectionQuestionOptions);
      fetchQuestionTypes(_collectionQuestionType);
      fetchAxes(_collectionAxis);
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey_4 = _cursor.getLong(_itemKeyIndex);
          // Ids outside _map are skipped. Within a recursive chunk, _map is the inner chunk map,
          // whose filled values the caller copies back with putAll.
          if (_map.containsKey(_tmpKey_4)) {
            final QuestionWithRelations _item_1;
            final Question _tmpQuestion;
            // The Question is null only when all eight columns are NULL; the wrapper with its
            // relations is stored either way.
            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfAxisCode) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSchoolYear) && _cursor.isNull(_cursorIndexOfLevel) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfQuestionTypeId)) {
              _tmpQuestion = null;
            } else {
              _tmpQuestion = new Question();
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              _tmpQuestion.setId(_tmpId);
              final String _tmpAxisCode;
              if (_cursor.isNull(_cursorIndexOfAxisCode)) {
                _tmpAxisCode = null;
              } else {
                _tmpAxisCode = _cursor.getString(_cursorIndexOfAxisCode);
              }
              _tmpQuestion.setAxisCode(_tmpAxisCode);
              final int _tmpOrder;
              _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
              _tmpQuestion.setOrder(_tmpOrder);
              final String _tmpCategory;
              if (_cursor.isNull(_cursorIndexOfCategory)) {
                _tmpCategory = null;
              } else {
                _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
              }
              _tmpQuestion.setCategory(_tmpCategory);
              final int _tmpSchoolYear;
              _tmpSchoolYear = _cursor.getInt(_cursorIndexOfSchoolYear);
              _tmpQuestion.setSchoolYear(_tmpSchoolYear);
              final int _tmpLevel;
              _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
              _tmpQuestion.setLevel(_tmpLevel);
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              _tmpQuestion.setDescription(_tmpDescription);
              final int _tmpQuestionTypeId;
              _tmpQuestionTypeId = _cursor.getInt(_cursorIndexOfQuestionTypeId);
              _tmpQuestion.setQuestionTypeId(_tmpQuestionTypeId);
            }
            // A question with a NULL id gets fresh empty title and option lists below, so these
            // lists are never null on the result.
            final ArrayList<QuestionTitleWithRelations> _tmpQuestionTitlesCollection_1;
            final long _tmpKey_5;
            if (!_cursor.isNull(_cursorIndexOfId)) {
              _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
              _tmpQuestionTitlesCollection_1 = _collectionQuestionTitles.get(_tmpKey_5);
            } else {
              _tmpQuestionTitlesCollection_1 = null;
            }
            final ArrayList<QuestionTitleWithRelations> _tmpQuestionTitlesCollection_2;
            if (_tmpQuestionTitlesCollection_1 != null) {
              _tmpQuestionTitlesCollection_2 = _tmpQuestionTitlesCollection_1;
            } else {
              _tmpQuestionTitlesCollection_2 = new ArrayList<QuestionTitleWithRelations>();
            }
            final ArrayList<QuestionOptionWithRelations> _tmpQuestionOptionsCollection_1;
            final long _tmpKey_6;
            if (!_cursor.isNull(_cursorIndexOfId)) {
              _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
              _tmpQuestionOptionsCollection_1 = _collectionQuestionOptions.get(_tmpKey_6);
            } else {
              _tmpQuestionOptionsCollection_1 = null;
            }
            final ArrayList<QuestionOptionWithRelations> _tmpQuestionOptionsCollection_2;
            if (_tmpQuestionOptionsCollection_1 != null) {
              _tmpQuestionOptionsCollection_2 = _tmpQuestionOptionsCollection_1;
            } else {
              _tmpQuestionOptionsCollection_2 = new ArrayList<QuestionOptionWithRelations>();
            }
            final QuestionType _tmpQuestionType;
            if (!_cursor.isNull(_cursorIndexOfQuestionTypeId)) {
              final long _tmpKey_7 = _cursor.getLong(_cursorIndexOfQuestionTypeId);
              _tmpQuestionType = _collectionQuestionType.get(_tmpKey_7);
            } else {
              _tmpQuestionType = null;
            }
            final AxisWithRelations _tmpAxis;
            final String _tmpKey_8;
            if (!_cursor.isNull(_cursorIndexOfAxisCode)) {
              _tmpKey_8 = _cursor.getString(_cursorIndexOfAxisCode);
              _tmpAxis = _collectionAxis.get(_tmpKey_8);
            } else {
              _tmpAxis = null;
            }
            _item_1 = new QuestionWithRelations();
            _item_1.setQuestion(_tmpQuestion);
            _item_1.setQuestionTitles(_tmpQuestionTitlesCollection_2);
            _item_1.setQuestionOptions(_tmpQuestionOptionsCollection_2);
            _item_1.setQuestionType(_tmpQuestionType);
            _item_1.setAxis(_tmpAxis);
            _map.put(_tmpKey_4, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * One-to-many: appends each quiz_axis_results row to the list of its quiz id. Each result gets
   * two questions with all their relations, loaded through fetchQuestionsWithRelations, and its
   * axis with domain, loaded through fetchAxes.
   */
  public final void fetchQuizAxisResults(
      final ArrayMap<String, ArrayList<QuizAxisResultWithRelations>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Chunks pass the caller's lists through, as in fetchQuestionTitles, so results land in the
    // caller's lists without a putAll.
    if (_map.size() > 999) {
      ArrayMap<String, ArrayList<QuizAxisResultWithRelations>> _tmpInnerMap = new ArrayMap<String, ArrayList<QuizAxisResultWithRelations>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          fetchQuizAxisResults(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<QuizAxisResultWithRelations>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        fetchQuizAxisResults(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`quiz_id`,`axis_code`,`last_answered_question_id`,`last_question_of_current_axis_id`,`created_at`,`duration`,`lastAnswerIscorrect`,`percent`,`resume`,`kid_lvl` FROM `quiz_axis_results` WHERE `quiz_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // Without a quiz_id column no row can be matched to a quiz, so every list stays empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "quiz_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfQuizId = 1;
      final int _cursorIndexOfAxisCode = 2;
      final int _cursorIndexOfLastAnsweredQuestionId = 3;
      final int _cursorIndexOfLastQuestionOfCurrentAxisId = 4;
      final int _cursorIndexOfCreatedAt = 5;
      final int _cursorIndexOfDuration = 6;
      final int _cursorIndexOfLastAnswerIscorrect = 7;
      final int _cursorIndexOfPercent = 8;
      final int _cursorIndexOfResume = 9;
      final int _cursorIndexOfKidLvl = 10;
      // The last-answered question ids and the last-of-current-axis question ids go into two
      // separate maps, so a question in both roles is loaded twice, with two full relation trees.
      final LongSparseArray<QuestionWithRelations> _collectionLastAnsweredQuestion = new LongSparseArray<QuestionWithRelations>();
      final LongSparseArray<QuestionWithRelations> _collectionLastQuestionOfCurrentAxis = new LongSparseArray<QuestionWithRelations>();
      final ArrayMap<String, AxisWithRelations> _collectionAxis = new ArrayMap<String, AxisWithRelations>();
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfLastAnsweredQuestionId)) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfLastAnsweredQuestionId);
          _collectionLastAnsweredQuestion.put(_tmpKey, null);
        }
        if (!_cursor.isNull(_cursorIndexOfLastQuestionOfCurrentAxisId)) {
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfLastQuestionOfCurrentAxisId);
          _collectionLastQuestionOfCurrentAxis.put(_tmpKey_1, null);
        }
        if (!_cursor.isNull(_cursorIndexOfAxisCode)) {
          final String _tmpKey_2 = _cursor.getString(_cursorIndexOfAxisCode);
          _collectionAxis.put(_tmpKey_2, null);
        }
      }
      _cursor.moveToPosition(-1);
      // These two deep fetches can together issue many queries, for titles, options, files and
      // types, before the first result is built.
      fetchQuestionsWithRelations(_collectionLastAnsweredQuestion);
      fetchQuestionsWithRelations(_collectionLastQuestionOfCurrentAxis);
      fetchAxes(_collectionAxis);
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey_3 = _cursor.getString(_itemKeyIndex);
          // Results are appended in cursor order; with no ORDER BY in this SELECT, that order is
          // whatever SQLite returns.
          final ArrayList<QuizAxisResultWithRelations> _tmpRelation = _map.get(_tmpKey_3);
          if (_tmpRelation != null) {
            final QuizAxisResultWithRelations _item_1;
            final QuizAxisResult _tmpQuizAxisResult;
            // A result row is null only when all eleven columns are NULL; the wrapper is appended
            // to the list either way.
            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfQuizId) && _cursor.isNull(_cursorIndexOfAxisCode) && _cursor.isNull(_cursorIndexOfLastAnsweredQuestionId) && _cursor.isNull(_cursorIndexOfLastQuestionOfCurrentAxisId) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfLastAnswerIscorrect) && _cursor.isNull(_cursorIndexOfPercent) && _cursor.isNull(_cursorIndexOfResume) && _cursor.isNull(_cursorIndexOfKidLvl)) {
              _tmpQuizAxisResult = null;
            } else {
              _tmpQuizAxisResult = new QuizAxisResult();
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              _tmpQuizAxisResult.setId(_tmpId);
              final String _tmpQuizId;
              if (_cursor.isNull(_cursorIndexOfQuizId)) {
                _tmpQuizId = null;
              } else {
                _tmpQuizId = _cursor.getString(_cursorIndexOfQuizId);
              }
              _tmpQuizAxisResult.setQuizId(_tmpQuizId);
              final String _tmpAxisCode;
              if (_cursor.isNull(_cursorIndexOfAxisCode)) {
                _tmpAxisCode = null;
              } else {
                _tmpAxisCode = _cursor.getString(_cursorIndexOfAxisCode);
              }
              // Both question id fields are Integer, so NULL stays null here instead of becoming
              // 0. The same columns read as longs select the related questions below.
              _tmpQuizAxisResult.axisCode = _tmpAxisCode;
              final Integer _tmpLastAnsweredQuestionId;
              if (_cursor.isNull(_cursorIndexOfLastAnsweredQuestionId)) {
                _tmpLastAnsweredQuestionId = null;
              } else {
                _tmpLastAnsweredQuestionId = _cursor.getInt(_cursorIndexOfLastAnsweredQuestionId);
              }
              _tmpQuizAxisResult.lastAnsweredQuestionId = _tmpLastAnsweredQuestionId;
              final Integer _tmpLastQuestionOfCurrentAxisId;
              if (_cursor.isNull(_cursorIndexOfLastQuestionOfCurrentAxisId)) {
                _tmpLastQuestionOfCurrentAxisId = null;
              } else {
                _tmpLastQuestionOfCurrentAxisId = _cursor.getInt(_cursorIndexOfLastQuestionOfCurrentAxisId);
              }
              _tmpQuizAxisResult.lastQuestionOfCurrentAxisId = _tmpLastQuestionOfCurrentAxisId;
              final Date _tmpCreatedAt;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
              }
              // parseDate receives null for a NULL created_at, and the converter decides what the
              // result gets.
              _tmpCreatedAt = __jsonDateConverter.parseDate(_tmp);
              _tmpQuizAxisResult.createdAt = _tmpCreatedAt;
              final long _tmpDuration;
              _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
              _tmpQuizAxisResult.duration = _tmpDuration;
              final boolean _tmpLastAnswerIscorrect;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfLastAnswerIscorrect);
              _tmpLastAnswerIscorrect = _tmp_1 != 0;
              _tmpQuizAxisResult.lastAnswerIscorrect = _tmpLastAnswerIscorrect;
              final int _tmpPercent;
              _tmpPercent = _cursor.getInt(_cursorIndexOfPercent);
              _tmpQuizAxisResult.percent = _tmpPercent;
              final String _tmpResume;
              if (_cursor.isNull(_cursorIndexOfResume)) {
                _tmpResume = null;
              } else {
                _tmpResume = _cursor.getString(_cursorIndexOfResume);
              }
              _tmpQuizAxisResult.resume = _tmpResume;
              final String _tmpKidLvl;
              if (_cursor.isNull(_cursorIndexOfKidLvl)) {
                _tmpKidLvl = null;
              } else {
                _tmpKidLvl = _cursor.getString(_cursorIndexOfKidLvl);
              }
              _tmpQuizAxisResult.kidLvl = _tmpKidLvl;
            }
            final QuestionWithRelations _tmpLastAnsweredQuestion;
            if (!_cursor.isNull(_cursorIndexOfLastAnsweredQuestionId)) {
              final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfLastAnsweredQuestionId);
              _tmpLastAnsweredQuestion = _collectionLastAnsweredQuestion.get(_tmpKey_4);
            } else {
              _tmpLastAnsweredQuestion = null;
            }
            final QuestionWithRelations _tmpLastQuestionOfCurrentAxis;
            if (!_cursor.isNull(_cursorIndexOfLastQuestionOfCurrentAxisId)) {
              final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfLastQuestionOfCurrentAxisId);
              _tmpLastQuestionOfCurrentAxis = _collectionLastQuestionOfCurrentAxis.get(_tmpKey_5);
            } else {
              _tmpLastQuestionOfCurrentAxis = null;
            }
            final AxisWithRelations _tmpAxis;
            final String _tmpKey_6;
            if (!_cursor.isNull(_cursorIndexOfAxisCode)) {
              _tmpKey_6 = _cursor.getString(_cursorIndexOfAxisCode);
              _tmpAxis = _collectionAxis.get(_tmpKey_6);
            } else {
              _tmpAxis = null;
            }
            _item_1 = new QuizAxisResultWithRelations();
            _item_1.setQuizAxisResult(_tmpQuizAxisResult);
            _item_1.setLastAnsweredQuestion(_tmpLastAnsweredQuestion);
            _item_1.setLastQuestionOfCurrentAxis(_tmpLastQuestionOfCurrentAxis);
            _item_1.setAxis(_tmpAxis);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills the requested domain codes with Domain objects. A domain has no further relations here,
   * so this is one query per chunk, a single pass over the cursor, and the copy flag is false.
   * Codes with no domains row keep null.
   */
  public final void fetchDomains(final ArrayMap<String, Domain> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Chunks of up to 999 codes are filled by recursive calls and copied back with putAll, as in
    // fetchAxes.
    if (_map.size() > 999) {
      ArrayMap<String, Domain> _tmpInnerMap = new ArrayMap<String, Domain>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          fetchDomains(_tmpInnerMap);
          _map.putAll((java.util.Map<String, Domain>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, Domain>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        fetchDomains(_tmpInnerMap);
        _map.putAll((java.util.Map<String, Domain>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `code`,`description` FROM `domains` WHERE `code` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "code");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfCode = 0;
      final int _cursorIndexOfDescription = 1;
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          // Only requested codes are written; a Domain is built from every matching row, even one
          // whose description is NULL.
          if (_map.containsKey(_tmpKey)) {
            final Domain _item_1;
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item_1 = new Domain(_tmpCode,_tmpDescription);
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Math counterpart of fetchQuizAxisResults, reading math_quiz_axis_results. Question ids are
   * Strings here, so questions are loaded through fetchMathQuestions in ArrayMaps, and the axis is
   * matched by code through fetchMathAxesByCode. Lists of quiz ids with no rows stay empty.
   */
  public final void fetchMathQuizAxisResults(
      final ArrayMap<String, ArrayList<MathQuizAxisResultWithRelations>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      ArrayMap<String, ArrayList<MathQuizAxisResultWithRelations>> _tmpInnerMap = new ArrayMap<String, ArrayList<MathQuizAxisResultWithRelations>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          fetchMathQuizAxisResults(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<MathQuizAxisResultWithRelations>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        fetchMathQuizAxisResults(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`quiz_id`,`axis_code`,`last_answered_question_id`,`last_question_of_current_axis_id`,`created_at`,`duration`,`lastAnswerIscorrect`,`percent`,`resume`,`kid_lvl` FROM `math_quiz_axis_results` WHERE `quiz_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The copy flag is true because the cursor is walked twice: once for question ids and axis
    // codes, once to build results.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "quiz_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfQuizId = 1;
      final int _cursorIndexOfAxisCode = 2;
      final int _cursorIndexOfLastAnsweredQuestionId = 3;
      final int _cursorIndexOfLastQuestionOfCurrentAxisId = 4;
      final int _cursorIndexOfCreatedAt = 5;
      final int _cursorIndexOfDuration = 6;
      final int _cursorIndexOfLastAnswerIscorrect = 7;
      final int _cursorIndexOfPercent = 8;
      final int _cursorIndexOfResume = 9;
      final int _cursorIndexOfKidLvl = 10;
      // Question ids are collected as Strings, unlike the long keys of the regular axis results,
      // because the math question lookup is keyed by text id.
      final ArrayMap<String, MathQuestionWithRelation> _collectionLastAnsweredQuestion = new ArrayMap<String, MathQuestionWithRelation>();
      final ArrayMap<String, MathQuestionWithRelation> _collectionLastQuestionOfCurrentAxis = new ArrayMap<String, MathQuestionWithRelation>();
      final ArrayMap<String, MathAxis> _collectionAxis = new ArrayMap<String, MathAxis>();
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfLastAnsweredQuestionId)) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfLastAnsweredQuestionId);
          _collectionLastAnsweredQuestion.put(_tmpKey, null);
        }
        if (!_cursor.isNull(_cursorIndexOfLastQuestionOfCurrentAxisId)) {
          final String _tmpKey_1 = _cursor.getString(_cursorIndexOfLastQuestionOfCurrentAxisId);
          _collectionLastQuestionOfCurrentAxis.put(_tmpKey_1, null);
        }
        if (!_cursor.isNull(_cursorIndexOfAxisCode)) {
          final String _tmpKey_2 = _cursor.getString(_cursorIndexOfAxisCode);
          _collectionAxis.put(_tmpKey_2, null);
        }
      }
      _cursor.moveToPosition(-1);
      // The two question fetches are independent. A question that is both last answered and last
      // of its axis is loaded once per map.
      fetchMathQuestions(_collectionLastAnsweredQuestion);
      fetchMathQuestions(_collectionLastQuestionOfCurrentAxis);
      fetchMathAxesByCode(_collectionAxis);
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey_3 = _cursor.getString(_itemKeyIndex);
          final ArrayList<MathQuizAxisResultWithRelations> _tmpRelation = _map.get(_tmpKey_3);
          if (_tmpRelation != null) {
            final MathQuizAxisResultWithRelations _item_1;
            // There is no all-NULL check here. Every row matching a requested quiz builds a
            // result, with the flat fields set directly on MathQuizAxisResultWithRelations.
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpQuizId;
            if (_cursor.isNull(_cursorIndexOfQuizId)) {
              _tmpQuizId = null;
            } else {
              _tmpQuizId = _cursor.getString(_cursorIndexOfQuizId);
            }
            final String _tmpAxisCode;
            if (_cursor.isNull(_cursorIndexOfAxisCode)) {
              _tmpAxisCode = null;
            } else {
              _tmpAxisCode = _cursor.getString(_cursorIndexOfAxisCode);
            }
            final String _tmpLastAnsweredQuestionId;
            if (_cursor.isNull(_cursorIndexOfLastAnsweredQuestionId)) {
              _tmpLastAnsweredQuestionId = null;
            } else {
              _tmpLastAnsweredQuestionId = _cursor.getString(_cursorIndexOfLastAnsweredQuestionId);
            }
            final String _tmpLastQuestionOfCurrentAxisId;
            if (_cursor.isNull(_cursorIndexOfLastQuestionOfCurrentAxisId)) {
              _tmpLastQuestionOfCurrentAxisId = null;
            } else {
              _tmpLastQuestionOfCurrentAxisId = _cursor.getString(_cursorIndexOfLastQuestionOfCurrentAxisId);
            }
            final Date _tmpCreatedAt;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __jsonDateConverter.parseDate(_tmp);
            final long _tmpDuration;
            // duration, the correctness flag and percent are primitives, so NULL in those columns
            // reads as 0 or false.
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final boolean _tmpLastAnswerIscorrect;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfLastAnswerIscorrect);
            _tmpLastAnswerIscorrect = _tmp_1 != 0;
            final int _tmpPercent;
            _tmpPercent = _cursor.getInt(_cursorIndexOfPercent);
            final String _tmpResume;
            if (_cursor.isNull(_cursorIndexOfResume)) {
              _tmpResume = null;
            } else {
              _tmpResume = _cursor.getString(_cursorIndexOfResume);
            }
            final String _tmpKidLvl;
            if (_cursor.isNull(_cursorIndexOfKidLvl)) {
              _tmpKidLvl = null;
            } else {
              _tmpKidLvl = _cursor.getString(_cursorIndexOfKidLvl);
            }
            final MathQuestionWithRelation _tmpLastAnsweredQuestion;
            final String _tmpKey_4;
            if (!_cursor.isNull(_cursorIndexOfLastAnsweredQuestionId)) {
              _tmpKey_4 = _cursor.getString(_cursorIndexOfLastAnsweredQuestionId);
              _tmpLastAnsweredQuestion = _collectionLastAnsweredQuestion.get(_tmpKey_4);
            } else {
              _tmpLastAnsweredQuestion = null;
            }
            final MathQuestionWithRelation _tmpLastQuestionOfCurrentAxis;
            final String _tmpKey_5;
            if (!_cursor.isNull(_cursorIndexOfLastQuestionOfCurrentAxisId)) {
              _tmpKey_5 = _cursor.getString(_cursorIndexOfLastQuestionOfCurrentAxisId);
              _tmpLastQuestionOfCurrentAxis = _collectionLastQuestionOfCurrentAxis.get(_tmpKey_5);
            } else {
              _tmpLastQuestionOfCurrentAxis = null;
            }
            final MathAxis _tmpAxis;
            final String _tmpKey_6;
            if (!_cursor.isNull(_cursorIndexOfAxisCode)) {
              _tmpKey_6 = _cursor.getString(_cursorIndexOfAxisCode);
              _tmpAxis = _collectionAxis.get(_tmpKey_6);
            } else {
              _tmpAxis = null;
            }
            _item_1 = new MathQuizAxisResultWithRelations();
            _item_1.setId(_tmpId);
            _item_1.setQuizId(_tmpQuizId);
            _item_1.axisCode = _tmpAxisCode;
            _item_1.lastAnsweredQuestionId = _tmpLastAnsweredQuestionId;
            _item_1.lastQuestionOfCurrentAxisId = _tmpLastQuestionOfCurrentAxisId;
            _item_1.createdAt = _tmpCreatedAt;
            _item_1.duration = _tmpDuration;
            _item_1.lastAnswerIscorrect = _tmpLastAnswerIscorrect;
            _item_1.percent = _tmpPercent;
            _item_1.resume = _tmpResume;
            _item_1.kidLvl = _tmpKidLvl;
            _item_1.setLastAnsweredQuestion(_tmpLastAnsweredQuestion);
            _item_1.setLastQuestionOfCurrentAxis(_tmpLastQuestionOfCurrentAxis);
            _item_1.setAxis(_tmpAxis);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Replaces each requested file id with the file and its type. Ids with no row in files keep
   * null. Chunk results are passed back through _map.putAll().
   */
  public final void fetchFiles(final LongSparseArray<FileWithRelations> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      LongSparseArray<FileWithRelations> _tmpInnerMap = new LongSparseArray<FileWithRelations>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          fetchFiles(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<FileWithRelations>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        fetchFiles(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The columns come in a fixed order, so indices 0 to 3 below mean id, name, path and type_id.
    _stringBuilder.append("SELECT `id`,`name`,`path`,`type_id` FROM `files` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfPath = 2;
      final int _cursorIndexOfTypeId = 3;
      final LongSparseArray<FileType> _collectionType = new LongSparseArray<FileType>();
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfTypeId)) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfTypeId);
          _collectionType.put(_tmpKey, null);
        }
      }
      _cursor.moveToPosition(-1);
      // Type ids are collected first, so each distinct type_id is read once and then attached to
      // every file that uses it.
      fetchFileTypes(_collectionType);
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
          if (_map.containsKey(_tmpKey_1)) {
            final FileWithRelations _item_1;
            final File _tmpFile;
            // The File is null only when all four columns are NULL; the wrapper with its type is
            // stored either way.
            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfPath) && _cursor.isNull(_cursorIndexOfTypeId)) {
              _tmpFile = null;
            } else {
              _tmpFile = new File();
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              _tmpFile.setId(_tmpId);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              _tmpFile.setName(_tmpName);
              final String _tmpPath;
              if (_cursor.isNull(_cursorIndexOfPath)) {
                _tmpPath = null;
              } else {
                _tmpPath = _cursor.getString(_cursorIndexOfPath);
              }
              _tmpFile.setPath(_tmpPath);
              final int _tmpTypeId;
              _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
              _tmpFile.setTypeId(_tmpTypeId);
            }
            // The type is null for a NULL type_id or for one with no file_types row.
            final FileType _tmpType;
            if (!_cursor.isNull(_cursorIndexOfTypeId)) {
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfTypeId);
              _tmpType = _collectionType.get(_tmpKey_2);
            } else {
              _tmpType = null;
            }
            _item_1 = new FileWithRelations();
            _item_1.setFile(_tmpFile);
            _item_1.setType(_tmpType);
            _map.put(_tmpKey_1, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Lookup of file_types by id with no further relations: one pass, copy flag false, and ids
   * without a row keep their null value.
   */
  public final void fetchFileTypes(final LongSparseArray<FileType> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      LongSparseArray<FileType> _tmpInnerMap = new LongSparseArray<FileType>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          fetchFileTypes(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<FileType>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        fetchFileTypes(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`code`,`description` FROM `file_types` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Single pass, so the copy flag is false, as with the other helpers that fetch nothing
    // further.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfCode = 1;
      final int _cursorIndexOfDescription = 2;
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          if (_map.containsKey(_tmpKey)) {
            final FileType _item_1;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item_1 = new FileType(_tmpId,_tmpCode,_tmpDescription);
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills math axis id to MathAxis from math_axis, matching on id. fetchMathAxesByCode runs the
   * same SELECT but matches on code, so a caller picks the helper that fits the key it holds:
   * fetchMathQuestions has axisId, math axis results have axis_code.
   */
  public final void fetchMathAxesById(final ArrayMap<String, MathAxis> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      ArrayMap<String, MathAxis> _tmpInnerMap = new ArrayMap<String, MathAxis>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          fetchMathAxesById(_tmpInnerMap);
          _map.putAll((java.util.Map<String, MathAxis>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, MathAxis>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        fetchMathAxesById(_tmpInnerMap);
        _map.putAll((java.util.Map<String, MathAxis>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The columns come in a fixed order, so indices 0 to 6 below mean id, code, name, domain_code,
    // description, color_hex and position.
    _stringBuilder.append("SELECT `id`,`code`,`name`,`domain_code`,`description`,`color_hex`,`position` FROM `math_axis` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfCode = 1;
      final int _cursorIndexOfName = 2;
      final int _cursorIndexOfDomainCode = 3;
      final int _cursorIndexOfDescription = 4;
      final int _cursorIndexOfColorHex = 5;
      final int _cursorIndexOfPosition = 6;
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          if (_map.containsKey(_tmpKey)) {
            final MathAxis _item_1;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDomainCode;
            if (_cursor.isNull(_cursorIndexOfDomainCode)) {
              _tmpDomainCode = null;
            } else {
              _tmpDomainCode = _cursor.getString(_cursorIndexOfDomainCode);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpColorHex;
            if (_cursor.isNull(_cursorIndexOfColorHex)) {
              _tmpColorHex = null;
            } else {
              _tmpColorHex = _cursor.getString(_cursorIndexOfColorHex);
            }
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            _item_1 = new MathAxis(_tmpId,_tmpCode,_tmpName,_tmpDomainCode,_tmpDescription,_tmpColorHex,_tmpPosition);
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Loads plain Question rows by id, with no titles, options, type or axis; getLastQuestionAnswer
   * uses it. fetchQuestionsWithRelations runs the same SELECT and attaches the relations. Ids with
   * no row keep null.
   */
  public final void fetchQuestions(final LongSparseArray<Question> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      LongSparseArray<Question> _tmpInnerMap = new LongSparseArray<Question>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          fetchQuestions(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<Question>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        fetchQuestions(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`axis_code`,`order`,`category`,`school_year`,`level`,`description`,`question_type_id` FROM `questions` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfAxisCode = 1;
      final int _cursorIndexOfOrder = 2;
      final int _cursorIndexOfCategory = 3;
      final int _cursorIndexOfSchoolYear = 4;
      final int _cursorIndexOfLevel = 5;
      final int _cursorIndexOfDescription = 6;
      final int _cursorIndexOfQuestionTypeId = 7;
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          if (_map.containsKey(_tmpKey)) {
            final Question _item_1;
            // No all-NULL check here: each matched row builds a Question, with NULL numeric
            // columns read as 0.
            _item_1 = new Question();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item_1.setId(_tmpId);
            final String _tmpAxisCode;
            if (_cursor.isNull(_cursorIndexOfAxisCode)) {
              _tmpAxisCode = null;
            } else {
              _tmpAxisCode = _cursor.getString(_cursorIndexOfAxisCode);
            }
            _item_1.setAxisCode(_tmpAxisCode);
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            _item_1.setOrder(_tmpOrder);
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            _item_1.setCategory(_tmpCategory);
            final int _tmpSchoolYear;
            _tmpSchoolYear = _cursor.getInt(_cursorIndexOfSchoolYear);
            _item_1.setSchoolYear(_tmpSchoolYear);
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            _item_1.setLevel(_tmpLevel);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item_1.setDescription(_tmpDescription);
            final int _tmpQuestionTypeId;
            _tmpQuestionTypeId = _cursor.getInt(_cursorIndexOfQuestionTypeId);
            _item_1.setQuestionTypeId(_tmpQuestionTypeId);
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Leaf lookup of question_types by id: one query per chunk of up to 999, one pass, and ids
   * without a row keep null.
   */
  public final void fetchQuestionTypes(final LongSparseArray<QuestionType> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      LongSparseArray<QuestionType> _tmpInnerMap = new LongSparseArray<QuestionType>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          fetchQuestionTypes(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<QuestionType>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        fetchQuestionTypes(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`code`,`description` FROM `question_types` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfCode = 1;
      final int _cursorIndexOfDescription = 2;
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          if (_map.containsKey(_tmpKey)) {
            final QuestionType _item_1;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item_1 = new QuestionType(_tmpId,_tmpCode,_tmpDescription);
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Leaf lookup of question_option_types by id, following the same chunking and single-pass
   * pattern as fetchQuestionTypes.
   */
  public final void fetchQuestionOptionTypes(final LongSparseArray<QuestionOptionType> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      LongSparseArray<QuestionOptionType> _tmpInnerMap = new LongSparseArray<QuestionOptionType>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          fetchQuestionOptionTypes(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<QuestionOptionType>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        fetchQuestionOptionTypes(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`code`,`description` FROM `question_option_types` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfCode = 1;
      final int _cursorIndexOfDescription = 2;
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          if (_map.containsKey(_tmpKey)) {
            final QuestionOptionType _item_1;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item_1 = new QuestionOptionType(_tmpId,_tmpCode,_tmpDescription);
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Leaf lookup of question_title_types by id, used by fetchQuestionTitles; unmatched ids keep
   * null.
   */
  public final void fetchQuestionTitleTypes(final LongSparseArray<QuestionTitleType> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      LongSparseArray<QuestionTitleType> _tmpInnerMap = new LongSparseArray<QuestionTitleType>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          fetchQuestionTitleTypes(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<QuestionTitleType>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        fetchQuestionTitleTypes(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`code`,`description` FROM `question_title_types` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfCode = 1;
      final int _cursorIndexOfDescription = 2;
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          if (_map.containsKey(_tmpKey)) {
            final QuestionTitleType _item_1;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item_1 = new QuestionTitleType(_tmpId,_tmpCode,_tmpDescription);
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills math question id to MathQuestionWithRelation. rules, titles and options hold JSON text
   * that the converter decodes, and each question's axis is loaded by axisId through
   * fetchMathAxesById. Ids with no row keep null.
   */
  public final void fetchMathQuestions(final ArrayMap<String, MathQuestionWithRelation> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      ArrayMap<String, MathQuestionWithRelation> _tmpInnerMap = new ArrayMap<String, MathQuestionWithRelation>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          fetchMathQuestions(_tmpInnerMap);
          _map.putAll((java.util.Map<String, MathQuestionWithRelation>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, MathQuestionWithRelation>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        fetchMathQuestions(_tmpInnerMap);
        _map.putAll((java.util.Map<String, MathQuestionWithRelation>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The columns come in a fixed order, so indices 0 to 9 below mean id, axisId, modelId, title,
    // level, bundle_id, position, rules, titles and options.
    _stringBuilder.append("SELECT `id`,`axisId`,`modelId`,`title`,`level`,`bundle_id`,`position`,`rules`,`titles`,`options` FROM `math_questions` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfAxisId = 1;
      final int _cursorIndexOfModelId = 2;
      final int _cursorIndexOfTitle = 3;
      final int _cursorIndexOfLevel = 4;
      final int _cursorIndexOfBundleId = 5;
      final int _cursorIndexOfPosition = 6;
      final int _cursorIndexOfRules = 7;
      final int _cursorIndexOfTitles = 8;
      final int _cursorIndexOfOptions = 9;
      final ArrayMap<String, MathAxis> _collectionAxis = new ArrayMap<String, MathAxis>();
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfAxisId)) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfAxisId);
          _collectionAxis.put(_tmpKey, null);
        }
      }
      _cursor.moveToPosition(-1);
      // Axes are loaded before the building loop; an axisId with no math_axis row leaves the
      // question's axis null.
      fetchMathAxesById(_collectionAxis);
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey_1 = _cursor.getString(_itemKeyIndex);
          if (_map.containsKey(_tmpKey_1)) {
            final MathQuestionWithRelation _item_1;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpAxisId;
            if (_cursor.isNull(_cursorIndexOfAxisId)) {
              _tmpAxisId = null;
            } else {
              _tmpAxisId = _cursor.getString(_cursorIndexOfAxisId);
            }
            final String _tmpModelId;
            if (_cursor.isNull(_cursorIndexOfModelId)) {
              _tmpModelId = null;
            } else {
              _tmpModelId = _cursor.getString(_cursorIndexOfModelId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            final String _tmpBundleId;
            if (_cursor.isNull(_cursorIndexOfBundleId)) {
              _tmpBundleId = null;
            } else {
              _tmpBundleId = _cursor.getString(_cursorIndexOfBundleId);
            }
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfRules)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfRules);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTitles)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTitles);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfOptions)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfOptions);
            }
            final MathAxis _tmpAxis;
            final String _tmpKey_2;
            if (!_cursor.isNull(_cursorIndexOfAxisId)) {
              _tmpKey_2 = _cursor.getString(_cursorIndexOfAxisId);
              _tmpAxis = _collectionAxis.get(_tmpKey_2);
            } else {
              _tmpAxis = null;
            }
            _item_1 = new MathQuestionWithRelation();
            _item_1.setId(_tmpId);
            _item_1.axisId = _tmpAxisId;
            _item_1.modelId = _tmpModelId;
            _item_1.setTitle(_tmpTitle);
            _item_1.setLevel(_tmpLevel);
            _item_1.setBundleId(_tmpBundleId);
            _item_1.setPosition(_tmpPosition);
            // Each JSON column goes to its own decoder, even when it was NULL and the decoder
            // receives null; the converter decides what the question then holds.
            _item_1.setRules(__jsonDateConverter.fromJsonMathRules(_tmp));
            _item_1.setTitles(__jsonDateConverter.fromJsonMathTitles(_tmp_1));
            _item_1.setOptions(__jsonDateConverter.fromJsonMathOptions(_tmp_2));
            _item_1.axis = _tmpAxis;
            _map.put(_tmpKey_1, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills math axis code to MathAxis from math_axis, matching on code, for
   * fetchMathQuizAxisResults. Chunking and the null-for-unmatched rule follow fetchMathAxesById.
   */
  public final void fetchMathAxesByCode(final ArrayMap<String, MathAxis> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      ArrayMap<String, MathAxis> _tmpInnerMap = new ArrayMap<String, MathAxis>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          fetchMathAxesByCode(_tmpInnerMap);
          _map.putAll((java.util.Map<String, MathAxis>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, MathAxis>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        fetchMathAxesByCode(_tmpInnerMap);
        _map.putAll((java.util.Map<String, MathAxis>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The SELECT matches fetchMathAxesById; only the WHERE column differs, so the fixed indices
    // below have the same meaning.
    _stringBuilder.append("SELECT `id`,`code`,`name`,`domain_code`,`description`,`color_hex`,`position` FROM `math_axis` WHERE `code` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "code");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfCode = 1;
      final int _cursorIndexOfName = 2;
      final int _cursorIndexOfDomainCode = 3;
      final int _cursorIndexOfDescription = 4;
      final int _cursorIndexOfColorHex = 5;
      final int _cursorIndexOfPosition = 6;
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          if (_map.containsKey(_tmpKey)) {
            final MathAxis _item_1;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDomainCode;
            if (_cursor.isNull(_cursorIndexOfDomainCode)) {
              _tmpDomainCode = null;
            } else {
              _tmpDomainCode = _cursor.getString(_cursorIndexOfDomainCode);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpColorHex;
            if (_cursor.isNull(_cursorIndexOfColorHex)) {
              _tmpColorHex = null;
            } else {
              _tmpColorHex = _cursor.getString(_cursorIndexOfColorHex);
            }
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            _item_1 = new MathAxis(_tmpId,_tmpCode,_tmpName,_tmpDomainCode,_tmpDescription,_tmpColorHex,_tmpPosition);
            // The map is keyed by the code read from the row. If several math_axis rows shared a
            // code, the last one returned would overwrite the earlier ones.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
