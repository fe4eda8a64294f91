/*
 * Stores and reads digital-activity content for a Room database: bundles, questions with their
 * titles and options, media files, answers, quizzes, plus a kid row and math question and answer
 * rows. Every write runs through CoroutinesRoom.execute and opens its own
 * beginTransaction/endTransaction bracket, so a failure rolls that one call back. Every one-shot
 * read acquires a pooled RoomSQLiteQuery, hands the cursor to a Reader and releases both in
 * read(). Related rows are loaded by further single-row queries: bundle to axis to domain, and
 * question to type, titles, options and their files. Observed bundle lists are Flows that re-run
 * the query whenever a listed table changes.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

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
import br.org.ralretec.edu.data.model.AxisWithRelations;
import br.org.ralretec.edu.data.model.Domain;
import br.org.ralretec.edu.data.model.Kid;
import br.org.ralretec.edu.data.model.MathQuestionKidAnswer;
import br.org.ralretec.edu.data.model.digital_activity.BundleWithRelations;
import br.org.ralretec.edu.data.model.digital_activity.DABundle;
import br.org.ralretec.edu.data.model.digital_activity.DAFile;
import br.org.ralretec.edu.data.model.digital_activity.DAQuestion;
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionAnswer;
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionOption;
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionTitle;
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionType;
import br.org.ralretec.edu.data.model.digital_activity.DAQuestionWithRelations;
import br.org.ralretec.edu.data.model.digital_activity.DAQuiz;
import br.org.ralretec.edu.data.model.math.MathQuestion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of IxbeVikDao over the da_ tables. Reads map cursor columns by name; a
 * bundle comes with its axis and the axis's domain, a question with its type, titles and options,
 * and each title or option with its files.
 */
public final class QuizDaoImpl implements IxbeVikDao {
    /**
     * The database that all adapters, shared statements and queries below are bound to; every
     * transaction in this class is begun and ended on it.
     */
    public final RoomDatabase __db;

    /**
     * Each insertion adapter compiles its INSERT once and binds one entity per row. The adapters
     * are only used through insert(), which wraps a whole list in a single transaction.
     */
    public final EntityInsertionAdapter<DABundle> __insertionAdapterOfDABundle;

    public final EntityInsertionAdapter<DAQuestion> __insertionAdapterOfDAQuestion;

    public final EntityInsertionAdapter<DAQuestionTitle> __insertionAdapterOfDAQuestionTitle;

    public final EntityInsertionAdapter<DAQuestionOption> __insertionAdapterOfDAQuestionOption;

    public final EntityInsertionAdapter<DAFile> __insertionAdapterOfDAFile;

    public final EntityInsertionAdapter<DAQuestionAnswer> __insertionAdapterOfDAQuestionAnswer;

    public final EntityInsertionAdapter<DAQuiz> __insertionAdapterOfDAQuiz;

    /**
     * A SharedSQLiteStatement keeps one compiled statement for reuse. Each caller must acquire()
     * it, bind every placeholder and release() it, which execute() does in its finally block.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateBundle;

    public final SharedSQLiteStatement __preparedStmtOfResetBundle;

    public final SharedSQLiteStatement __preparedStmtOfMarkBundleDownloaded;

    /**
     * Dates are stored as the converter's text and read back through it.
     */
    public final JsonDateConverter __converters = new JsonDateConverter();

