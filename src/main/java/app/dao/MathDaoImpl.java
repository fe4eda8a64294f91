/*
 * Reads and writes the math_models, math_axis, axis, math_domains, math_files, math_questions,
 * math_quiz_flow, math_quiz_sync and quiz_axis_resumes tables through Room. Each DAO operation is
 * exposed as a suspend call that takes a Continuation. Inserts go through INSERT OR REPLACE
 * adapters, and updates and deletes go through reusable shared statements; all of these are built
 * once in the constructor, and each write runs in its own transaction. Reads bind their arguments
 * first and then map cursor columns into model objects, turning stored text back into dates,
 * rules, titles and options through the single shared converter. Question and quiz-flow reads make
 * extra passes: they collect referenced ids as ArrayMap keys, fill those maps with
 * loadQuestionsInto and loadAxesInto, and attach the loaded objects to each result row.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.util.JsonDateConverter;

import br.org.ralretec.edu.data.model.Axis;
import br.org.ralretec.edu.data.model.QuizAxisResume;
import br.org.ralretec.edu.data.model.math.MathAsset;
import br.org.ralretec.edu.data.model.math.MathAxis;
import br.org.ralretec.edu.data.model.math.MathDomain;
import br.org.ralretec.edu.data.model.math.MathModels;
import br.org.ralretec.edu.data.model.math.MathQuestion;
import br.org.ralretec.edu.data.model.math.MathQuestionWithRelation;
import br.org.ralretec.edu.data.model.math.MathQuizFlow;
import br.org.ralretec.edu.data.model.math.MathQuizFlowWithRelations;
import br.org.ralretec.edu.data.model.math.MathQuizSync;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Every insert adapter and shared statement is created once per instance and reused for each call.
 * Read queries are built fresh on every call from a pooled RoomSQLiteQuery, and all of them run on
 * the database passed to the constructor.
 */
public final class MathDaoImpl implements MathDao {
  /**
   * All adapters, shared statements, queries and transactions in this class use this one database.
   * The transactions opened in the write methods belong to it, so work done on another database
   * object would not join them.
   */
  public final RoomDatabase __db;

  /**
   * One converter instance serves every bind and every read. A value written with formatDate or a
   * toJson method is read back with parseDate or the matching fromJson method of this same object.
   */
  public final JsonDateConverter converters = new JsonDateConverter();

  /**
   * Each insertion adapter pairs an INSERT OR REPLACE text with a bind method that fills the ?
   * positions in the column order of that text. Changing a column list therefore means renumbering
   * the bind indexes with it.
   */
  public final EntityInsertionAdapter<MathModels> __insertionAdapterOfMathModels;

  public final EntityInsertionAdapter<MathAxis> __insertionAdapterOfMathAxis;

  public final EntityInsertionAdapter<Axis> __insertionAdapterOfAxis;

  public final EntityInsertionAdapter<MathDomain> __insertionAdapterOfMathDomain;

  public final EntityInsertionAdapter<MathAsset> __insertionAdapterOfMathAsset;

  public final EntityInsertionAdapter<MathQuestion> __insertionAdapterOfMathQuestion;

  public final EntityInsertionAdapter<MathQuizFlow> __insertionAdapterOfMathQuizFlow;

  public final EntityInsertionAdapter<MathQuizSync> __insertionAdapterOfMathQuizSync;

  public final EntityInsertionAdapter<QuizAxisResume> __insertionAdapterOfQuizAxisResume;

  /**
   * Each shared statement holds one compiled UPDATE or DELETE. Callers acquire it, bind it if it
   * has a parameter, execute it and release it; the constructor only supplies the SQL text.
   */
  public final SharedSQLiteStatement __preparedStmtOfMarkSynced;

  public final SharedSQLiteStatement __preparedStmtOfMarkDownloaded;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAssetById;

  public final SharedSQLiteStatement __preparedStmtOfDeleteQuestionsByBundle;

  public final SharedSQLiteStatement __preparedStmtOfDeleteMathAxis;

  public final SharedSQLiteStatement __preparedStmtOfDeleteMathDomains;

  public final SharedSQLiteStatement __preparedStmtOfDeleteMathFiles;

  public final SharedSQLiteStatement __preparedStmtOfDeleteMathQuestions;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAnswerHistories;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAxisResults;

  public final SharedSQLiteStatement __preparedStmtOfDeleteMathQuizFlow;

  public final SharedSQLiteStatement __preparedStmtOfDeleteMathQuizSync;

  public final SharedSQLiteStatement __preparedStmtOfDeleteQuizzes;

  /**
   * No SQL runs here. Each createQuery is called only when its adapter or statement is first
   * needed, so building this object does not touch the database file.
   */
  public MathDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMathModels = new EntityInsertionAdapter<MathModels>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a row that conflicts with an existing key replace that row
        // instead of failing. Inserting the same list twice therefore leaves one copy of each row,
        // holding the later values.
        return "INSERT OR REPLACE INTO `math_models` (`id`,`description`,`app_code_version`,`orientation`,`rules`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final MathModels entity) {
        // Each nullable String goes through bindNull when it is null and through bindString
        // otherwise. The same pattern repeats in every bind method below, and the ? index must
        // match the column position in createQuery.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDescription());
        }
        // appCodeVersion is bound with bindLong and has no null branch, so column 3 always
        // receives a number.
        statement.bindLong(3, entity.appCodeVersion);
        if (entity.getOrientation() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getOrientation());
        }
        // Column 5 stores whatever String toJsonMathRules returns for the rules, or NULL when the
        // converter returns null. No method in this class reads math_models back.
        final String _tmp = converters.toJsonMathRules(entity.getRules());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
      }
    };
    this.__insertionAdapterOfMathAxis = new EntityInsertionAdapter<MathAxis>(__db) {
      @Override
      public String createQuery() {
        // The seven columns listed here appear in the same order in loadAxesInto's SELECT and in
        // the MathAxis constructor calls of the axis getters.
        return "INSERT OR REPLACE INTO `math_axis` (`id`,`code`,`name`,`domain_code`,`description`,`color_hex`,`position`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final MathAxis entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCode());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        // domainCode is read as a field while the neighbouring columns use getters. The null rule
        // is the same for both.
        if (entity.domainCode == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.domainCode);
        }
        if (entity.getDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDescription());
        }
        // colorHex is another field read directly. It lands in the color_hex column, which the
        // readers map back into the sixth constructor argument.
        if (entity.colorHex == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.colorHex);
        }
        // position is bound as a number with no null case.
        statement.bindLong(7, entity.getPosition());
      }
    };
    this.__insertionAdapterOfAxis = new EntityInsertionAdapter<Axis>(__db) {
      @Override
      public String createQuery() {
        // This adapter writes the axis table, not math_axis. The `order` column is quoted because
        // ORDER is an SQL keyword and would not parse bare.
        return "INSERT OR REPLACE INTO `axis` (`code`,`description`,`info`,`colorHex`,`order`,`domain_code`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Axis entity) {
        if (entity.getCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCode());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDescription());
        }
        if (entity.getInfo() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getInfo());
        }
        if (entity.getColorHex() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getColorHex());
        }
        // getOrder is bound as a number into the quoted `order` column, with no null case.
        statement.bindLong(5, entity.getOrder());
        if (entity.getDomainCode() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDomainCode());
        }
      }
    };
    this.__insertionAdapterOfMathDomain = new EntityInsertionAdapter<MathDomain>(__db) {
      @Override
      public String createQuery() {
        // Only code and description are stored for a domain. A second domain with the same key
        // replaces the first.
        return "INSERT OR REPLACE INTO `math_domains` (`code`,`description`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final MathDomain entity) {
        if (entity.getCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCode());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDescription());
        }
      }
    };
    this.__insertionAdapterOfMathAsset = new EntityInsertionAdapter<MathAsset>(__db) {
      @Override
      public String createQuery() {
        // The nine columns here match the constructor order used by getAssetById. markDownloaded
        // later changes only need_download.
        return "INSERT OR REPLACE INTO `math_files` (`id`,`description`,`extension`,`type`,`url`,`updated_at`,`size`,`mime`,`need_download`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final MathAsset entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDescription());
        }
        if (entity.getExtension() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getExtension());
        }
        if (entity.getType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getType());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUrl());
        }
        // updatedAt is written as the text formatDate produces, and getAssetById turns it back
        // with parseDate. A null from formatDate stores NULL.
        final String _tmp = converters.formatDate(entity.updatedAt);
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
        // size is bound as a number with no null branch. getAssetById reads it back with getInt.
        statement.bindLong(7, entity.getSize());
        if (entity.getMime() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getMime());
        }
        // SQLite has no boolean type, so needDownload is stored as 1 for true and 0 for false.
        final int _tmp_1 = entity.getNeedDownload() ? 1 : 0;
        statement.bindLong(9, _tmp_1);
      }
    };
    this.__insertionAdapterOfMathQuestion = new EntityInsertionAdapter<MathQuestion>(__db) {
      @Override
      public String createQuery() {
        // loadQuestionsInto's SELECT lists these same ten columns in this order, and its fixed
        // indexes 0 to 9 depend on that.
        return "INSERT OR REPLACE INTO `math_questions` (`id`,`axisId`,`modelId`,`title`,`level`,`bundle_id`,`position`,`rules`,`titles`,`options`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final MathQuestion entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        // axisId is the key later used to attach a MathAxis on the read paths. NULL here means a
        // read question gets no axis.
        if (entity.axisId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.axisId);
        }
        if (entity.modelId == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.modelId);
        }
        if (entity.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTitle());
        }
        // level and position are bound as numbers with no null branch.
        statement.bindLong(5, entity.getLevel());
        if (entity.getBundleId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getBundleId());
        }
        statement.bindLong(7, entity.getPosition());
        // rules, titles and options are each turned into a String by the converter and stored in
        // columns 8, 9 and 10. The read paths reverse them with fromJsonMathRules,
        // fromJsonMathTitles and fromJsonMathOptions.
        final String _tmp = converters.toJsonMathRules(entity.getRules());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp);
        }
        final String _tmp_1 = converters.toJsonMathTitles(entity.getTitles());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_1);
        }
        final String _tmp_2 = converters.toJsonMathOptions(entity.getOptions());
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_2);
        }
      }
    };
    this.__insertionAdapterOfMathQuizFlow = new EntityInsertionAdapter<MathQuizFlow>(__db) {
      @Override
      public String createQuery() {
        // A flow row names up to three questions: current_question_id, on_success_question_id and
        // on_fail_question_id. The flow reads resolve each of these ids into a question object
        // through loadQuestionsInto.
        return "INSERT OR REPLACE INTO `math_quiz_flow` (`id`,`current_question_id`,`domain_code`,`school_year`,`level`,`on_success_question_id`,`on_fail_question_id`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final MathQuizFlow entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        // currentQuestionId may be NULL. getActiveQuizFlows excludes such rows, while
        // getQuizFlowsBySchoolYearAndDomain returns them with a null current question.
        if (entity.currentQuestionId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.currentQuestionId);
        }
        if (entity.domainCode == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.domainCode);
        }
        // schoolYear is bound as a number, the same way the flow reads bind their year filter, so
        // the two compare as integers.
        statement.bindLong(4, entity.schoolYear);
        statement.bindLong(5, entity.getLevel());
        if (entity.onSuccessQuestionId == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.onSuccessQuestionId);
        }
        if (entity.onFailQuestionId == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.onFailQuestionId);
        }
      }
    };
    this.__insertionAdapterOfMathQuizSync = new EntityInsertionAdapter<MathQuizSync>(__db) {
      @Override
      public String createQuery() {
        // The synced column is set to 1 on every row by markSynced, and getLatestSyncedQuiz
        // filters on it.
        return "INSERT OR REPLACE INTO `math_quiz_sync` (`id`,`domain_code`,`date`,`synced`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final MathQuizSync entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.domainCode == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.domainCode);
        }
        // date goes through formatDate, so the stored text is what getLatestSyncedQuiz orders by.
        final String _tmp = converters.formatDate(entity.getDate());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        // synced is stored as 1 or 0, and getLatestSyncedQuiz reads any non-zero value as true.
        final int _tmp_1 = entity.getSynced() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
      }
    };
    this.__insertionAdapterOfQuizAxisResume = new EntityInsertionAdapter<QuizAxisResume>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL and leaves other values as they are. An id of 7
        // replaces row 7, while an id of 0 inserts a row with a NULL id, and the key that row ends
        // up with depends on the table definition.
        return "INSERT OR REPLACE INTO `quiz_axis_resumes` (`id`,`kid_lvl`,`school_year`,`text`,`axis_code`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final QuizAxisResume entity) {
        // The id is always bound as a number. Turning 0 into NULL is done in the SQL by nullif,
        // not here.
        statement.bindLong(1, entity.getId());
        if (entity.getKidLvl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getKidLvl());
        }
        statement.bindLong(3, entity.getSchoolYear());
        if (entity.getText() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getText());
        }
        if (entity.getAxisCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAxisCode());
        }
      }
    };
    this.__preparedStmtOfMarkSynced = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in math_quiz_sync is set to synced = 1, including
        // rows inserted long before.
        final String _query = "update math_quiz_sync set synced = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAssetById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The one parameter is bound by deleteAssetById before each run.
        return "DELETE FROM math_files WHERE id = ?";
      }
    };
    this.__preparedStmtOfDeleteQuestionsByBundle = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This removes every question carrying the given bundle_id. deleteQuestionsByBundle binds
        // that id.
        return "DELETE FROM math_questions WHERE bundle_id = ?";
      }
    };
    this.__preparedStmtOfMarkDownloaded = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // ? = id tests the same thing as id = ?. The bound id picks the file row whose
        // need_download becomes 0.
        final String _query = "UPDATE math_files set need_download = 0 where ? = id";
        return _query;
      }
    };
    // Created but not kept; no query method uses this statement.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE math_files set need_download = 1";
        return _query;
      }
    };
    // Each of the following statements empties one whole table. The clear methods run them one at
    // a time, each in its own transaction, so a failure part way through a sequence of clears
    // leaves the earlier tables already empty.
    this.__preparedStmtOfDeleteMathAxis = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM math_axis";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMathDomains = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM math_domains";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMathFiles = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM math_files";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMathQuestions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM math_questions";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAnswerHistories = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // math_quiz_answer_histories is emptied here, but no other method in this class reads or
        // writes that table.
        final String _query = "DELETE FROM math_quiz_answer_histories";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAxisResults = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // math_quiz_axis_results, like the histories table, is only ever cleared by this class.
        final String _query = "DELETE FROM math_quiz_axis_results";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMathQuizFlow = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM math_quiz_flow";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMathQuizSync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM math_quiz_sync";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteQuizzes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unlike the other deletes, this one is filtered: only quizzes rows whose domain_code is
        // the literal 'MATH' are removed.
        final String _query = "DELETE FROM quizzes where domain_code = 'MATH'";
        return _query;
      }
    };
  }

  /**
   * The whole list goes to the adapter in one call between __db.beginTransaction() and
   * __db.endTransaction(). It sits in finally, so it runs even if the insert throws.
   */
  @Override
  public Object insertModels(final List<MathModels> models,
      final Continuation<? super Unit> continuation) {
    // The true flag marks the work as transactional, so CoroutinesRoom runs the callable on the
    // database's transaction executor rather than the caller's thread. The returned Object follows
    // the Kotlin suspend convention for Java callers, and the continuation resumes with Unit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMathModels.insert(models);
          // setTransactionSuccessful must come after the insert. If any row fails, this call is
          // skipped and endTransaction rolls back the rows already inserted, so none of the list
          // is kept.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAssets(final List<MathAsset> assets,
      final Continuation<? super Unit> continuation) {
    // This has the same shape as insertModels, using the math_files adapter. An empty list runs no
    // insert and simply commits an empty transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMathAsset.insert(assets);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAxisResumes(final List<QuizAxisResume> resumes,
      final Continuation<? super Unit> continuation) {
    // Resumes with id 0 go in through the nullif rule of their adapter; any other id replaces the
    // stored row with that id. The whole list commits or rolls back together.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfQuizAxisResume.insert(resumes);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAxes(final List<Axis> axes, final Continuation<? super Unit> continuation) {
    // This writes the axis table. insertMathAxes below writes math_axis, which is the table the
    // axis readers and loadAxesInto use.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAxis.insert(axes);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertMathAxes(final List<MathAxis> axes,
      final Continuation<? super Unit> continuation) {
    // The rows written here are the ones getAxisById, getAxisByCode and the question reads return.
    // Writing an axis with an existing key replaces it.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMathAxis.insert(axes);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertQuestions(final List<? extends MathQuestion> questions,
      final Continuation<? super Unit> continuation) {
    // This accepts a list of any MathQuestion subtype, but the adapter binds only the ten
    // math_questions columns. Nothing beyond those columns is stored.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMathQuestion.insert(questions);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertQuizFlows(final List<? extends MathQuizFlow> flows,
      final Continuation<? super Unit> continuation) {
    // Only the seven flow columns are written. The question objects a MathQuizFlowWithRelations
    // may carry are not stored by this call.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMathQuizFlow.insert(flows);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertQuizSyncs(final List<MathQuizSync> syncs,
      final Continuation<? super Unit> continuation) {
    // New sync rows keep the synced flag they carry. markSynced later sets it to 1 on every row at
    // once.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMathQuizSync.insert(syncs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertDomains(final List<MathDomain> domains,
      final Continuation<? super Unit> continuation) {
    // Domains are replaced by code on conflict, and the list is committed as one transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMathDomain.insert(domains);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * The statement is taken before the try and handed back in finally after __db.endTransaction(),
   * so it is returned even when execution throws.
   */
  @Override
  public Object markSynced(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The SQL has no parameters, so nothing is bound before the statement runs.
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkSynced.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns how many rows changed, but the count is dropped and
          // callers only receive Unit.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfMarkSynced.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object markDownloaded(final String id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDownloaded.acquire();
        // The id is bound before __db.beginTransaction(). A null id updates no row, as the SQL
        // shows.
        if (id == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, id);
        }
        __db.beginTransaction();
        try {
          // Only the row whose id matches is changed. An unknown id changes nothing and the
          // transaction still commits.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfMarkDownloaded.release(_stmt);
        }
      }
    }, continuation);
  }
  @Override
  public Object deleteAssetById(final String id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // This follows the same acquire, bind, transaction and release order as markDownloaded. A
        // null id binds NULL, and id = NULL is never true in SQL, so nothing is deleted.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAssetById.acquire();
        if (id == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAssetById.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteQuestionsByBundle(final String bundleId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // A null bundleId binds NULL, which matches no row. Questions stored with a NULL bundle_id
        // are therefore never removed by this call, though clearQuestions removes them.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteQuestionsByBundle.acquire();
        if (bundleId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, bundleId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteQuestionsByBundle.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object clearMathAxes(final Continuation<? super Unit> continuation) {
    // This empties math_axis only. Questions keep their axisId values, so after this they read
    // back with a null axis until axes are inserted again.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMathAxis.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteMathAxis.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object clearDomains(final Continuation<? super Unit> continuation) {
    // This empties math_domains only; axes and flows that carry domain codes are left as they are.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMathDomains.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteMathDomains.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object clearMathFiles(final Continuation<? super Unit> continuation) {
    // This empties math_files whatever each row's need_download value is. getAssetById then
    // returns null for every id.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMathFiles.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteMathFiles.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object clearQuestions(final Continuation<? super Unit> continuation) {
    // This empties math_questions in full. Stored flows keep their question ids and read back with
    // null questions.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMathQuestions.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteMathQuestions.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object clearAnswerHistories(final Continuation<? super Unit> continuation) {
    // The statement is acquired before the transaction and released after it, as in the other
    // clear methods.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAnswerHistories.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAnswerHistories.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object clearAxisResults(final Continuation<? super Unit> continuation) {
    // This has the same acquire, transaction and release sequence, applied to
    // math_quiz_axis_results.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAxisResults.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAxisResults.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object clearQuizFlows(final Continuation<? super Unit> continuation) {
    // After this, both flow reads return empty lists until insertQuizFlows adds rows.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMathQuizFlow.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteMathQuizFlow.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object clearQuizSyncs(final Continuation<? super Unit> continuation) {
    // After this, getLatestSyncedQuiz returns null until synced rows exist again.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMathQuizSync.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteMathQuizSync.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object clearQuizzes(final Continuation<? super Unit> continuation) {
    // This runs the filtered delete, so quizzes rows with any other domain_code stay.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteQuizzes.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteQuizzes.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * This loads one question by id together with its axis. It returns null when no row matches, and
   * also when id is null, since id = NULL never matches.
   */
  @Override
  public Object getQuestionById(final String id,
      final Continuation<? super MathQuestionWithRelation> continuation) {
    final String _sql = "SELECT * FROM math_questions WHERE id=?";
    // RoomSQLiteQuery.acquire takes a pooled query sized for one argument. It is bound here,
    // before the callable runs, and released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The signal is handed to CoroutinesRoom.execute, which cancels it if the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag marks this as a read with no transaction of its own.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MathQuestionWithRelation>() {
      @Override
      public MathQuestionWithRelation call() {
        // The third argument is DBUtil.query's copy flag. The reads that load relations set it to
        // true, and the single-table getters pass false.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAxisId = CursorUtil.getColumnIndexOrThrow(_cursor, "axisId");
          final int _cursorIndexOfModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "modelId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfBundleId = CursorUtil.getColumnIndexOrThrow(_cursor, "bundle_id");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfRules = CursorUtil.getColumnIndexOrThrow(_cursor, "rules");
          final int _cursorIndexOfTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "titles");
          final int _cursorIndexOfOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "options");
          final ArrayMap<String, MathAxis> _collectionAxis = new ArrayMap<String, MathAxis>();
          // This first pass collects each row's axisId as a key with a null value and skips NULL
          // ids. Duplicate ids collapse into one key, so each axis is queried once.
          while (_cursor.moveToNext()) {
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfAxisId)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfAxisId);
            }
            if (_tmpKey != null) {
              _collectionAxis.put(_tmpKey, null);
            }
          }
          // Rewinding puts the cursor back before the first row so the mapping step can read the
          // result again.
          _cursor.moveToPosition(-1);
          // This fills the map's null values with MathAxis objects from math_axis. Ids with no
          // matching row keep null, and the question's axis is then null.
          loadAxesInto(_collectionAxis);
          final MathQuestionWithRelation _result;
          // Only the first row is mapped. With no row, the result is null instead of an exception.
          if (_cursor.moveToFirst()) {
            final MathAxis _tmpAxis;
            if (_cursor.isNull(_cursorIndexOfAxisId)) {
              _tmpAxis = null;
            } else {
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfAxisId);
              // The axis comes from the map filled above, keyed by the same axisId text, so no
              // further query runs per row.
              _tmpAxis = _collectionAxis.get(_tmpKey_1);
            }
            _result = new MathQuestionWithRelation();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            if (_cursor.isNull(_cursorIndexOfAxisId)) {
              _result.axisId = null;
            } else {
              _result.axisId = _cursor.getString(_cursorIndexOfAxisId);
            }
            if (_cursor.isNull(_cursorIndexOfModelId)) {
              _result.modelId = null;
            } else {
              _result.modelId = _cursor.getString(_cursorIndexOfModelId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _result.setTitle(_tmpTitle);
            // Numeric columns are read with getInt, while text columns go through the isNull check
            // first.
            _result.setLevel(_cursor.getInt(_cursorIndexOfLevel));
            final String _tmpBundleId;
            if (_cursor.isNull(_cursorIndexOfBundleId)) {
              _tmpBundleId = null;
            } else {
              _tmpBundleId = _cursor.getString(_cursorIndexOfBundleId);
            }
            _result.setBundleId(_tmpBundleId);
            _result.setPosition(_cursor.getInt(_cursorIndexOfPosition));
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfRules)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfRules);
            }
            // The three text columns go back through the converter's fromJson methods. A NULL
            // column hands null to them, and what they return then is up to the converter.
            _result.setRules(converters.fromJsonMathRules(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTitles)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTitles);
            }
            _result.setTitles(converters.fromJsonMathTitles(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfOptions)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfOptions);
            }
            _result.setOptions(converters.fromJsonMathOptions(_tmp_2));
            // The axis looked up before the object was created is attached last, after every
            // column value is set.
            _result.axis = _tmpAxis;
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

  /**
   * This returns every flow for the given year and domain with its three questions resolved. A
   * null domain binds NULL and matches nothing, giving an empty list.
   */
  @Override
  public Object getQuizFlowsBySchoolYearAndDomain(final int year, final String domain,
      final Continuation<? super List<MathQuizFlowWithRelations>> continuation) {
    final String _sql = "SELECT * FROM math_quiz_flow where school_year = ? and domain_code = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The year goes in as a number at index 1 and the domain at index 2, matching the order of the
    // ? marks in the SQL.
    _statement.bindLong(_argIndex, year);
    _argIndex = 2;
    if (domain == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, domain);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MathQuizFlowWithRelations>>() {
      @Override
      public List<MathQuizFlowWithRelations> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCurrentQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "current_question_id");
          final int _cursorIndexOfDomainCode = CursorUtil.getColumnIndexOrThrow(_cursor, "domain_code");
          final int _cursorIndexOfSchoolYear = CursorUtil.getColumnIndexOrThrow(_cursor, "school_year");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfOnSuccessQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "on_success_question_id");
          final int _cursorIndexOfOnFailQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "on_fail_question_id");
          // There is one map per link column. A question id used both as a current and as a
          // success target is loaded once for each map, so the two fields get separate objects.
          final ArrayMap<String, MathQuestionWithRelation> _collectionCurrentQuestion = new ArrayMap<String, MathQuestionWithRelation>();
          final ArrayMap<String, MathQuestionWithRelation> _collectionOnSuccess = new ArrayMap<String, MathQuestionWithRelation>();
          final ArrayMap<String, MathQuestionWithRelation> _collectionOnFail = new ArrayMap<String, MathQuestionWithRelation>();
          // This is the key pass: each non-NULL id goes into its map once. For example, three rows
          // with current ids A, B and A give a map of two keys, and both A rows later share one
          // loaded object.
          while (_cursor.moveToNext()) {
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfCurrentQuestionId)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfCurrentQuestionId);
            }
            if (_tmpKey != null) {
              _collectionCurrentQuestion.put(_tmpKey, null);
            }
            final String _tmpKey_1;
            if (_cursor.isNull(_cursorIndexOfOnSuccessQuestionId)) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = _cursor.getString(_cursorIndexOfOnSuccessQuestionId);
            }
            if (_tmpKey_1 != null) {
              _collectionOnSuccess.put(_tmpKey_1, null);
            }
            final String _tmpKey_2;
            if (_cursor.isNull(_cursorIndexOfOnFailQuestionId)) {
              _tmpKey_2 = null;
            } else {
              _tmpKey_2 = _cursor.getString(_cursorIndexOfOnFailQuestionId);
            }
            if (_tmpKey_2 != null) {
              _collectionOnFail.put(_tmpKey_2, null);
            }
          }
          // The cursor is rewound so the building pass below starts again from the first row.
          _cursor.moveToPosition(-1);
          // Each non-empty map costs at least one IN query, and loadQuestionsInto also loads the
          // axis of every question it finds. An empty map returns without querying.
          loadQuestionsInto(_collectionCurrentQuestion);
          loadQuestionsInto(_collectionOnSuccess);
          loadQuestionsInto(_collectionOnFail);
          // getCount sizes the list to the row count, which is also the number of items produced.
          final List<MathQuizFlowWithRelations> _result = new ArrayList<MathQuizFlowWithRelations>(_cursor.getCount());
          // This second pass builds one result per row, in cursor order.
          while (_cursor.moveToNext()) {
            final MathQuestionWithRelation _tmpCurrentQuestion;
            if (_cursor.isNull(_cursorIndexOfCurrentQuestionId)) {
              _tmpCurrentQuestion = null;
            } else {
              final String _tmpKey_3;
              _tmpKey_3 = _cursor.getString(_cursorIndexOfCurrentQuestionId);
              // A current question id with no math_questions row leaves null in the map, so the
              // flow keeps its id but gets a null question.
              _tmpCurrentQuestion = _collectionCurrentQuestion.get(_tmpKey_3);
            }
            final MathQuestionWithRelation _tmpOnSuccess;
            if (_cursor.isNull(_cursorIndexOfOnSuccessQuestionId)) {
              _tmpOnSuccess = null;
            } else {
              final String _tmpKey_4;
              _tmpKey_4 = _cursor.getString(_cursorIndexOfOnSuccessQuestionId);
              _tmpOnSuccess = _collectionOnSuccess.get(_tmpKey_4);
            }
            final MathQuestionWithRelation _tmpOnFail;
            if (_cursor.isNull(_cursorIndexOfOnFailQuestionId)) {
              _tmpOnFail = null;
            } else {
              final String _tmpKey_5;
              _tmpKey_5 = _cursor.getString(_cursorIndexOfOnFailQuestionId);
              // The success and fail links resolve the same way, each from its own map.
              _tmpOnFail = _collectionOnFail.get(_tmpKey_5);
            }
            final MathQuizFlowWithRelations _item = new MathQuizFlowWithRelations();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            if (_cursor.isNull(_cursorIndexOfCurrentQuestionId)) {
              _item.currentQuestionId = null;
            } else {
              _item.currentQuestionId = _cursor.getString(_cursorIndexOfCurrentQuestionId);
            }
            if (_cursor.isNull(_cursorIndexOfDomainCode)) {
              _item.domainCode = null;
            } else {
              _item.domainCode = _cursor.getString(_cursorIndexOfDomainCode);
            }
            // schoolYear and level are read as numbers straight into the item, with no null
            // handling.
            _item.schoolYear = _cursor.getInt(_cursorIndexOfSchoolYear);
            _item.setLevel(_cursor.getInt(_cursorIndexOfLevel));
            if (_cursor.isNull(_cursorIndexOfOnSuccessQuestionId)) {
              _item.onSuccessQuestionId = null;
            } else {
              _item.onSuccessQuestionId = _cursor.getString(_cursorIndexOfOnSuccessQuestionId);
            }
            if (_cursor.isNull(_cursorIndexOfOnFailQuestionId)) {
              _item.onFailQuestionId = null;
            } else {
              _item.onFailQuestionId = _cursor.getString(_cursorIndexOfOnFailQuestionId);
            }
            // The resolved questions are set after the raw id fields, so an item can hold an id
            // whose question is null.
            _item.setCurrentQuestion(_tmpCurrentQuestion);
            _item.setOnSuccess(_tmpOnSuccess);
            _item.setOnFail(_tmpOnFail);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * This is the same mapping as getQuizFlowsBySchoolYearAndDomain, but the SQL drops rows whose
   * current_question_id is NULL, so every returned flow has a current question id.
   */
  @Override
  public Object getActiveQuizFlows(final int year, final String domain,
      final Continuation<? super List<MathQuizFlowWithRelations>> continuation) {
    final String _sql = "SELECT * FROM math_quiz_flow where school_year = ? and domain_code = ? and current_question_id is not null";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, year);
    _argIndex = 2;
    if (domain == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, domain);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MathQuizFlowWithRelations>>() {
      @Override
      public List<MathQuizFlowWithRelations> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCurrentQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "current_question_id");
          final int _cursorIndexOfDomainCode = CursorUtil.getColumnIndexOrThrow(_cursor, "domain_code");
          final int _cursorIndexOfSchoolYear = CursorUtil.getColumnIndexOrThrow(_cursor, "school_year");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfOnSuccessQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "on_success_question_id");
          final int _cursorIndexOfOnFailQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "on_fail_question_id");
          final ArrayMap<String, MathQuestionWithRelation> _collectionCurrentQuestion = new ArrayMap<String, MathQuestionWithRelation>();
          final ArrayMap<String, MathQuestionWithRelation> _collectionOnSuccess = new ArrayMap<String, MathQuestionWithRelation>();
          final ArrayMap<String, MathQuestionWithRelation> _collectionOnFail = new ArrayMap<String, MathQuestionWithRelation>();
          // This key pass is identical to the other flow read. It collects the current, success
          // and fail ids into their three maps.
          while (_cursor.moveToNext()) {
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfCurrentQuestionId)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfCurrentQuestionId);
            }
            if (_tmpKey != null) {
              _collectionCurrentQuestion.put(_tmpKey, null);
            }
            final String _tmpKey_1;
            if (_cursor.isNull(_cursorIndexOfOnSuccessQuestionId)) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = _cursor.getString(_cursorIndexOfOnSuccessQuestionId);
            }
            if (_tmpKey_1 != null) {
              _collectionOnSuccess.put(_tmpKey_1, null);
            }
            final String _tmpKey_2;
            if (_cursor.isNull(_cursorIndexOfOnFailQuestionId)) {
              _tmpKey_2 = null;
            } else {
              _tmpKey_2 = _cursor.getString(_cursorIndexOfOnFailQuestionId);
            }
            if (_tmpKey_2 != null) {
              _collectionOnFail.put(_tmpKey_2, null);
            }
          }
          // The cursor is rewound before the relations are loaded and the rows are mapped.
          _cursor.moveToPosition(-1);
          loadQuestionsInto(_collectionCurrentQuestion);
          loadQuestionsInto(_collectionOnSuccess);
          loadQuestionsInto(_collectionOnFail);
          // The list size equals the number of rows that passed the not-null filter.
          final List<MathQuizFlowWithRelations> _result = new ArrayList<MathQuizFlowWithRelations>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MathQuestionWithRelation _tmpCurrentQuestion;
            // current_question_id is never NULL for rows this SQL returns. currentQuestion can
            // still be null when that id has no math_questions row.
            if (_cursor.isNull(_cursorIndexOfCurrentQuestionId)) {
              _tmpCurrentQuestion = null;
            } else {
              final String _tmpKey_3;
              _tmpKey_3 = _cursor.getString(_cursorIndexOfCurrentQuestionId);
              _tmpCurrentQuestion = _collectionCurrentQuestion.get(_tmpKey_3);
            }
            final MathQuestionWithRelation _tmpOnSuccess;
            if (_cursor.isNull(_cursorIndexOfOnSuccessQuestionId)) {
              _tmpOnSuccess = null;
            } else {
              final String _tmpKey_4;
              _tmpKey_4 = _cursor.getString(_cursorIndexOfOnSuccessQuestionId);
              _tmpOnSuccess = _collectionOnSuccess.get(_tmpKey_4);
            }
            final MathQuestionWithRelation _tmpOnFail;
            if (_cursor.isNull(_cursorIndexOfOnFailQuestionId)) {
              _tmpOnFail = null;
            } else {
              final String _tmpKey_5;
              _tmpKey_5 = _cursor.getString(_cursorIndexOfOnFailQuestionId);
              _tmpOnFail = _collectionOnFail.get(_tmpKey_5);
            }
            final MathQuizFlowWithRelations _item = new MathQuizFlowWithRelations();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            if (_cursor.isNull(_cursorIndexOfCurrentQuestionId)) {
              _item.currentQuestionId = null;
            } else {
              _item.currentQuestionId = _cursor.getString(_cursorIndexOfCurrentQuestionId);
            }
            if (_cursor.isNull(_cursorIndexOfDomainCode)) {
              _item.domainCode = null;
            } else {
              _item.domainCode = _cursor.getString(_cursorIndexOfDomainCode);
            }
            _item.schoolYear = _cursor.getInt(_cursorIndexOfSchoolYear);
            _item.setLevel(_cursor.getInt(_cursorIndexOfLevel));
            if (_cursor.isNull(_cursorIndexOfOnSuccessQuestionId)) {
              _item.onSuccessQuestionId = null;
            } else {
              _item.onSuccessQuestionId = _cursor.getString(_cursorIndexOfOnSuccessQuestionId);
            }
            if (_cursor.isNull(_cursorIndexOfOnFailQuestionId)) {
              _item.onFailQuestionId = null;
            } else {
              _item.onFailQuestionId = _cursor.getString(_cursorIndexOfOnFailQuestionId);
            }
            _item.setCurrentQuestion(_tmpCurrentQuestion);
            _item.setOnSuccess(_tmpOnSuccess);
            _item.setOnFail(_tmpOnFail);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * This reads one math_files row by id with no relations and builds a MathAsset through its
   * constructor. It returns null when no row matches or when fileId is null.
   */
  @Override
  public Object getAssetById(final String fileId,
      final Continuation<? super MathAsset> continuation) {
    final String _sql = "SELECT * FROM math_files where ? = id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (fileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MathAsset>() {
      @Override
      public MathAsset call() {
        // The copy flag is false because this read loads no related rows.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfMime = CursorUtil.getColumnIndexOrThrow(_cursor, "mime");
          final int _cursorIndexOfNeedDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "need_download");
          final MathAsset _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpExtension;
            if (_cursor.isNull(_cursorIndexOfExtension)) {
              _tmpExtension = null;
            } else {
              _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final Date _tmpUpdatedAt;
            // parseDate receives null when updated_at is NULL; what it returns then is up to the
            // converter.
            _tmpUpdatedAt = converters.parseDate(_tmp);
            final int _tmpSize;
            _tmpSize = _cursor.getInt(_cursorIndexOfSize);
            final String _tmpMime;
            if (_cursor.isNull(_cursorIndexOfMime)) {
              _tmpMime = null;
            } else {
              _tmpMime = _cursor.getString(_cursorIndexOfMime);
            }
            final boolean _tmpNeedDownload;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfNeedDownload);
            // Any non-zero need_download reads as true, so 1 or 2 give true and only 0 gives
            // false.
            _tmpNeedDownload = _tmp_1 != 0;
            // The arguments follow the column order of the math_files insert adapter.
            _result = new MathAsset(_tmpId,_tmpDescription,_tmpExtension,_tmpType,_tmpUrl,_tmpUpdatedAt,_tmpSize,_tmpMime,_tmpNeedDownload);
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

  /**
   * This looks up math_axis by its id column and returns null when no row matches or when id is
   * null.
   */
  @Override
  public Object getAxisById(final String id, final Continuation<? super MathAxis> continuation) {
    final String _sql = "SELECT * FROM math_axis WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MathAxis>() {
      @Override
      public MathAxis call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDomainCode = CursorUtil.getColumnIndexOrThrow(_cursor, "domain_code");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfColorHex = CursorUtil.getColumnIndexOrThrow(_cursor, "color_hex");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final MathAxis _result;
          if (_cursor.moveToFirst()) {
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
            // The constructor takes the seven columns in the order listed by the math_axis insert
            // adapter.
            _result = new MathAxis(_tmpId,_tmpCode,_tmpName,_tmpDomainCode,_tmpDescription,_tmpColorHex,_tmpPosition);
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

  /**
   * This looks up an axis by code. If several axes share a code, the first row SQLite returns is
   * used, since the SQL has no ORDER BY.
   */
  @Override
  public Object getAxisByCode(final String code,
      final Continuation<? super MathAxis> continuation) {
    final String _sql = "SELECT * FROM math_axis WHERE code=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MathAxis>() {
      @Override
      public MathAxis call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDomainCode = CursorUtil.getColumnIndexOrThrow(_cursor, "domain_code");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfColorHex = CursorUtil.getColumnIndexOrThrow(_cursor, "color_hex");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final MathAxis _result;
          if (_cursor.moveToFirst()) {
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
            _result = new MathAxis(_tmpId,_tmpCode,_tmpName,_tmpDomainCode,_tmpDescription,_tmpColorHex,_tmpPosition);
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

  /**
   * This returns the single synced row with the greatest date text, or null when no row has synced
   * = 1. Unsynced rows are never returned.
   */
  @Override
  public Object getLatestSyncedQuiz(final Continuation<? super MathQuizSync> continuation) {
    // date holds the text written by formatDate, so the descending order compares those strings,
    // and limit 1 keeps only the top one.
    final String _sql = "SELECT * from math_quiz_sync where synced = 1 order by date desc limit 1";
    // The query has zero arguments, so nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MathQuizSync>() {
      @Override
      public MathQuizSync call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDomainCode = CursorUtil.getColumnIndexOrThrow(_cursor, "domain_code");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final MathQuizSync _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpDomainCode;
            if (_cursor.isNull(_cursorIndexOfDomainCode)) {
              _tmpDomainCode = null;
            } else {
              _tmpDomainCode = _cursor.getString(_cursorIndexOfDomainCode);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDate);
            }
            final Date _tmpDate;
            _tmpDate = converters.parseDate(_tmp);
            final boolean _tmpSynced;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSynced);
            // Any non-zero synced value reads as true. Because of the WHERE clause, a returned row
            // has synced = 1.
            _tmpSynced = _tmp_1 != 0;
            _result = new MathQuizSync(_tmpId,_tmpDomainCode,_tmpDate,_tmpSynced);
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

  /**
   * This fills the given map in place: each key is a math_axis id that ends up mapped to its
   * MathAxis, or stays null when no row has that id. Maps larger than the bind limit are split
   * into chunks, and each chunk is handled by a recursive call.
   */
  public final void loadAxesInto(final ArrayMap<String, MathAxis> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty map runs no query and returns at once.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Load in batches so one query stays within SQLite's bind parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Room's limit is 999 parameters. With 2100 keys, the loop loads chunks of 999 and 999, and
      // the check after the loop loads the remaining 102.
      ArrayMap<String, MathAxis> _tmpInnerMap = new ArrayMap<String, MathAxis>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // keyAt walks the keys by index. Values in the chunk start as null, so the recursive call
        // only looks at keys.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadAxesInto(_tmpInnerMap);
          // putAll copies the chunk's loaded values back into the caller's map. Keys that were not
          // found are copied with null.
          _map.putAll((java.util.Map<String, MathAxis>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, MathAxis>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // This handles the last, partial chunk. When the key count is an exact multiple of the
      // limit, _tmpIndex is 0 here and nothing more runs.
      if (_tmpIndex > 0) {
        loadAxesInto(_tmpInnerMap);
        _map.putAll((java.util.Map<String, MathAxis>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The explicit column list fixes the order that the indexes 0 to 6 below rely on.
    _stringBuilder.append("SELECT `id`,`code`,`name`,`domain_code`,`description`,`color_hex`,`position` FROM `math_axis` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    // There is one ? per key, so three keys give IN (?,?,?).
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
    // The query runs directly on the calling thread. In this class that is inside the callable of
    // a read or inside loadQuestionsInto.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      // -1 means the result has no id column, and the map is left unchanged.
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
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // Only ids the caller asked for are stored.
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
            // This replaces the null value for this key. A later row with the same id would
            // overwrite it.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * This works like loadAxesInto but for math_questions. It also resolves each question's axis
   * with a nested loadAxesInto call before building the question objects, so one call may run
   * several queries.
   */
  public final void loadQuestionsInto(final ArrayMap<String, MathQuestionWithRelation> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Load in batches so one query stays within SQLite's bind parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, MathQuestionWithRelation> _tmpInnerMap = new ArrayMap<String, MathQuestionWithRelation>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadQuestionsInto(_tmpInnerMap);
          _map.putAll((java.util.Map<String, MathQuestionWithRelation>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, MathQuestionWithRelation>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadQuestionsInto(_tmpInnerMap);
        _map.putAll((java.util.Map<String, MathQuestionWithRelation>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The ten columns match the math_questions insert adapter, and the fixed indexes 0 to 9 below
    // follow this order.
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
    // The copy flag is true because the cursor is walked twice, once for axis keys and once to
    // build questions.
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
      // Axis ids from every row of this batch are gathered first, so a single loadAxesInto call
      // serves the whole batch.
      final ArrayMap<String, MathAxis> _collectionAxis = new ArrayMap<String, MathAxis>();
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfAxisId)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfAxisId);
        }
        if (_tmpKey != null) {
          _collectionAxis.put(_tmpKey, null);
        }
      }
      // The cursor is rewound so the building pass starts from the first row again.
      _cursor.moveToPosition(-1);
      loadAxesInto(_collectionAxis);
      // This pass builds question objects, but only for ids present in the caller's map.
      while (_cursor.moveToNext()) {
        final String _tmpKey_1;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey_1 != null) {
          if (_map.containsKey(_tmpKey_1)) {
            final MathQuestionWithRelation _item_1;
            final MathAxis _tmpAxis;
            if (_cursor.isNull(_cursorIndexOfAxisId)) {
              _tmpAxis = null;
            } else {
              final String _tmpKey_2;
              _tmpKey_2 = _cursor.getString(_cursorIndexOfAxisId);
              _tmpAxis = _collectionAxis.get(_tmpKey_2);
            }
            _item_1 = new MathQuestionWithRelation();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item_1.setId(_tmpId);
            if (_cursor.isNull(_cursorIndexOfAxisId)) {
              _item_1.axisId = null;
            } else {
              _item_1.axisId = _cursor.getString(_cursorIndexOfAxisId);
            }
            if (_cursor.isNull(_cursorIndexOfModelId)) {
              _item_1.modelId = null;
            } else {
              _item_1.modelId = _cursor.getString(_cursorIndexOfModelId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item_1.setTitle(_tmpTitle);
            _item_1.setLevel(_cursor.getInt(_cursorIndexOfLevel));
            final String _tmpBundleId;
            if (_cursor.isNull(_cursorIndexOfBundleId)) {
              _tmpBundleId = null;
            } else {
              _tmpBundleId = _cursor.getString(_cursorIndexOfBundleId);
            }
            _item_1.setBundleId(_tmpBundleId);
            _item_1.setPosition(_cursor.getInt(_cursorIndexOfPosition));
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfRules)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfRules);
            }
            _item_1.setRules(converters.fromJsonMathRules(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTitles)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTitles);
            }
            _item_1.setTitles(converters.fromJsonMathTitles(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfOptions)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfOptions);
            }
            _item_1.setOptions(converters.fromJsonMathOptions(_tmp_2));
            // The axis comes from this batch's axis map, so questions sharing an axisId share one
            // MathAxis object.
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
   * Runs the interface's default clearAll, which decides which tables are emptied, in one
   * transaction.
   */
  @Override
  public Object clearAll(final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(final Continuation<? super Unit> p) {
        // DefaultImpls holds the interface's default method body. Passing MathDaoImpl.this makes
        // any DAO calls in that body run on this instance, inside the transaction that
        // withTransaction opened.
        return MathDao.DefaultImpls.clearAll(MathDaoImpl.this, p);
      }
    }, continuation);
  }

  /**
   * This reports that the database must supply no converter classes for this DAO; the only
   * converter used here is created in the converters field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