    /**
     * Builds every adapter and shared statement up front against the same database. Their SQL
     * strings are fixed, so the placeholder order in each string must match the bind indexes in
     * its bind method or in updateBundle.
     */
    public QuizDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDABundle = new EntityInsertionAdapter<DABundle>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes a row with an existing id overwrite every column listed
                // here, needDownload and stars included, with the values held in the object.
                // Inserting a bundle that came back from the server can therefore reset progress
                // fields that updateBundle would leave alone.
                return "INSERT OR REPLACE INTO `da_bundles` (`id`,`title`,`avatar`,`position`,`url`,`updatedAt`,`needDownload`,`level`,`schoolYear`,`stars`,`enable`,`available`,`duration`,`min_version_code`,`axis_code`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DABundle bundle) {
                // bindString turns a null id or text into SQL NULL instead of failing on a null
                // argument.
                bindString(statement, 1, bundle.getId());
                bindString(statement, 2, bundle.title);
                bindString(statement, 3, bundle.avatar);
                statement.bindLong(4, bundle.position);
                bindString(statement, 5, bundle.url);
                // updatedAt goes through the same converter that readBundle uses to parse it back,
                // so any change to the text format has to round-trip through both.
                bindString(statement, 6, __converters.formatDate(bundle.updatedAt));
                // Booleans are stored as 1 or 0. readBundle treats any non-zero value as true, so
                // a row holding 2 still reads back as enabled.
                statement.bindLong(7, bundle.getNeedDownload() ? 1L : 0L);
                statement.bindLong(8, bundle.level);
                statement.bindLong(9, bundle.schoolYear);
                statement.bindLong(10, bundle.getStars());
                statement.bindLong(11, bundle.getEnable() ? 1L : 0L);
                statement.bindLong(12, bundle.getAvailable() ? 1L : 0L);
                // Duration is bound as a long, and readBundle reads it with getLong so large
                // values are not cut to int.
                statement.bindLong(13, bundle.getDuration());
                statement.bindLong(14, bundle.minVersionCode);
                bindString(statement, 15, bundle.axisCode);
            }
        };
        this.__insertionAdapterOfDAQuestion = new EntityInsertionAdapter<DAQuestion>(__db) {
            @Override
            public String createQuery() {
                // Column order here fixes the meaning of indexes 1 to 8 in bind below: bundle_id
                // is 7 and question_type_id is 8, and the readers look these columns up by the
                // same names.
                return "INSERT OR REPLACE INTO `da_questions` (`id`,`title`,`description`,`rules`,`position`,`school_year`,`bundle_id`,`question_type_id`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DAQuestion question) {
                bindString(statement, 1, question.getId());
                bindString(statement, 2, question.getTitle());
                bindString(statement, 3, question.getDescription());
                bindString(statement, 4, question.getRules());
                statement.bindLong(5, question.getPosition());
                statement.bindLong(6, question.getSchoolYear());
                bindString(statement, 7, question.getBundleId());
                bindString(statement, 8, question.getQuestionTypeId());
            }
        };
        this.__insertionAdapterOfDAQuestionTitle = new EntityInsertionAdapter<DAQuestionTitle>(__db) {
            @Override
            public String createQuery() {
                // A title can point at one file through file_id. findTitles later resolves that id
                // against da_files, so the file row can be inserted before or after the title.
                return "INSERT OR REPLACE INTO `da_question_titles` (`id`,`position`,`description`,`da_question_id`,`file_id`,`da_title_type_id`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DAQuestionTitle title) {
                bindString(statement, 1, title.getId());
                statement.bindLong(2, title.getPosition());
                bindString(statement, 3, title.getDescription());
                bindString(statement, 4, title.getQuestionId());
                bindString(statement, 5, title.getFileId());
                bindString(statement, 6, title.getTypeId());
            }
        };
        this.__insertionAdapterOfDAQuestionOption = new EntityInsertionAdapter<DAQuestionOption>(__db) {
            @Override
            public String createQuery() {
                // An option holds two optional file ids, image_id and sound_id. Either can be
                // null, and findOptions skips the file lookup for a null id.
                return "INSERT OR REPLACE INTO `da_question_options` (`id`,`description`,`isCorrect`,`position`,`da_question_id`,`image_id`,`sound_id`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DAQuestionOption option) {
                bindString(statement, 1, option.getId());
                bindString(statement, 2, option.getDescription());
                statement.bindLong(3, option.isCorrect() ? 1L : 0L);
                statement.bindLong(4, option.getPosition());
                bindString(statement, 5, option.getQuestionId());
                bindString(statement, 6, option.getImageId());
                bindString(statement, 7, option.getSoundId());
            }
        };
        this.__insertionAdapterOfDAFile = new EntityInsertionAdapter<DAFile>(__db) {
            @Override
            public String createQuery() {
                // Files are keyed by id alone, so inserting a file again with the same id replaces
                // its description, path and type.
                return "INSERT OR REPLACE INTO `da_files` (`id`,`description`,`path`,`type`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DAFile file) {
                bindString(statement, 1, file.getId());
                bindString(statement, 2, file.getDescription());
                bindString(statement, 3, file.getPath());
                bindString(statement, 4, file.getType());
            }
        };
        this.__insertionAdapterOfDAQuestionAnswer = new EntityInsertionAdapter<DAQuestionAnswer>(__db) {
            @Override
            public String createQuery() {
                // The answer date is stored as converter text. countAnswersOn matches days against
                // the start of this text, so the format must begin with the day part for that
                // count to work.
                return "INSERT OR REPLACE INTO `da_quiz_answers` (`id`,`kid_id`,`bundle_id`,`da_question_id`,`option_id`,`isCorrect`,`date`,`school_year`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DAQuestionAnswer answer) {
                bindString(statement, 1, answer.getId());
                bindString(statement, 2, answer.getKidId());
                bindString(statement, 3, answer.getBundleId());
                bindString(statement, 4, answer.questionId);
                bindString(statement, 5, answer.optionSelectedId);
                statement.bindLong(6, answer.isCorrect ? 1L : 0L);
                // The date is formatted by the shared converter, and getAnswers parses it back
                // with parseDate.
                bindString(statement, 7, __converters.formatDate(answer.date));
                statement.bindLong(8, answer.schoolYear);
            }
        };
        this.__insertionAdapterOfDAQuiz = new EntityInsertionAdapter<DAQuiz>(__db) {
            @Override
            public String createQuery() {
                // created_at is stored as converter text, and getQuizzes reads it back through
                // parseDate.
                return "INSERT OR REPLACE INTO `da_quiz` (`id`,`kid_id`,`created_at`,`school_year`,`duration`,`stars`,`bundle_id`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DAQuiz quiz) {
                bindString(statement, 1, quiz.getId());
                bindString(statement, 2, quiz.getKidId());
                bindString(statement, 3, __converters.formatDate(quiz.createdAt));
                statement.bindLong(4, quiz.schoolYear);
                statement.bindLong(5, quiz.duration);
                statement.bindLong(6, quiz.stars);
                bindString(statement, 7, quiz.getBundleId());
            }
        };
        // Updates only the server-owned fields of a bundle. needDownload, stars, available,
        // duration and schoolYear are not touched, so a kid's progress and the download flag
        // survive a content update, unlike a replace through insertBundle.
        this.__preparedStmtOfUpdateBundle = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE da_bundles SET axis_code = ?, updatedAt = ?, position = ?, level = ?, title = ?, avatar = ?, url = ?, enable = ?, min_version_code = ? WHERE id = ?";
            }
        };
        this.__preparedStmtOfResetBundle = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Sets needDownload to 1 so the bundle is flagged for download again; the rest of
                // the row is kept.
                return "UPDATE da_bundles SET needDownload = 1 WHERE id = ?";
            }
        };
        this.__preparedStmtOfMarkBundleDownloaded = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Clears the download flag after a download; a bundle id with no row changes
                // nothing and raises no error.
                return "UPDATE da_bundles SET needDownload = 0 WHERE id = ?";
            }
        };
    }

    /**
     * Returns an empty list, so no converter instances have to be handed to the database builder:
     * conversions in this class call __converters directly.
     */
    public static List<Class<?>> getRequiredTypeConverters() {
        return Collections.emptyList();
    }

    // region Writes

    @Override
    public Object insertBundle(final DABundle bundle, final Continuation<? super Unit> continuation) {
        // A single bundle is wrapped in a one-element list so it takes the same transactional path
        // as the bulk insert.
        return insert(__insertionAdapterOfDABundle, Collections.singletonList(bundle), continuation);
    }

    @Override
    public Object insertBundles(final List<DABundle> bundles, final Continuation<? super Unit> continuation) {
        return insert(__insertionAdapterOfDABundle, bundles, continuation);
    }

    @Override
    public Object insertQuestions(final List<DAQuestion> questions, final Continuation<? super Unit> continuation) {
        return insert(__insertionAdapterOfDAQuestion, questions, continuation);
    }

    @Override
    public Object insertQuestionTitles(final List<DAQuestionTitle> titles, final Continuation<? super Unit> continuation) {
        return insert(__insertionAdapterOfDAQuestionTitle, titles, continuation);
    }

    @Override
    public Object insertQuestionOptions(final List<DAQuestionOption> options, final Continuation<? super Unit> continuation) {
        return insert(__insertionAdapterOfDAQuestionOption, options, continuation);
    }

    @Override
    public Object insertFiles(final List<DAFile> files, final Continuation<? super Unit> continuation) {
        return insert(__insertionAdapterOfDAFile, files, continuation);
    }

    @Override
    public Object insertAnswer(final DAQuestionAnswer answer, final Continuation<? super Unit> continuation) {
        return insert(__insertionAdapterOfDAQuestionAnswer, Collections.singletonList(answer), continuation);
    }

    @Override
    public Object insertQuiz(final DAQuiz quiz, final Continuation<? super Unit> continuation) {
        return insert(__insertionAdapterOfDAQuiz, Collections.singletonList(quiz), continuation);
    }

    /**
     * The whole list goes through one beginTransaction()/endTransaction() bracket, so a failing row
     * leaves none of the list stored.
     */
    private <T> Object insert(final EntityInsertionAdapter<T> adapter, final List<T> entities,
            final Continuation<? super Unit> continuation) {
        // Passing true asks Room to run the callable on its transaction executor. The explicit
        // transaction inside is what makes the rows commit or roll back together.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // The adapter binds and executes one row per entity in list order. An
                    // exception skips setTransactionSuccessful, so endTransaction rolls back every
                    // row already written by this call. An empty list commits an empty
                    // transaction.
                    adapter.insert(entities);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Binds all ten placeholders of the shared UPDATE and runs it through execute, which also
     * releases the statement.
     */
    @Override
    public Object updateBundle(final String id, final String axis, final Date updatedAt, final int position,
            final int level, final String title, final String avatar, final String url, final boolean enable,
            final int minAppVersion, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The acquired statement is shared. It is released by execute in its finally
                // block, so it must not be touched after execute returns.
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBundle.acquire();
                // Placeholders follow the SET order in the SQL: axis_code 1, updatedAt 2, position
                // 3, level 4, title 5, avatar 6, url 7, enable 8, min_version_code 9, and the
                // WHERE id last at 10.
                bindString(_stmt, 1, axis);
                bindString(_stmt, 2, __converters.formatDate(updatedAt));
                _stmt.bindLong(3, position);
                _stmt.bindLong(4, level);
                bindString(_stmt, 5, title);
                bindString(_stmt, 6, avatar);
                bindString(_stmt, 7, url);
                _stmt.bindLong(8, enable ? 1L : 0L);
                _stmt.bindLong(9, minAppVersion);
                bindString(_stmt, 10, id);
                // An id with no matching row updates zero rows without error; the row count is not
                // returned to the caller.
                return execute(__preparedStmtOfUpdateBundle, _stmt);
            }
        }, continuation);
    }

    @Override
    public Object resetBundle(final String bundleId, final Continuation<? super Unit> continuation) {
        // Resetting is the same single-key update as marking downloaded; only the statement
        // differs (needDownload = 1 versus 0).
        return updateOne(__preparedStmtOfResetBundle, bundleId, continuation);
    }

    @Override
    public Object markBundleDownloaded(final String bundleId, final Continuation<? super Unit> continuation) {
        return updateOne(__preparedStmtOfMarkBundleDownloaded, bundleId, continuation);
    }

    /**
     * Runs a shared statement whose only placeholder is the key at index 1, so it fits just the
     * two needDownload statements.
     */
    private Object updateOne(final SharedSQLiteStatement statement, final String key,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = statement.acquire();
                bindString(_stmt, 1, key);
                return execute(statement, _stmt);
            }
        }, continuation);
    }

    /**
     * Runs a bound statement in its own transaction and hands it back to its SharedSQLiteStatement
     * whether or not it throws.
     */
    private Unit execute(final SharedSQLiteStatement statement, final SupportSQLiteStatement _stmt) {
        __db.beginTransaction();
        try {
            // The affected-row count returned here is dropped, so callers cannot tell a missing id
            // from a successful update.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            __db.endTransaction();
            // Release comes after endTransaction inside finally, so the shared statement is handed
            // back even when the update throws.
            statement.release(_stmt);
        }
    }

    @Override
    public Object clearAnswers(final Continuation<? super Unit> continuation) {
        // Removes every answer row for every kid; there is no filter.
        return delete("DELETE FROM da_quiz_answers", continuation);
    }

    @Override
    public Object clearQuestionOptions(final Continuation<? super Unit> continuation) {
        return delete("DELETE FROM da_question_options", continuation);
    }

    @Override
    public Object clearQuestionTitles(final Continuation<? super Unit> continuation) {
        return delete("DELETE FROM da_question_titles", continuation);
    }

    @Override
    public Object clearQuestions(final Continuation<? super Unit> continuation) {
        return delete("DELETE FROM da_questions", continuation);
    }

    @Override
    public Object clearFiles(final Continuation<? super Unit> continuation) {
        return delete("DELETE FROM da_files", continuation);
    }

    @Override
    public Object clearQuizzes(final Continuation<? super Unit> continuation) {
        return delete("DELETE FROM da_quiz", continuation);
    }

    @Override
    public Object clearBundles(final Continuation<? super Unit> continuation) {
        // Deletes every bundle without touching questions, titles or options, so those rows stay
        // unless their own clear methods are called too.
        return delete("DELETE FROM da_bundles", continuation);
    }

    /**
     * Unlike the shared statements, each delete compiles a fresh statement from the given SQL and
     * closes it in the finally block after the transaction ends.
     */
    private Object delete(final String sql, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __db.compileStatement(sql);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    _stmt.close();
                }
            }
        }, continuation);
    }

    /**
     * Runs the interface's default insertBundleData body inside Room's suspending withTransaction.
     * Calls that body makes through this DAO join that one transaction and commit or roll back
     * together.
     */
    @Override
    public Object insertBundleData(final DABundle bundle, final String uri,
            final Continuation<? super Unit> continuation) {
        return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(final Continuation<? super Unit> p) {
                // The static DefaultImpls method takes the DAO as its first argument, so
                // QuizDaoImpl.this is passed so the default body calls back into this instance.
                return IxbeVikDao.DefaultImpls.insertBundleData(QuizDaoImpl.this, bundle, uri, p);
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> continuation) {
        // Same pattern as insertBundleData: the interface's default deleteAll body runs inside one
        // withTransaction block, so its calls through this DAO succeed or fail together.
        return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(final Continuation<? super Unit> p) {
                return IxbeVikDao.DefaultImpls.deleteAll(QuizDaoImpl.this, p);
            }
        }, continuation);
    }

    // endregion

    // region Bundles

    @Override
    public Object getBundleById(final String id, final Continuation<? super DABundle> continuation) {
        // query() acquires a one-argument statement and binds the id. read() releases it after the
        // cursor is mapped.
        final RoomSQLiteQuery _statement = query("SELECT * FROM da_bundles WHERE id = ?", id);
        return read(_statement, false, new Reader<DABundle>() {
            @Override
            public DABundle read(Cursor _cursor) {
                // Only the first row is mapped; an empty cursor gives null.
                return _cursor.moveToFirst() ? readBundle(_cursor) : null;
            }
        }, continuation);
    }

    @Override
    public Object getBundleWithRelations(final String bundleId,
            final Continuation<? super BundleWithRelations> continuation) {
        final RoomSQLiteQuery _statement = query("SELECT * FROM da_bundles WHERE id = ?", bundleId);
        // A transaction is used because readBundlesWithRelations issues an axis and a domain query
        // per bundle, and these must see the same data as the bundle row.
        return read(_statement, true, new Reader<BundleWithRelations>() {
            @Override
            public BundleWithRelations read(Cursor _cursor) {
                final List<BundleWithRelations> _list = readBundlesWithRelations(_cursor);
                // The helper maps every row, but only the first is returned; null when the id
                // matches nothing.
                return _list.isEmpty() ? null : _list.get(0);
            }
        }, continuation);
    }

    @Override
    public Object getBundlesWithRelations(final String domainCode,
            final Continuation<? super List<BundleWithRelations>> continuation) {
        // The inner join drops bundles whose axis_code has no axis row. Rows sort by axis order,
        // then level, then position, so a bundle on an axis with order 1 at level 3 comes before
        // one on an axis with order 2 at level 1.
        final RoomSQLiteQuery _statement = query("SELECT b.* FROM da_bundles b INNER JOIN axis a ON a.code = b.axis_code WHERE a.domain_code = ? ORDER BY a.`order`, b.level, b.position", domainCode);
        return read(_statement, true, bundlesReader(), continuation);
    }

    @Override
    public Object getBundlesByAxes(final List<String> axisCodes,
            final Continuation<? super List<BundleWithRelations>> continuation) {
        // The IN list is built with one placeholder per code. For three codes the SQL ends with IN
        // (?,?,?) and the statement is acquired with 3 arguments.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT b.* FROM da_bundles b INNER JOIN axis a ON a.code = b.axis_code WHERE b.axis_code IN (");
        StringUtil.appendPlaceholders(_stringBuilder, axisCodes.size());
        _stringBuilder.append(") ORDER BY a.`order`, b.level, b.position");
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), axisCodes.size());
        int _argIndex = 1;
        // Codes are bound from index 1 in list order, matching the placeholders appended above.
        for (String _item : axisCodes) {
            bindString(_statement, _argIndex, _item);
            _argIndex++;
        }
        return read(_statement, true, bundlesReader(), continuation);
    }

    @Override
    public Flow<List<BundleWithRelations>> observeBundles(final String kidId) {
        // The subquery takes the kid's school year. If no kid has this id the subquery yields
        // NULL, the equality is never true, and the flow emits an empty list.
        final RoomSQLiteQuery _statement = query("SELECT b.* FROM da_bundles b INNER JOIN axis a ON a.code = b.axis_code WHERE b.schoolYear = (SELECT school_year FROM kids WHERE id = ?) ORDER BY a.`order`, b.level, b.position", kidId);
        // These table names decide which changes make the flow re-run. kids is listed because the
        // school year comes from it, and axis and domains because each emission reads them for
        // relations.
        return observe(_statement, new String[]{"da_bundles", "axis", "domains", "kids"});
    }

    @Override
    public Flow<List<BundleWithRelations>> observeAllBundles() {
        // The query takes no arguments, so the statement is acquired with 0 bind slots.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT b.* FROM da_bundles b INNER JOIN axis a ON a.code = b.axis_code ORDER BY a.`order`, b.level, b.position", 0);
        return observe(_statement, new String[]{"da_bundles", "axis", "domains"});
    }

    /**
     * The flow runs the query again inside a transaction each time one of the tables changes. The
     * statement is released when the flow's collector goes away.
     */
    private Flow<List<BundleWithRelations>> observe(final RoomSQLiteQuery _statement, final String[] tables) {
        // The callable runs again for every emission. The statement is not released here, because
        // the same bound statement is reused on each re-run.
        return CoroutinesRoom.createFlow(__db, true, tables, new Callable<List<BundleWithRelations>>() {
            @Override
            public List<BundleWithRelations> call() throws Exception {
                __db.beginTransaction();
                try {
                    // The cursor is closed after each run, while the statement stays bound for the
                    // next invalidation.
                    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                    try {
                        final List<BundleWithRelations> _result = readBundlesWithRelations(_cursor);
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            @Override
            protected void finalize() {
                // Release is tied to the callable's finalization, so the pooled statement returns
                // only after the flow's callable becomes unreachable.
                _statement.release();
            }
        });
    }

    @Override
    public Object findBundleByPosition(final String axisCode, final int level, final int position,
            final Continuation<? super DABundle> continuation) {
        // All three filters are bound by index: axis code 1, level 2, position 3. LIMIT 1 makes a
        // duplicate position yield only one row.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM da_bundles WHERE axis_code = ? AND level = ? AND position = ? LIMIT 1", 3);
        bindString(_statement, 1, axisCode);
        _statement.bindLong(2, level);
        _statement.bindLong(3, position);
        return read(_statement, false, new Reader<DABundle>() {
            @Override
            public DABundle read(Cursor _cursor) {
                return _cursor.moveToFirst() ? readBundle(_cursor) : null;
            }
        }, continuation);
    }

    @Override
    public Object getBundleDomain(final String bundleId, final Continuation<? super String> continuation) {
        final RoomSQLiteQuery _statement = query("SELECT a.domain_code FROM da_bundles b INNER JOIN axis a ON a.code = b.axis_code WHERE b.id = ?", bundleId);
        return read(_statement, false, new Reader<String>() {
            @Override
            public String read(Cursor _cursor) {
                // Returns null both when the bundle id matches nothing and when the matching axis
                // has a NULL domain_code.
                return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getString(0) : null;
            }
        }, continuation);
    }

    /**
     * Each call builds a new stateless reader that maps every row to a bundle with its relations.
     */
    private Reader<List<BundleWithRelations>> bundlesReader() {
        return new Reader<List<BundleWithRelations>>() {
            @Override
            public List<BundleWithRelations> read(Cursor _cursor) {
                return readBundlesWithRelations(_cursor);
            }
        };
    }

    private List<BundleWithRelations> readBundlesWithRelations(final Cursor _cursor) {
        // getCount is used only as the initial capacity. moveToNext starts from before the first
        // row, so every row is visited.
        final List<BundleWithRelations> _result = new ArrayList<BundleWithRelations>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            final BundleWithRelations _item = new BundleWithRelations();
            _item.setBundle(readBundle(_cursor));
            _result.add(_item);
        }
        // Axes are loaded in a second pass, after every bundle row has been read. Each bundle
        // costs up to two more queries, axis and domain, with no cache: ten bundles on one axis
        // run that axis query ten times.
        for (BundleWithRelations _item : _result) {
            _item.setAxis(findAxis(_item.getBundle().axisCode));
        }
        return _result;
    }

    /**
     * Columns are found by name through getColumnIndexOrThrow, so it works for SELECT * and SELECT
     * b.* alike. A renamed or missing column throws instead of reading the wrong index.
     */
    private DABundle readBundle(final Cursor _cursor) {
        final DABundle _bundle = new DABundle();
        _bundle.setId(getString(_cursor, "id"));
        _bundle.title = getString(_cursor, "title");
        _bundle.avatar = getString(_cursor, "avatar");
        _bundle.position = getInt(_cursor, "position");
        _bundle.url = getString(_cursor, "url");
        _bundle.updatedAt = __converters.parseDate(getString(_cursor, "updatedAt"));
        _bundle.setNeedDownload(getInt(_cursor, "needDownload") != 0);
        _bundle.level = getInt(_cursor, "level");
        _bundle.schoolYear = getInt(_cursor, "schoolYear");
        _bundle.setStars(getInt(_cursor, "stars"));
        _bundle.setEnable(getInt(_cursor, "enable") != 0);
        _bundle.setAvailable(getInt(_cursor, "available") != 0);
        // duration is the one bundle field read as long, matching bindLong in the insert adapter.
        _bundle.setDuration(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "duration")));
        _bundle.minVersionCode = getInt(_cursor, "min_version_code");
        _bundle.axisCode = getString(_cursor, "axis_code");
        return _bundle;
    }

    /**
     * The axis with its domain, or null when the code is not in the axis table.
     */
    private AxisWithRelations findAxis(final String code) {
        // The axis cursor and statement are closed in the finally block, so the early null return
        // below still releases them.
        final RoomSQLiteQuery _statement = query("SELECT * FROM axis WHERE code = ?", code);
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final AxisWithRelations _result;
        try {
            // An axis_code with no axis row gives null, and the bundle's axis stays null.
            if (!_cursor.moveToFirst()) {
                return null;
            }
            final Axis _axis = new Axis();
            _axis.setCode(getString(_cursor, "code"));
            _axis.setDescription(getString(_cursor, "description"));
            _axis.setInfo(getString(_cursor, "info"));
            _axis.setColorHex(getString(_cursor, "colorHex"));
            _axis.setOrder(getInt(_cursor, "order"));
            _axis.setDomainCode(getString(_cursor, "domain_code"));
            _result = new AxisWithRelations();
            _result.setAxis(_axis);
        } finally {
            _cursor.close();
            _statement.release();
        }
        // The domain is looked up only after the axis cursor is closed. When no domain row
        // matches, the domain is left unset while the axis is still returned.
        final RoomSQLiteQuery _domainStatement = query("SELECT * FROM domains WHERE code = ?", _result.getAxis().getDomainCode());
        final Cursor _domainCursor = DBUtil.query(__db, _domainStatement, false, null);
        try {
            if (_domainCursor.moveToFirst()) {
                _result.setDomain(new Domain(getString(_domainCursor, "code"), getString(_domainCursor, "description")));
            }
        } finally {
            _domainCursor.close();
            _domainStatement.release();
        }
        return _result;
    }

    // endregion

    // region Questions

    @Override
    public Object getBundleQuestionIds(final String bundleId, final Continuation<? super List<String>> continuation) {
        // Ids come back ordered by position, so list index follows question order within the
        // bundle.
        final RoomSQLiteQuery _statement = query("SELECT id FROM da_questions WHERE bundle_id = ? ORDER BY position", bundleId);
        return read(_statement, false, new Reader<List<String>>() {
            @Override
            public List<String> read(Cursor _cursor) {
                final List<String> _result = new ArrayList<String>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    // Column 0 is id, the only selected column.
                    _result.add(_cursor.getString(0));
                }
                return _result;
            }
        }, continuation);
    }

    @Override
    public Object getQuestionById(final String id, final Continuation<? super DAQuestionWithRelations> continuation) {
        final RoomSQLiteQuery _statement = query("SELECT * FROM da_questions WHERE id = ?", id);
        // Runs in a transaction because questionReader issues several nested queries for type,
        // titles, options and files.
        return read(_statement, true, questionReader(), continuation);
    }

    @Override
    public Object getQuestionByPosition(final int position, final String bundleId,
            final Continuation<? super DAQuestionWithRelations> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM da_questions WHERE bundle_id = ? AND position = ? LIMIT 1", 2);
        bindString(_statement, 1, bundleId);
        _statement.bindLong(2, position);
        // Position and bundle together pick the question; LIMIT 1 keeps one row if positions
        // repeat.
        return read(_statement, true, questionReader(), continuation);
    }

    /**
     * Builds the question from the first row, then attaches its relations. An empty cursor gives
     * null, with no relation queries run.
     */
    private Reader<DAQuestionWithRelations> questionReader() {
        return new Reader<DAQuestionWithRelations>() {
            @Override
            public DAQuestionWithRelations read(Cursor _cursor) {
                if (!_cursor.moveToFirst()) {
                    return null;
                }
                final DAQuestion _question = new DAQuestion();
                _question.setId(getString(_cursor, "id"));
                _question.setTitle(getString(_cursor, "title"));
                _question.setDescription(getString(_cursor, "description"));
                _question.setRules(getString(_cursor, "rules"));
                _question.setPosition(getInt(_cursor, "position"));
                _question.setSchoolYear(getInt(_cursor, "school_year"));
                _question.setBundleId(getString(_cursor, "bundle_id"));
                _question.setQuestionTypeId(getString(_cursor, "question_type_id"));
                final DAQuestionWithRelations _result = new DAQuestionWithRelations();
                _result.setQuestion(_question);
                // Relations are loaded one query at a time: one for the type, one for the titles
                // plus one per title file, and one for the options plus up to two per option for
                // image and sound.
                _result.setQuestionType(findQuestionType(_question.getQuestionTypeId()));
                _result.setQuestionTitles(findTitles(_question.getId()));
                _result.setQuestionOptions(findOptions(_question.getId()));
                return _result;
            }
        };
    }

    /**
     * Looks the type up by code; an unknown code leaves the question type null.
     */
    private DAQuestionType findQuestionType(final String code) {
        final RoomSQLiteQuery _statement = query("SELECT * FROM da_question_types WHERE code = ?", code);
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? new DAQuestionType(getString(_cursor, "code"), getString(_cursor, "description")) : null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Titles come back ordered by position. Their files are resolved only after the title cursor
     * is closed and the statement released.
     */
    private List<DAQuestionTitle> findTitles(final String questionId) {
        final RoomSQLiteQuery _statement = query("SELECT * FROM da_question_titles WHERE da_question_id = ? ORDER BY position", questionId);
        final List<DAQuestionTitle> _result = new ArrayList<DAQuestionTitle>();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            while (_cursor.moveToNext()) {
                final DAQuestionTitle _title = new DAQuestionTitle();
                _title.setId(getString(_cursor, "id"));
                _title.setPosition(getInt(_cursor, "position"));
                _title.setDescription(getString(_cursor, "description"));
                _title.setQuestionId(getString(_cursor, "da_question_id"));
                _title.setFileId(getString(_cursor, "file_id"));
                _title.setTypeId(getString(_cursor, "da_title_type_id"));
                _result.add(_title);
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
        for (DAQuestionTitle _title : _result) {
            // A null file id returns null from findFile without running a query.
            _title.setFile(findFile(_title.getFileId()));
        }
        return _result;
    }

    /**
     * Options are ordered by position, and isCorrect is read as any non-zero value meaning true.
     */
    private List<DAQuestionOption> findOptions(final String questionId) {
        final RoomSQLiteQuery _statement = query("SELECT * FROM da_question_options WHERE da_question_id = ? ORDER BY position", questionId);
        final List<DAQuestionOption> _result = new ArrayList<DAQuestionOption>();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            while (_cursor.moveToNext()) {
                final DAQuestionOption _option = new DAQuestionOption();
                _option.setId(getString(_cursor, "id"));
                _option.setDescription(getString(_cursor, "description"));
                _option.setCorrect(getInt(_cursor, "isCorrect") != 0);
                _option.setPosition(getInt(_cursor, "position"));
                _option.setQuestionId(getString(_cursor, "da_question_id"));
                _option.setImageId(getString(_cursor, "image_id"));
                _option.setSoundId(getString(_cursor, "sound_id"));
                _result.add(_option);
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
        for (DAQuestionOption _option : _result) {
            // Image and sound are separate lookups, so an option with both ids costs two extra
            // queries.
            _option.setImage(findFile(_option.getImageId()));
            _option.setSound(findFile(_option.getSoundId()));
        }
        return _result;
    }

    private DAFile findFile(final String id) {
        // Skips the query for a null id, because binding NULL to id = ? would never match anyway.
        if (id == null) {
            return null;
        }
        final RoomSQLiteQuery _statement = query("SELECT * FROM da_files WHERE id = ?", id);
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? new DAFile(getString(_cursor, "id"), getString(_cursor, "description"), getString(_cursor, "path"), getString(_cursor, "type")) : null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // endregion

    // region Answers, quizzes and the kid

    @Override
    public Object getAnswers(final String kidId, final String bundleId,
            final Continuation<? super List<DAQuestionAnswer>> continuation) {
        // Both kid and bundle are bound, so the answers are limited to one kid in one bundle.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM da_quiz_answers WHERE kid_id = ? AND bundle_id = ?", 2);
        bindString(_statement, 1, kidId);
        bindString(_statement, 2, bundleId);
        return read(_statement, false, new Reader<List<DAQuestionAnswer>>() {
            @Override
            public List<DAQuestionAnswer> read(Cursor _cursor) {
                final List<DAQuestionAnswer> _result = new ArrayList<DAQuestionAnswer>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final DAQuestionAnswer _answer = new DAQuestionAnswer();
                    _answer.setId(getString(_cursor, "id"));
                    _answer.setKidId(getString(_cursor, "kid_id"));
                    _answer.setBundleId(getString(_cursor, "bundle_id"));
                    _answer.questionId = getString(_cursor, "da_question_id");
                    _answer.optionSelectedId = getString(_cursor, "option_id");
                    _answer.isCorrect = getInt(_cursor, "isCorrect") != 0;
                    // The date text is parsed back with the same converter that formatted it on
                    // insert.
                    _answer.date = __converters.parseDate(getString(_cursor, "date"));
                    _answer.schoolYear = getInt(_cursor, "school_year");
                    _result.add(_answer);
                }
                return _result;
            }
        }, continuation);
    }

    @Override
    public Object getAnswerCount(final String kidId, final String bundleId, final Continuation<? super Integer> continuation) {
        // COUNT(*) always returns one row, so countReader yields the count, and 0 when no answers
        // match.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM da_quiz_answers WHERE kid_id = ? AND bundle_id = ?", 2);
        bindString(_statement, 1, kidId);
        bindString(_statement, 2, bundleId);
        return read(_statement, false, countReader(), continuation);
    }

    @Override
    public Object countAnswersOn(final String kidId, final String day, final Continuation<? super Integer> continuation) {
        // Counts distinct bundles, not answers: a kid who answered five questions in two bundles
        // on the given day gives 2. The day matches the start of the stored date text through LIKE
        // with a trailing %.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(DISTINCT bundle_id) FROM da_quiz_answers WHERE kid_id = ? AND date LIKE ? || '%'", 2);
        bindString(_statement, 1, kidId);
        bindString(_statement, 2, day);
        return read(_statement, false, countReader(), continuation);
    }

    @Override
    public Object getQuizzes(final String kidId, final Continuation<? super List<DAQuiz>> continuation) {
        // Every quiz for the kid is returned, in no set order, since the query has no ORDER BY.
        final RoomSQLiteQuery _statement = query("SELECT * FROM da_quiz WHERE kid_id = ?", kidId);
        return read(_statement, false, new Reader<List<DAQuiz>>() {
            @Override
            public List<DAQuiz> read(Cursor _cursor) {
                final List<DAQuiz> _result = new ArrayList<DAQuiz>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final DAQuiz _quiz = new DAQuiz();
                    _quiz.setId(getString(_cursor, "id"));
                    _quiz.setKidId(getString(_cursor, "kid_id"));
                    _quiz.createdAt = __converters.parseDate(getString(_cursor, "created_at"));
                    _quiz.schoolYear = getInt(_cursor, "school_year");
                    // Quiz duration is read as long, matching bindLong in the quiz adapter.
                    _quiz.duration = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "duration"));
                    _quiz.stars = getInt(_cursor, "stars");
                    _quiz.setBundleId(getString(_cursor, "bundle_id"));
                    _result.add(_quiz);
                }
                return _result;
            }
        }, continuation);
    }

    @Override
    public Object countQuizzes(final String kidId, final Continuation<? super Integer> continuation) {
        // Counts all quizzes for the kid across every bundle.
        final RoomSQLiteQuery _statement = query("SELECT COUNT(*) FROM da_quiz WHERE kid_id = ?", kidId);
        return read(_statement, false, countReader(), continuation);
    }

    @Override
    public Object getKid(final String id, final Continuation<? super Kid> continuation) {
        // The kid is read directly from the kids table, which has no insert adapter here.
        final RoomSQLiteQuery _statement = query("SELECT * FROM kids WHERE id = ?", id);
        return read(_statement, false, new Reader<Kid>() {
            @Override
            public Kid read(Cursor _cursor) {
                if (!_cursor.moveToFirst()) {
                    return null;
                }
                // awards is stored as JSON text and turned into a list through the converter;
                // aptitude_test and aptitude_result are read as 0/1 flags.
                final String _awards = getString(_cursor, "awards");
                return new Kid(getString(_cursor, "id"), getString(_cursor, "user_id"),
                        __converters.parseDate(getString(_cursor, "created_at")), getString(_cursor, "name"),
                        getString(_cursor, "avatar"), getInt(_cursor, "school_year"),
                        getInt(_cursor, "aptitude_test") != 0, getInt(_cursor, "aptitude_result") != 0,
                        __converters.fromJsonStrings(_awards));
            }
        }, continuation);
    }

    // endregion

    // region Math activities

    @Override
    public Object getMathAxes(final String bundleId, final Continuation<? super List<String>> continuation) {
        // DISTINCT with IS NOT NULL gives each axis id once and leaves out questions without an
        // axis.
        final RoomSQLiteQuery _statement = query("SELECT DISTINCT axisId FROM math_questions WHERE bundle_id = ? AND axisId IS NOT NULL", bundleId);
        return read(_statement, false, new Reader<List<String>>() {
            @Override
            public List<String> read(Cursor _cursor) {
                final List<String> _result = new ArrayList<String>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    _result.add(_cursor.getString(0));
                }
                return _result;
            }
        }, continuation);
    }

    @Override
    public Object getMathQuestionByPosition(final int position, final String bundleId,
            final Continuation<? super MathQuestion> continuation) {
        // Same lookup as getQuestionByPosition but against math_questions, with no relation
        // queries, so no transaction is used.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM math_questions WHERE bundle_id = ? AND position = ? LIMIT 1", 2);
        bindString(_statement, 1, bundleId);
        _statement.bindLong(2, position);
        return read(_statement, false, new Reader<MathQuestion>() {
            @Override
            public MathQuestion read(Cursor _cursor) {
                if (!_cursor.moveToFirst()) {
                    return null;
                }
                // rules, titles and options are JSON text columns, each decoded by its own
                // converter method into the math model.
                return new MathQuestion(getString(_cursor, "id"), getString(_cursor, "axisId"),
                        getString(_cursor, "modelId"), getString(_cursor, "title"), getInt(_cursor, "level"),
                        getString(_cursor, "bundle_id"), getInt(_cursor, "position"),
                        __converters.fromJsonMathRules(getString(_cursor, "rules")),
                        __converters.fromJsonMathTitles(getString(_cursor, "titles")),
                        __converters.fromJsonMathOptions(getString(_cursor, "options")));
            }
        }, continuation);
    }

    @Override
    public Object getMathAnswers(final String kidId, final String bundleId,
            final Continuation<? super List<? extends MathQuestionKidAnswer>> continuation) {
        // Reads the math answer history for one kid in one bundle, in no set order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM math_quiz_answer_histories WHERE kid_id = ? AND bundle_id = ?", 2);
        bindString(_statement, 1, kidId);
        bindString(_statement, 2, bundleId);
        return read(_statement, false, new Reader<List<MathQuestionKidAnswer>>() {
            @Override
            public List<MathQuestionKidAnswer> read(Cursor _cursor) {
                final List<MathQuestionKidAnswer> _result = new ArrayList<MathQuestionKidAnswer>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final MathQuestionKidAnswer _answer = new MathQuestionKidAnswer();
                    _answer.setId(getString(_cursor, "id"));
                    _answer.setKidId(getString(_cursor, "kid_id"));
                    _answer.setQuizId(getString(_cursor, "quiz_id"));
                    _answer.setBundleId(getString(_cursor, "bundle_id"));
                    _answer.questionId = getString(_cursor, "question_id");
                    // option_id is a nullable integer column here, unlike the text option ids of
                    // digital-activity answers, so NULL is checked before getInt.
                    final int _indexOfOptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "option_id");
                    _answer.optionSelectedId = _cursor.isNull(_indexOfOptionId) ? null : _cursor.getInt(_indexOfOptionId);
                    // The column is named iscorrect here, and any non-zero value reads as true.
                    _answer.iscorrect = getInt(_cursor, "iscorrect") != 0;
                    _answer.date = __converters.parseDate(getString(_cursor, "date"));
                    _answer.schoolYear = getInt(_cursor, "school_year");
                    _answer.setAxisId(getString(_cursor, "axisId"));
                    _result.add(_answer);
                }
                return _result;
            }
        }, continuation);
    }

    @Override
    public Object countMathAnswers(final String kidId, final String bundleId, final Continuation<? super Integer> continuation) {
        // Same count as getAnswerCount, but against the math answer history table.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM math_quiz_answer_histories WHERE kid_id = ? AND bundle_id = ?", 2);
        bindString(_statement, 1, kidId);
        bindString(_statement, 2, bundleId);
        return read(_statement, false, countReader(), continuation);
    }

    // endregion

    // region Query plumbing

    /**
     * Maps an open cursor to a result.
     */
    private interface Reader<T> {
        /**
         * The cursor arrives positioned before the first row. The Reader must not close it,
         * because read() closes it and releases the statement.
         */
        T read(Cursor _cursor);
    }

    /**
     * Runs the query off the main thread and maps its cursor. With inTransaction the read and the
     * reads of related rows run in one transaction, so they see the same data.
     */
    private <T> Object read(final RoomSQLiteQuery _statement, final boolean inTransaction, final Reader<T> reader,
            final Continuation<? super T> continuation) {
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, inTransaction, _cancellationSignal, new Callable<T>() {
            @Override
            public T call() throws Exception {
                // The transaction begins before the query, so the outer read and any nested
                // relation queries inside the Reader share it.
                if (inTransaction) {
                    __db.beginTransaction();
                }
                try {
                    final T _result;
                    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                    try {
                        _result = reader.read(_cursor);
                    } finally {
                        _cursor.close();
                        // Cursor and statement are released even when the Reader throws, before
                        // the transaction is ended in the outer finally block.
                        _statement.release();
                    }
                    // Success is marked only after mapping finishes; a Reader exception leaves it
                    // unmarked, and the transaction is rolled back.
                    if (inTransaction) {
                        __db.setTransactionSuccessful();
                    }
                    return _result;
                } finally {
                    if (inTransaction) {
                        __db.endTransaction();
                    }
                }
            }
        }, continuation);
    }

    /**
     * Reads column 0 of the first row, or 0 for an empty cursor.
     */
    private Reader<Integer> countReader() {
        return new Reader<Integer>() {
            @Override
            public Integer read(Cursor _cursor) {
                return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
            }
        };
    }

    /**
     * Acquires a statement with exactly one bind slot and binds the argument at index 1; used for
     * every single-string-filter query.
     */
    private static RoomSQLiteQuery query(final String sql, final String arg) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
        bindString(_statement, 1, arg);
        return _statement;
    }

    /**
     * SupportSQLiteProgram is shared by RoomSQLiteQuery and SupportSQLiteStatement, so one
     * null-aware helper binds both query arguments and write values.
     */
    private static void bindString(final androidx.sqlite.db.SupportSQLiteProgram statement, final int index, final String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * A SQL NULL comes back as a Java null instead of whatever getString would return for it.
     */
    private static String getString(final Cursor _cursor, final String column) {
        final int _index = CursorUtil.getColumnIndexOrThrow(_cursor, column);
        return _cursor.isNull(_index) ? null : _cursor.getString(_index);
    }

    /**
     * No null check is done here, so callers get whatever the cursor returns for a NULL column.
     */
    private static int getInt(final Cursor _cursor, final String column) {
        return _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, column));
    }

    // endregion
}
