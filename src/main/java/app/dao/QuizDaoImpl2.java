/*
 * Reads and writes quiz data in a Room SQLite database: quizzes, per-axis results, kid answers,
 * and the question catalogue with its titles, options, files, types, axes and domains. Every
 * overridden method binds its arguments and hands a Callable to CoroutinesRoom.execute; inserts
 * and deletes run inside an explicit database transaction, while reads build plain objects from a
 * Cursor. Related objects come from the fill methods, which take a map keyed by ids or codes, run
 * one IN query per group of at most 999 keys, and write the loaded objects back into that same
 * map. Readers that need relations walk their cursor twice, first to gather keys and then, after
 * the fill calls, to assemble results, and those readers pass true as the copy flag of
 * DBUtil.query. One JsonDateConverter is shared by all adapters and readers for dates and JSON
 * columns.
 */
package app.dao;

import kotlin.Unit;
import androidx.room.CoroutinesRoom;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import app.data.util.JsonDateConverter;

import br.org.ralretec.edu.data.model.Axis;
import br.org.ralretec.edu.data.model.AxisWithRelations;
import br.org.ralretec.edu.data.model.Domain;
import br.org.ralretec.edu.data.model.File;
import br.org.ralretec.edu.data.model.FileType;
import br.org.ralretec.edu.data.model.FileWithRelations;
import br.org.ralretec.edu.data.model.MathQuizAxisResultWithRelations;
import br.org.ralretec.edu.data.model.Question;
import br.org.ralretec.edu.data.model.QuestionKidAnswer;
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
import br.org.ralretec.edu.data.model.QuizAxisResume;
import br.org.ralretec.edu.data.model.QuizWithRelations;
import br.org.ralretec.edu.data.model.math.MathAxis;
import br.org.ralretec.edu.data.model.math.MathQuestionWithRelation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

public final class QuizDaoImpl2 implements QuizRemoteSource {
    /**
     * The three insertion adapters and five shared delete statements are created once in the
     * constructor and reused by every call. Each adapter pairs an INSERT OR REPLACE string with a
     * bind method that copies one entity's fields into the numbered placeholders.
     */
    public final EntityInsertionAdapter<QuestionKidAnswer> __insertionAdapterOfQuestionKidAnswer;
    public final EntityInsertionAdapter<QuizAxisResult> __insertionAdapterOfQuizAxisResult;
    public final EntityInsertionAdapter<Quiz> __insertionAdapterOfQuiz;
    /**
     * Every statement, query and transaction in this class runs against this database; the
     * adapters and shared statements are also tied to it when they are built.
     */
    public final RoomDatabase __db;
    /**
     * Each shared statement is acquired, executed and released within a single delete method, so
     * its compiled form can be handed to the next caller instead of being prepared again.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAnswers;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAxisResults;
    public final SharedSQLiteStatement __preparedStmtOfDeleteQuizzes;
    public final SharedSQLiteStatement __preparedStmtOfDeleteSyncedAxisResults;
    public final SharedSQLiteStatement __preparedStmtOfDeleteSyncedQuizzes;

    /**
     * A single converter instance serves every adapter and reader: it turns dates into stored text
     * and back, and decodes the JSON text columns of math questions.
     */
    public final JsonDateConverter __converters = new JsonDateConverter();

    /**
     * Builds only the adapters and shared statements; no database work happens here. Each
     * anonymous subclass supplies its SQL through createQuery and, for adapters, a bind method
     * whose placeholder indexes must follow the column list of that SQL.
     */
    public QuizDaoImpl2(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfQuizAxisResult = new EntityInsertionAdapter<QuizAxisResult>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE resolves a conflict on a unique or primary key by deleting the
                // old row and writing the new one, so inserting a result that already exists acts
                // as an overwrite. The eleven placeholders are filled by position in bind below,
                // so this column order and those indexes must change together.
                return "INSERT OR REPLACE INTO `quiz_axis_results` (`id`,`quiz_id`,`axis_code`,`last_answered_question_id`,`last_question_of_current_axis_id`,`created_at`,`duration`,`lastAnswerIscorrect`,`percent`,`resume`,`kid_lvl`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, QuizAxisResult quizAxisResult) {
                // Nullable columns are bound in two branches, NULL or the value, and the same
                // split is used for every nullable field and query argument in this class.
                if (quizAxisResult.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, quizAxisResult.getId());
                }
                if (quizAxisResult.getQuizId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, quizAxisResult.getQuizId());
                }
                if (quizAxisResult.axisCode == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, quizAxisResult.axisCode);
                }
                if (quizAxisResult.lastAnsweredQuestionId == null) {
                    statement.bindNull(4);
                } else {
                    // The boxed question ids are stored as integers; intValue unboxes them and the
                    // int widens to the long that bindLong takes. Both id columns may hold NULL
                    // when the result has no question yet.
                    statement.bindLong(4, quizAxisResult.lastAnsweredQuestionId.intValue());
                }
                if (quizAxisResult.lastQuestionOfCurrentAxisId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, quizAxisResult.lastQuestionOfCurrentAxisId.intValue());
                }
                // The creation date is stored as whatever text the shared converter produces; if
                // the converter returns null, column 6 is written as NULL and readers later pass
                // that null back to parseDate.
                String fromDate = QuizDaoImpl2.this.__converters.formatDate(quizAxisResult.createdAt);
                if (fromDate == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, fromDate);
                }
                // duration and percent are primitives, so they are always written; the correctness
                // flag is stored as 1 or 0, and the readers turn it back into a boolean with
                // getInt(...) != 0.
                statement.bindLong(7, quizAxisResult.duration);
                statement.bindLong(8, quizAxisResult.lastAnswerIscorrect ? 1L : 0L);
                statement.bindLong(9, quizAxisResult.percent);
                if (quizAxisResult.resume == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, quizAxisResult.resume);
                }
                if (quizAxisResult.kidLvl == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, quizAxisResult.kidLvl);
                }
            }
        };
        // Seven placeholders for the quizzes table. sync is written as 1 or 0, which is what the
        // sync = 0 filter of getUnsyncedQuizzes and the sync = 1 filter of both synced delete
        // statements compare against.
        this.__insertionAdapterOfQuiz = new EntityInsertionAdapter<Quiz>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `quizzes` (`id`,`kid_id`,`domain_code`,`created_at`,`school_year`,`duration`,`sync`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Quiz quiz) {
                if (quiz.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, quiz.getId());
                }
                if (quiz.getKidId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, quiz.getKidId());
                }
                if (quiz.getDomainCode() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, quiz.getDomainCode());
                }
                // created_at is stored as converter text; getLastQuizzes sorts on this stored
                // column, so its DESC order is the order SQLite gives to that text.
                String fromDate = QuizDaoImpl2.this.__converters.formatDate(quiz.createdAt);
                if (fromDate == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, fromDate);
                }
                // schoolYear and duration are primitives and always written; getLastQuizzes only
                // returns quizzes whose stored duration is above 0.
                statement.bindLong(5, quiz.schoolYear);
                statement.bindLong(6, quiz.duration);
                statement.bindLong(7, quiz.getSync() ? 1L : 0L);
            }
        };
        // Answers are written to quiz_answer_histories. question_id is a primitive int and always
        // bound, while option_id may be NULL when the answer carries no selected option id.
        this.__insertionAdapterOfQuestionKidAnswer = new EntityInsertionAdapter<QuestionKidAnswer>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `quiz_answer_histories` (`id`,`kid_id`,`quiz_id`,`question_id`,`option_id`,`iscorrect`,`date`,`school_year`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, QuestionKidAnswer questionKidAnswer) {
                if (questionKidAnswer.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, questionKidAnswer.getId());
                }
                if (questionKidAnswer.getKidId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, questionKidAnswer.getKidId());
                }
                if (questionKidAnswer.getQuizId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, questionKidAnswer.getQuizId());
                }
                statement.bindLong(4, questionKidAnswer.questionId);
                if (questionKidAnswer.optionSelectedId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, questionKidAnswer.optionSelectedId.intValue());
                }
                statement.bindLong(6, questionKidAnswer.iscorrect ? 1L : 0L);
                // The answer date is stored as converter text; getLastAnswers orders by this
                // stored column to pick the newest two answers.
                String fromDate = QuizDaoImpl2.this.__converters.formatDate(questionKidAnswer.date);
                if (fromDate == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, fromDate);
                }
                statement.bindLong(8, questionKidAnswer.schoolYear);
            }
        };
        // Plain table wipes: each of these three statements deletes every row of its table
        // regardless of kid, domain or sync state.
        this.__preparedStmtOfDeleteQuizzes = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM quizzes";
            }
        };
        this.__preparedStmtOfDeleteAnswers = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM quiz_answer_histories";
            }
        };
        this.__preparedStmtOfDeleteAxisResults = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM quiz_axis_results";
            }
        };
        // Removes only quizzes of one kid in one domain whose sync flag is 1. Its placeholders are
        // bound kid first and domain second in deleteSyncedQuizzes.
        this.__preparedStmtOfDeleteSyncedQuizzes = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM quizzes WHERE kid_id = ? and sync = 1 and domain_code = ?";
            }
        };
        // quiz_axis_results rows are found through a subquery on quizzes, matching the same kid,
        // sync and domain filter as the quiz delete, with kid bound first and domain second.
        this.__preparedStmtOfDeleteSyncedAxisResults = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM quiz_axis_results where quiz_id IN (select id from quizzes where kid_id = ? and sync = 1 and domain_code = ?)";
            }
        };
    }

    /**
     * Replaces the values of axesByCode with an AxisWithRelations for each code found in the axis
     * table, each holding the axis and its Domain. Keys must already be present, because rows are
     * only written for codes the map holds; codes with no matching row keep their previous value,
     * normally null. Used by fillQuestions and fillQuizAxisResults for the axis of a question or
     * result.
     */
    public final void fillAxisRelations(ArrayMap<String, AxisWithRelations> axesByCode) {
        Set<String> keySet = axesByCode.keySet();
        if (!keySet.isEmpty()) {
            // At most 999 bind arguments per query, so large key sets are loaded in batches
            if (axesByCode.size() > 999) {
                // Each batch starts every key at null and, once filled by the recursive call, is
                // copied back with putAll. With 2500 codes this makes three recursive calls of
                // 999, 999 and 502 keys, and each call is small enough to take the single-query
                // path.
                ArrayMap<String, AxisWithRelations> batch = new ArrayMap<>(999);
                int size = axesByCode.size();
                int index = 0;
                int batchSize = 0;
                while (index < size) {
                    batch.put(axesByCode.keyAt(index), null);
                    index++;
                    batchSize++;
                    if (batchSize == 999) {
                        fillAxisRelations(batch);
                        axesByCode.putAll((java.util.Map<String, AxisWithRelations>) batch);
                        batch = new ArrayMap<>(999);
                        batchSize = 0;
                    }
                }
                if (batchSize > 0) {
                    fillAxisRelations(batch);
                    axesByCode.putAll((java.util.Map<String, AxisWithRelations>) batch);
                    // Both returns end the batched path, so the query below never runs on the full
                    // oversized map.
                    return;
                }
                return;
            }
            StringBuilder builder = StringUtil.newStringBuilder();
            // Columns are later read by fixed positions 0 to 5 in this select order, so adding or
            // reordering a column here means shifting every index used below.
            builder.append("SELECT `code`,`description`,`info`,`colorHex`,`order`,`domain_code` FROM `axis` WHERE `code` IN (");
            int keyCount = keySet.size();
            StringUtil.appendPlaceholders(builder, keyCount);
            builder.append(")");
            // The second argument is the number of bind slots, one per key, matching the
            // placeholders appended just before.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), keyCount + 0);
            int argIndex = 1;
            // Keys are bound in the key set's iteration order. A null key binds NULL, which an IN
            // list never matches, so that key stays unfilled.
            for (String key : keySet) {
                if (key == null) {
                    query.bindNull(argIndex);
                } else {
                    query.bindString(argIndex, key);
                }
                argIndex++;
            }
            // The copy flag is true because this cursor is walked twice, once to gather domain
            // codes and again to build axes.
            Cursor cursor = DBUtil.query(this.__db, query, true, null);
            try {
                // The key column is found by name; when it is absent the method ends without
                // changing the map instead of throwing, unlike the top-level readers that use
                // getColumnIndexOrThrow.
                int keyColumn = CursorUtil.getColumnIndex(cursor, "code");
                if (keyColumn != -1) {
                    // First pass: gathers each distinct domain code from column 5 so that all
                    // domains load in one fillDomains call instead of one query per axis. Putting
                    // a code already present only sets null again.
                    ArrayMap<String, Domain> domains = new ArrayMap<>();
                    while (cursor.moveToNext()) {
                        if (!cursor.isNull(5)) {
                            domains.put(cursor.getString(5), null);
                        }
                    }
                    // Rewinds to before the first row; without this the second moveToNext loop
                    // would start past the end and build nothing.
                    cursor.moveToPosition(-1);
                    fillDomains(domains);
                    while (cursor.moveToNext()) {
                        if (!cursor.isNull(keyColumn)) {
                            String code = cursor.getString(keyColumn);
                            // Only codes already in the map are written, so this method never adds
                            // keys; a row whose code the caller did not ask for is skipped.
                            if (axesByCode.containsKey(code)) {
                                Axis axis;
                                // An axis whose six selected columns are all NULL becomes null,
                                // yet a wrapper is still stored for the code with that null axis
                                // and whatever domain was found.
                                if (cursor.isNull(0) && cursor.isNull(1) && cursor.isNull(2) && cursor.isNull(3) && cursor.isNull(4) && cursor.isNull(5)) {
                                    axis = null;
                                } else {
                                    axis = new Axis();
                                    axis.setCode(cursor.isNull(0) ? null : cursor.getString(0));
                                    axis.setDescription(cursor.isNull(1) ? null : cursor.getString(1));
                                    axis.setInfo(cursor.isNull(2) ? null : cursor.getString(2));
                                    axis.setColorHex(cursor.isNull(3) ? null : cursor.getString(3));
                                    // order is a primitive read with getInt, which yields 0 for a
                                    // NULL value with the platform's cursors.
                                    axis.setOrder(cursor.getInt(4));
                                    axis.setDomainCode(cursor.isNull(5) ? null : cursor.getString(5));
                                }
                                Domain domain;
                                if (!cursor.isNull(5)) {
                                    // The domain comes from the map fillDomains has just filled; a
                                    // domain code with no domains row leaves null there, so the
                                    // wrapper gets a null domain.
                                    domain = domains.get(cursor.getString(5));
                                } else {
                                    domain = null;
                                }
                                AxisWithRelations axisWithRelations = new AxisWithRelations();
                                axisWithRelations.setAxis(axis);
                                axisWithRelations.setDomain(domain);
                                axesByCode.put(code, axisWithRelations);
                            }
                        }
                    }
                }
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Fills domainsByCode in place: each key that matches a domains row gets a new Domain made
     * from that row's code and description, and unmatched keys keep their value. It loads no
     * further relations, so it reads the cursor once and passes false as the copy flag.
     */
    public final void fillDomains(ArrayMap<String, Domain> domainsByCode) {
        Set<String> keySet = domainsByCode.keySet();
        if (!keySet.isEmpty()) {
            // At most 999 bind arguments per query, so large key sets are loaded in batches
            if (domainsByCode.size() > 999) {
                ArrayMap<String, Domain> batch = new ArrayMap<>(999);
                int size = domainsByCode.size();
                int index = 0;
                int batchSize = 0;
                while (index < size) {
                    batch.put(domainsByCode.keyAt(index), null);
                    index++;
                    batchSize++;
                    if (batchSize == 999) {
                        fillDomains(batch);
                        // putAll copies the filled batch values into the caller's map; the batch
                        // map is then dropped and a fresh one started for the next 999 keys.
                        domainsByCode.putAll((java.util.Map<String, Domain>) batch);
                        batch = new ArrayMap<>(999);
                        batchSize = 0;
                    }
                }
                if (batchSize > 0) {
                    fillDomains(batch);
                    domainsByCode.putAll((java.util.Map<String, Domain>) batch);
                    return;
                }
                return;
            }
            StringBuilder builder = StringUtil.newStringBuilder();
            // Only two columns are selected; positions 0 and 1 below are the code and the
            // description.
            builder.append("SELECT `code`,`description` FROM `domains` WHERE `code` IN (");
            int keyCount = keySet.size();
            StringUtil.appendPlaceholders(builder, keyCount);
            builder.append(")");
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), keyCount + 0);
            int argIndex = 1;
            for (String key : keySet) {
                if (key == null) {
                    query.bindNull(argIndex);
                } else {
                    query.bindString(argIndex, key);
                }
                argIndex++;
            }
            Cursor cursor = DBUtil.query(this.__db, query, false, null);
            try {
                int keyColumn = CursorUtil.getColumnIndex(cursor, "code");
                if (keyColumn != -1) {
                    while (cursor.moveToNext()) {
                        // The cursor row's key is read twice, once for the membership test and
                        // once for the put, so rows with a NULL code or a code not asked for are
                        // skipped.
                        if (!cursor.isNull(keyColumn) && domainsByCode.containsKey(cursor.getString(keyColumn))) {
                            domainsByCode.put(cursor.getString(keyColumn), new Domain(cursor.isNull(0) ? null : cursor.getString(0), cursor.isNull(1) ? null : cursor.getString(1)));
                        }
                    }
                }
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Looks up file_types rows by numeric id and stores a FileType for each id already present in
     * the LongSparseArray. fillFiles calls it with the type ids gathered from its file rows.
     */
    public final void fillFileTypes(LongSparseArray<FileType> fileTypesById) {
        if (!fileTypesById.isEmpty()) {
            // At most 999 bind arguments per query, so large key sets are loaded in batches
            if (fileTypesById.size() > 999) {
                LongSparseArray<FileType> batch = new LongSparseArray<>(999);
                int size = fileTypesById.size();
                int index = 0;
                int batchSize = 0;
                while (index < size) {
                    // LongSparseArray keeps its keys sorted, so each batch takes a consecutive
                    // range of ids: for ids 1 to 1200, the first batch holds 1 to 999 and the
                    // second 1000 to 1200.
                    batch.put(fileTypesById.keyAt(index), null);
                    index++;
                    batchSize++;
                    if (batchSize == 999) {
                        fillFileTypes(batch);
                        fileTypesById.putAll(batch);
                        batch = new LongSparseArray<>(999);
                        batchSize = 0;
                    }
                }
                if (batchSize > 0) {
                    fillFileTypes(batch);
                    fileTypesById.putAll(batch);
                    return;
                }
                return;
            }
            StringBuilder builder = StringUtil.newStringBuilder();
            builder.append("SELECT `id`,`code`,`description` FROM `file_types` WHERE `id` IN (");
            int keyCount = fileTypesById.size();
            StringUtil.appendPlaceholders(builder, keyCount);
            builder.append(")");
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), keyCount + 0);
            int argIndex = 1;
            // Numeric keys are bound as longs by index order; no null case exists because
            // LongSparseArray keys are primitives.
            for (int keyIndex = 0; keyIndex < fileTypesById.size(); keyIndex++) {
                query.bindLong(argIndex, fileTypesById.keyAt(keyIndex));
                argIndex++;
            }
            Cursor cursor = DBUtil.query(this.__db, query, false, null);
            try {
                int keyColumn = CursorUtil.getColumnIndex(cursor, "id");
                if (keyColumn != -1) {
                    while (cursor.moveToNext()) {
                        if (!cursor.isNull(keyColumn) && fileTypesById.containsKey(cursor.getLong(keyColumn))) {
                            long id = cursor.getLong(keyColumn);
                            // The stored FileType takes its id from column 0 as an int, while the
                            // map key is the same value read as a long.
                            int typeId = cursor.getInt(0);
                            String code = cursor.isNull(1) ? null : cursor.getString(1);
                            String description = cursor.isNull(2) ? null : cursor.getString(2);
                            fileTypesById.put(id, new FileType(typeId, code, description));
                        }
                    }
                }
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Loads files by id into FileWithRelations objects, each nesting the FileType found through
     * type_id. fillQuestionOptions calls it once for images and once for sounds, and
     * fillQuestionTitles for title files, each with its own map, so an id used in two roles is
     * queried once per role.
     */
    public final void fillFiles(LongSparseArray<FileWithRelations> filesById) {
        if (!filesById.isEmpty()) {
            // At most 999 bind arguments per query, so large key sets are loaded in batches
            if (filesById.size() > 999) {
                LongSparseArray<FileWithRelations> batch = new LongSparseArray<>(999);
                int size = filesById.size();
                int index = 0;
                int batchSize = 0;
                while (index < size) {
                    batch.put(filesById.keyAt(index), null);
                    index++;
                    batchSize++;
                    if (batchSize == 999) {
                        fillFiles(batch);
                        filesById.putAll(batch);
                        batch = new LongSparseArray<>(999);
                        batchSize = 0;
                    }
                }
                if (batchSize > 0) {
                    fillFiles(batch);
                    filesById.putAll(batch);
                    return;
                }
                return;
            }
            StringBuilder builder = StringUtil.newStringBuilder();
            builder.append("SELECT `id`,`name`,`path`,`type_id` FROM `files` WHERE `id` IN (");
            int keyCount = filesById.size();
            StringUtil.appendPlaceholders(builder, keyCount);
            builder.append(")");
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), keyCount + 0);
            int argIndex = 1;
            for (int keyIndex = 0; keyIndex < filesById.size(); keyIndex++) {
                query.bindLong(argIndex, filesById.keyAt(keyIndex));
                argIndex++;
            }
            Cursor cursor = DBUtil.query(this.__db, query, true, null);
            try {
                int keyColumn = CursorUtil.getColumnIndex(cursor, "id");
                if (keyColumn != -1) {
                    // First pass: gathers the type ids from column 3 so that every file type in
                    // this batch loads in one fillFileTypes call before any file object is built.
                    LongSparseArray<FileType> fileTypes = new LongSparseArray<>();
                    while (cursor.moveToNext()) {
                        if (!cursor.isNull(3)) {
                            fileTypes.put(cursor.getLong(3), null);
                        }
                    }
                    cursor.moveToPosition(-1);
                    fillFileTypes(fileTypes);
                    while (cursor.moveToNext()) {
                        if (!cursor.isNull(keyColumn) && filesById.containsKey(cursor.getLong(keyColumn))) {
                            long id = cursor.getLong(keyColumn);
                            File file;
                            // A row with all four selected columns NULL yields a null File, but a
                            // wrapper is still stored under its id.
                            if (cursor.isNull(0) && cursor.isNull(1) && cursor.isNull(2) && cursor.isNull(3)) {
                                file = null;
                            } else {
                                file = new File();
                                // id and type_id are primitives read with getInt, so a NULL in
                                // either becomes 0 on the File object.
                                file.setId(cursor.getInt(0));
                                file.setName(cursor.isNull(1) ? null : cursor.getString(1));
                                file.setPath(cursor.isNull(2) ? null : cursor.getString(2));
                                file.setTypeId(cursor.getInt(3));
                            }
                            FileType fileType;
                            // A NULL type_id leaves the wrapper's type null even when the file row
                            // itself exists.
                            if (!cursor.isNull(3)) {
                                fileType = fileTypes.get(cursor.getLong(3));
                            } else {
                                fileType = null;
                            }
                            FileWithRelations fileWithRelations = new FileWithRelations();
                            fileWithRelations.setFile(file);
                            fileWithRelations.setType(fileType);
                            filesById.put(id, fileWithRelations);
                        }
                    }
                }
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Fills MathAxis values keyed by the string id column of math_axis; keys not found keep their
     * value. fillMathQuestions uses it to resolve a question's axisId.
     */
    public final void fillMathAxesById(ArrayMap<String, MathAxis> mathAxesById) {
        Set<String> keySet = mathAxesById.keySet();
        if (!keySet.isEmpty()) {
            // At most 999 bind arguments per query, so large key sets are loaded in batches
            if (mathAxesById.size() > 999) {
                ArrayMap<String, MathAxis> batch = new ArrayMap<>(999);
                int size = mathAxesById.size();
                int index = 0;
                int batchSize = 0;
                while (index < size) {
                    batch.put(mathAxesById.keyAt(index), null);
                    index++;
                    batchSize++;
                    if (batchSize == 999) {
                        fillMathAxesById(batch);
                        mathAxesById.putAll((java.util.Map<String, MathAxis>) batch);
                        batch = new ArrayMap<>(999);
                        batchSize = 0;
                    }
                }
                if (batchSize > 0) {
                    fillMathAxesById(batch);
                    mathAxesById.putAll((java.util.Map<String, MathAxis>) batch);
                    return;
                }
                return;
            }
            StringBuilder builder = StringUtil.newStringBuilder();
            // Seven columns are read by position below: six text columns at 0 to 5 and position at
            // 6.
            builder.append("SELECT `id`,`code`,`name`,`domain_code`,`description`,`color_hex`,`position` FROM `math_axis` WHERE `id` IN (");
            int keyCount = keySet.size();
            StringUtil.appendPlaceholders(builder, keyCount);
            builder.append(")");
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), keyCount + 0);
            int argIndex = 1;
            for (String key : keySet) {
                if (key == null) {
                    query.bindNull(argIndex);
                } else {
                    query.bindString(argIndex, key);
                }
                argIndex++;
            }
            Cursor cursor = DBUtil.query(this.__db, query, false, null);
            try {
                int keyColumn = CursorUtil.getColumnIndex(cursor, "id");
                if (keyColumn != -1) {
                    while (cursor.moveToNext()) {
                        if (!cursor.isNull(keyColumn) && mathAxesById.containsKey(cursor.getString(keyColumn))) {
                            // Constructor arguments follow the select order: six nullable strings,
                            // then position as an int that is 0 when the column is NULL.
                            mathAxesById.put(cursor.getString(keyColumn), new MathAxis(cursor.isNull(0) ? null : cursor.getString(0), cursor.isNull(1) ? null : cursor.getString(1), cursor.isNull(2) ? null : cursor.getString(2), cursor.isNull(3) ? null : cursor.getString(3), cursor.isNull(4) ? null : cursor.getString(4), cursor.isNull(5) ? null : cursor.getString(5), cursor.getInt(6)));
                        }
                    }
                }
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * The same select as fillMathAxesById, filtered and keyed on code instead of id.
     * fillMathQuizAxisResults uses it because its result rows hold an axis code.
     */
    public final void fillMathAxesByCode(ArrayMap<String, MathAxis> mathAxesByCode) {
        Set<String> keySet = mathAxesByCode.keySet();
        if (!keySet.isEmpty()) {
            // At most 999 bind arguments per query, so large key sets are loaded in batches
            if (mathAxesByCode.size() > 999) {
                ArrayMap<String, MathAxis> batch = new ArrayMap<>(999);
                int size = mathAxesByCode.size();
                int index = 0;
                int batchSize = 0;
                while (index < size) {
                    batch.put(mathAxesByCode.keyAt(index), null);
                    index++;
                    batchSize++;
                    if (batchSize == 999) {
                        fillMathAxesByCode(batch);
                        mathAxesByCode.putAll((java.util.Map<String, MathAxis>) batch);
                        batch = new ArrayMap<>(999);
                        batchSize = 0;
                    }
                }
                if (batchSize > 0) {
                    fillMathAxesByCode(batch);
                    mathAxesByCode.putAll((java.util.Map<String, MathAxis>) batch);
                    return;
                }
                return;
            }
            StringBuilder builder = StringUtil.newStringBuilder();
            builder.append("SELECT `id`,`code`,`name`,`domain_code`,`description`,`color_hex`,`position` FROM `math_axis` WHERE `code` IN (");
            int keyCount = keySet.size();
            StringUtil.appendPlaceholders(builder, keyCount);
            builder.append(")");
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), keyCount + 0);
            int argIndex = 1;
            for (String key : keySet) {
                if (key == null) {
                    query.bindNull(argIndex);
                } else {
                    query.bindString(argIndex, key);
                }
                argIndex++;
            }
            Cursor cursor = DBUtil.query(this.__db, query, false, null);
            try {
                // Here the key column is code, so a MathAxis lands under its code even though the
                // same object also carries its id at position 0.
                int keyColumn = CursorUtil.getColumnIndex(cursor, "code");
                if (keyColumn != -1) {
                    while (cursor.moveToNext()) {
                        if (!cursor.isNull(keyColumn) && mathAxesByCode.containsKey(cursor.getString(keyColumn))) {
                            mathAxesByCode.put(cursor.getString(keyColumn), new MathAxis(cursor.isNull(0) ? null : cursor.getString(0), cursor.isNull(1) ? null : cursor.getString(1), cursor.isNull(2) ? null : cursor.getString(2), cursor.isNull(3) ? null : cursor.getString(3), cursor.isNull(4) ? null : cursor.getString(4), cursor.isNull(5) ? null : cursor.getString(5), cursor.getInt(6)));
                        }
                    }
                }
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Builds a MathQuestionWithRelation for each requested math question id, with its MathAxis
     * resolved and its rules, titles and options decoded from JSON text. fillMathQuizAxisResults
     * calls it for the last answered question and the last question of the current axis.
     */
    public final void fillMathQuestions(ArrayMap<String, MathQuestionWithRelation> mathQuestionsById) {
        Set<String> keySet = mathQuestionsById.keySet();
        if (!keySet.isEmpty()) {
            // At most 999 bind arguments per query, so large key sets are loaded in batches
            if (mathQuestionsById.size() > 999) {
                ArrayMap<String, MathQuestionWithRelation> batch = new ArrayMap<>(999);
                int size = mathQuestionsById.size();
                int index = 0;
                int batchSize = 0;
                while (index < size) {
                    batch.put(mathQuestionsById.keyAt(index), null);
                    index++;
                    batchSize++;
                    if (batchSize == 999) {
                        fillMathQuestions(batch);
                        mathQuestionsById.putAll((java.util.Map<String, MathQuestionWithRelation>) batch);
                        batch = new ArrayMap<>(999);
                        batchSize = 0;
                    }
                }
                if (batchSize > 0) {
                    fillMathQuestions(batch);
                    mathQuestionsById.putAll((java.util.Map<String, MathQuestionWithRelation>) batch);
                    return;
                }
                return;
            }
            StringBuilder builder = StringUtil.newStringBuilder();
            // Columns 7 to 9 hold JSON text decoded by the shared converter; all ten are read by
            // fixed positions below.
            builder.append("SELECT `id`,`axisId`,`modelId`,`title`,`level`,`bundle_id`,`position`,`rules`,`titles`,`options` FROM `math_questions` WHERE `id` IN (");
            int keyCount = keySet.size();
            StringUtil.appendPlaceholders(builder, keyCount);
            builder.append(")");
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), keyCount + 0);
            int argIndex = 1;
            for (String key : keySet) {
                if (key == null) {
                    query.bindNull(argIndex);
                } else {
                    query.bindString(argIndex, key);
                }
                argIndex++;
            }
            Cursor cursor = DBUtil.query(this.__db, query, true, null);
            try {
                int keyColumn = CursorUtil.getColumnIndex(cursor, "id");
                if (keyColumn != -1) {
                    // First pass: gathers axisId values from column 1, which refer to the id
                    // column of math_axis, hence the later fillMathAxesById call rather than the
                    // code-based loader.
                    ArrayMap<String, MathAxis> mathAxes = new ArrayMap<>();
                    while (cursor.moveToNext()) {
                        if (!cursor.isNull(1)) {
                            mathAxes.put(cursor.getString(1), null);
                        }
                    }
                    cursor.moveToPosition(-1);
                    fillMathAxesById(mathAxes);
                    while (cursor.moveToNext()) {
                        if (!cursor.isNull(keyColumn)) {
                            String id = cursor.getString(keyColumn);
                            if (mathQuestionsById.containsKey(id)) {
                                MathAxis mathAxis;
                                if (!cursor.isNull(1)) {
                                    mathAxis = mathAxes.get(cursor.getString(1));
                                } else {
                                    mathAxis = null;
                                }
                                MathQuestionWithRelation mathQuestionWithRelation = new MathQuestionWithRelation();
                                // Some fields are set through setters and others assigned
                                // directly; all of them are read by the fixed column positions of
                                // the select.
                                mathQuestionWithRelation.setId(cursor.isNull(0) ? null : cursor.getString(0));
                                mathQuestionWithRelation.axisId = !cursor.isNull(1) ? cursor.getString(1) : null;
                                mathQuestionWithRelation.modelId = !cursor.isNull(2) ? cursor.getString(2) : null;
                                mathQuestionWithRelation.setTitle(cursor.isNull(3) ? null : cursor.getString(3));
                                mathQuestionWithRelation.setLevel(cursor.getInt(4));
                                mathQuestionWithRelation.setBundleId(cursor.isNull(5) ? null : cursor.getString(5));
                                mathQuestionWithRelation.setPosition(cursor.getInt(6));
                                // Each JSON column is passed to its converter method as text, or
                                // as null when the column is NULL, and the converter's result is
                                // stored unchanged.
                                mathQuestionWithRelation.setRules(this.__converters.fromJsonMathRules(cursor.isNull(7) ? null : cursor.getString(7)));
                                mathQuestionWithRelation.setTitles(this.__converters.fromJsonMathTitles(cursor.isNull(8) ? null : cursor.getString(8)));
                                mathQuestionWithRelation.setOptions(this.__converters.fromJsonMathOptions(cursor.isNull(9) ? null : cursor.getString(9)));
                                // The axis comes from the map filled before the second pass; an
                                // axisId with no math_axis row leaves it null.
                                mathQuestionWithRelation.axis = mathAxis;
                                mathQuestionsById.put(id, mathQuestionWithRelation);
                            }
                        }
                    }
                }
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Appends one MathQuizAxisResultWithRelations per math_quiz_axis_results row to the list
     * stored under that row's quiz_id. Lists must already be non-null in the map; they are added
     * to, not replaced, so calling this twice with the same lists doubles their contents. Each
     * result carries its two related math questions and its MathAxis.
     */
    public final void fillMathQuizAxisResults(ArrayMap<String, ArrayList<MathQuizAxisResultWithRelations>> resultsByQuizId) {
        Set<String> keySet = resultsByQuizId.keySet();
        if (!keySet.isEmpty()) {
            // At most 999 bind arguments per query, so large key sets are loaded in batches
            if (resultsByQuizId.size() > 999) {
                ArrayMap<String, ArrayList<MathQuizAxisResultWithRelations>> batch = new ArrayMap<>(999);
                int size = resultsByQuizId.size();
                int index = 0;
                int batchSize = 0;
                while (index < size) {
                    // Batches hold the caller's own list objects, so results added in the
                    // recursive call land directly in the caller's lists and no copy back is
                    // needed.
                    batch.put(resultsByQuizId.keyAt(index), resultsByQuizId.valueAt(index));
                    index++;
                    batchSize++;
                    if (batchSize == 999) {
                        fillMathQuizAxisResults(batch);
                        batch = new ArrayMap<>(999);
                        batchSize = 0;
                    }
                }
                if (batchSize > 0) {
                    fillMathQuizAxisResults(batch);
                    return;
                }
                return;
            }
            StringBuilder builder = StringUtil.newStringBuilder();
            builder.append("SELECT `id`,`quiz_id`,`axis_code`,`last_answered_question_id`,`last_question_of_current_axis_id`,`created_at`,`duration`,`lastAnswerIscorrect`,`percent`,`resume`,`kid_lvl` FROM `math_quiz_axis_results` WHERE `quiz_id` IN (");
            int keyCount = keySet.size();
            StringUtil.appendPlaceholders(builder, keyCount);
            builder.append(")");
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), keyCount + 0);
            int argIndex = 1;
            for (String key : keySet) {
                if (key == null) {
                    query.bindNull(argIndex);
                } else {
                    query.bindString(argIndex, key);
                }
                argIndex++;
            }
            Cursor cursor = DBUtil.query(this.__db, query, true, null);
            try {
                int keyColumn = CursorUtil.getColumnIndex(cursor, "quiz_id");
                if (keyColumn != -1) {
                    ArrayMap<String, MathQuestionWithRelation> lastAnsweredQuestions = new ArrayMap<>();
                    ArrayMap<String, MathQuestionWithRelation> lastQuestionsOfAxis = new ArrayMap<>();
                    ArrayMap<String, MathAxis> mathAxes = new ArrayMap<>();
                    // Question ids in this table are text, so both question maps are ArrayMaps
                    // keyed by string, unlike the long-keyed maps in fillQuizAxisResults.
                    while (cursor.moveToNext()) {
                        if (!cursor.isNull(3)) {
                            lastAnsweredQuestions.put(cursor.getString(3), null);
                        }
                        if (!cursor.isNull(4)) {
                            lastQuestionsOfAxis.put(cursor.getString(4), null);
                        }
                        if (!cursor.isNull(2)) {
                            mathAxes.put(cursor.getString(2), null);
                        }
                    }
                    cursor.moveToPosition(-1);
                    // The two question roles use separate maps, so a question id in both columns
                    // is loaded twice, once per map. The axis map is keyed by axis code, hence
                    // fillMathAxesByCode.
                    fillMathQuestions(lastAnsweredQuestions);
                    fillMathQuestions(lastQuestionsOfAxis);
                    fillMathAxesByCode(mathAxes);
                    while (cursor.moveToNext()) {
                        ArrayList<MathQuizAxisResultWithRelations> results;
                        // A row is kept only when its quiz_id is non-NULL and maps to a non-null
                        // list; rows for quizzes not asked for, or asked for with a null list, are
                        // skipped.
                        if (!cursor.isNull(keyColumn) && (results = resultsByQuizId.get(cursor.getString(keyColumn))) != null) {
                            MathQuestionWithRelation lastAnsweredQuestion;
                            if (!cursor.isNull(3)) {
                                lastAnsweredQuestion = lastAnsweredQuestions.get(cursor.getString(3));
                            } else {
                                lastAnsweredQuestion = null;
                            }
                            MathQuestionWithRelation lastQuestionOfAxis;
                            if (!cursor.isNull(4)) {
                                lastQuestionOfAxis = lastQuestionsOfAxis.get(cursor.getString(4));
                            } else {
                                lastQuestionOfAxis = null;
                            }
                            MathAxis mathAxis;
                            if (!cursor.isNull(2)) {
                                mathAxis = mathAxes.get(cursor.getString(2));
                            } else {
                                mathAxis = null;
                            }
                            // Unlike the non-math loader, no all-NULL check is made here: each
                            // kept row always yields an object.
                            MathQuizAxisResultWithRelations mathQuizAxisResultWithRelations = new MathQuizAxisResultWithRelations();
                            mathQuizAxisResultWithRelations.setId(cursor.isNull(0) ? null : cursor.getString(0));
                            mathQuizAxisResultWithRelations.setQuizId(cursor.isNull(1) ? null : cursor.getString(1));
                            mathQuizAxisResultWithRelations.axisCode = !cursor.isNull(2) ? cursor.getString(2) : null;
                            mathQuizAxisResultWithRelations.lastAnsweredQuestionId = !cursor.isNull(3) ? cursor.getString(3) : null;
                            mathQuizAxisResultWithRelations.lastQuestionOfCurrentAxisId = !cursor.isNull(4) ? cursor.getString(4) : null;
                            // created_at text, or null when NULL, is passed to the converter;
                            // primitives such as duration and percent read 0 from a NULL column.
                            mathQuizAxisResultWithRelations.createdAt = this.__converters.parseDate(cursor.isNull(5) ? null : cursor.getString(5));
                            mathQuizAxisResultWithRelations.duration = cursor.getLong(6);
                            mathQuizAxisResultWithRelations.lastAnswerIscorrect = cursor.getInt(7) != 0;
                            mathQuizAxisResultWithRelations.percent = cursor.getInt(8);
                            mathQuizAxisResultWithRelations.resume = !cursor.isNull(9) ? cursor.getString(9) : null;
                            mathQuizAxisResultWithRelations.kidLvl = !cursor.isNull(10) ? cursor.getString(10) : null;
                            mathQuizAxisResultWithRelations.setLastAnsweredQuestion(lastAnsweredQuestion);
                            mathQuizAxisResultWithRelations.setLastQuestionOfCurrentAxis(lastQuestionOfAxis);
                            mathQuizAxisResultWithRelations.setAxis(mathAxis);
                            results.add(mathQuizAxisResultWithRelations);
                        }
                    }
                }
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Looks up question_option_types by numeric id and stores a QuestionOptionType per requested
     * id; fillQuestionOptions supplies the ids from its question_option_type_id column.
     */
    public final void fillQuestionOptionTypes(LongSparseArray<QuestionOptionType> optionTypesById) {
        if (!optionTypesById.isEmpty()) {
            // At most 999 bind arguments per query, so large key sets are loaded in batches
            if (optionTypesById.size() > 999) {
                LongSparseArray<QuestionOptionType> batch = new LongSparseArray<>(999);
                int size = optionTypesById.size();
                int index = 0;
                int batchSize = 0;
                while (index < size) {
                    batch.put(optionTypesById.keyAt(index), null);
                    index++;
                    batchSize++;
                    if (batchSize == 999) {
                        fillQuestionOptionTypes(batch);
                        optionTypesById.putAll(batch);
                        batch = new LongSparseArray<>(999);
                        batchSize = 0;
                    }
                }
                if (batchSize > 0) {
                    fillQuestionOptionTypes(batch);
                    optionTypesById.putAll(batch);
                    return;
                }
                return;
            }
            StringBuilder builder = StringUtil.newStringBuilder();
            builder.append("SELECT `id`,`code`,`description` FROM `question_option_types` WHERE `id` IN (");
            int keyCount = optionTypesById.size();
            StringUtil.appendPlaceholders(builder, keyCount);
            builder.append(")");
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), keyCount + 0);
            int argIndex = 1;
            for (int keyIndex = 0; keyIndex < optionTypesById.size(); keyIndex++) {
                query.bindLong(argIndex, optionTypesById.keyAt(keyIndex));
                argIndex++;
            }
            Cursor cursor = DBUtil.query(this.__db, query, false, null);
            try {
                int keyColumn = CursorUtil.getColumnIndex(cursor, "id");
                if (keyColumn != -1) {
                    while (cursor.moveToNext()) {
                        if (!cursor.isNull(keyColumn) && optionTypesById.containsKey(cursor.getLong(keyColumn))) {
                            long id = cursor.getLong(keyColumn);
                            int typeId = cursor.getInt(0);
                            String code = cursor.isNull(1) ? null : cursor.getString(1);
                            String description = cursor.isNull(2) ? null : cursor.getString(2);
                            // The object's id is column 0 read as an int; code and description
                            // stay null when their columns are NULL.
                            optionTypesById.put(id, new QuestionOptionType(typeId, code, description));
                        }
                    }
                }
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Adds each question_options row to the list held for its question_id, with its image file,
     * sound file and option type resolved. The order column is copied into each option but no
     * ORDER BY is applied, so list order is the order the query returns rows. Lists must exist
     * beforehand; fillQuestions seeds one empty list per question.
     */
    public final void fillQuestionOptions(LongSparseArray<ArrayList<QuestionOptionWithRelations>> optionsByQuestionId) {
        if (!optionsByQuestionId.isEmpty()) {
            // At most 999 bind arguments per query, so large key sets are loaded in batches
            if (optionsByQuestionId.size() > 999) {
                LongSparseArray<ArrayList<QuestionOptionWithRelations>> batch = new LongSparseArray<>(999);
                int size = optionsByQuestionId.size();
                int index = 0;
                int batchSize = 0;
                while (index < size) {
                    // The batch holds the caller's lists, so options added during the recursive
                    // call reach the caller without a copy back.
                    batch.put(optionsByQuestionId.keyAt(index), optionsByQuestionId.valueAt(index));
                    index++;
                    batchSize++;
                    if (batchSize == 999) {
                        fillQuestionOptions(batch);
                        batch = new LongSparseArray<>(999);
                        batchSize = 0;
                    }
                }
                if (batchSize > 0) {
                    fillQuestionOptions(batch);
                    return;
                }
                return;
            }
            StringBuilder builder = StringUtil.newStringBuilder();
            builder.append("SELECT `id`,`order`,`description`,`iscorrect`,`question_id`,`image_id`,`sound_id`,`question_option_type_id` FROM `question_options` WHERE `question_id` IN (");
            int keyCount = optionsByQuestionId.size();
            StringUtil.appendPlaceholders(builder, keyCount);
            builder.append(")");
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), keyCount + 0);
            int argIndex = 1;
            for (int keyIndex = 0; keyIndex < optionsByQuestionId.size(); keyIndex++) {
                query.bindLong(argIndex, optionsByQuestionId.keyAt(keyIndex));
                argIndex++;
            }
            Cursor cursor = DBUtil.query(this.__db, query, true, null);
            try {
                int keyColumn = CursorUtil.getColumnIndex(cursor, "question_id");
                if (keyColumn != -1) {
                    LongSparseArray<FileWithRelations> images = new LongSparseArray<>();
                    LongSparseArray<FileWithRelations> sounds = new LongSparseArray<>();
                    LongSparseArray<QuestionOptionType> optionTypes = new LongSparseArray<>();
                    // First pass: image ids from column 5, sound ids from column 6 and option type
                    // ids from column 7, each gathered into its own map.
                    while (cursor.moveToNext()) {
                        if (!cursor.isNull(5)) {
                            images.put(cursor.getLong(5), null);
                        }
                        if (!cursor.isNull(6)) {
                            sounds.put(cursor.getLong(6), null);
                        }
                        if (!cursor.isNull(7)) {
                            optionTypes.put(cursor.getLong(7), null);
                        }
                    }
                    cursor.moveToPosition(-1);
                    // Images and sounds are filled through separate maps, so one file id used as
                    // both costs two lookups but each role gets its own object.
                    fillFiles(images);
                    fillFiles(sounds);
                    fillQuestionOptionTypes(optionTypes);
                    while (cursor.moveToNext()) {
                        ArrayList<QuestionOptionWithRelations> options;
                        if (!cursor.isNull(keyColumn) && (options = optionsByQuestionId.get(cursor.getLong(keyColumn))) != null) {
                            QuestionOption questionOption;
                            // Only a row with all eight selected columns NULL yields a null
                            // option; the wrapper is still added to the list with whatever
                            // relations were found.
                            if (cursor.isNull(0) && cursor.isNull(1) && cursor.isNull(2) && cursor.isNull(3) && cursor.isNull(4) && cursor.isNull(5) && cursor.isNull(6) && cursor.isNull(7)) {
                                questionOption = null;
                            } else {
                                questionOption = new QuestionOption();
                                questionOption.setId(cursor.getInt(0));
                                questionOption.setOrder(cursor.getInt(1));
                                questionOption.setDescription(cursor.isNull(2) ? null : cursor.getString(2));
                                questionOption.setIscorrect(cursor.getInt(3) != 0);
                                questionOption.setQuestionId(cursor.getInt(4));
                                // Image and sound ids stay boxed so that a NULL column remains
                                // null rather than turning into 0.
                                questionOption.setImageId(cursor.isNull(5) ? null : Integer.valueOf(cursor.getInt(5)));
                                questionOption.setSoundId(cursor.isNull(6) ? null : Integer.valueOf(cursor.getInt(6)));
                                questionOption.setTypeId(cursor.getInt(7));
                            }
                            FileWithRelations image;
                            // Each relation is looked up only when its id column is non-NULL; an
                            // id without a matching row in its table gives null.
                            if (!cursor.isNull(5)) {
                                image = images.get(cursor.getLong(5));
                            } else {
                                image = null;
                            }
                            FileWithRelations sound;
                            if (!cursor.isNull(6)) {
                                sound = sounds.get(cursor.getLong(6));
                            } else {
                                sound = null;
                            }
                            QuestionOptionType questionOptionType;
                            if (!cursor.isNull(7)) {
                                questionOptionType = optionTypes.get(cursor.getLong(7));
                            } else {
                                questionOptionType = null;
                            }
                            QuestionOptionWithRelations questionOptionWithRelations = new QuestionOptionWithRelations();
                            questionOptionWithRelations.setOption(questionOption);
                            questionOptionWithRelations.setImage(image);
                            questionOptionWithRelations.setSound(sound);
                            questionOptionWithRelations.setType(questionOptionType);
                            options.add(questionOptionWithRelations);
                        }
                    }
                }
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Looks up question_title_types by numeric id and stores a QuestionTitleType per requested id;
     * fillQuestionTitles supplies the ids from its question_title_type_id column.
     */
    public final void fillQuestionTitleTypes(LongSparseArray<QuestionTitleType> titleTypesById) {
        if (!titleTypesById.isEmpty()) {
            // At most 999 bind arguments per query, so large key sets are loaded in batches
            if (titleTypesById.size() > 999) {
                LongSparseArray<QuestionTitleType> batch = new LongSparseArray<>(999);
                int size = titleTypesById.size();
                int index = 0;
                int batchSize = 0;
                while (index < size) {
                    batch.put(titleTypesById.keyAt(index), null);
                    index++;
                    batchSize++;
                    if (batchSize == 999) {
                        fillQuestionTitleTypes(batch);
                        titleTypesById.putAll(batch);
                        batch = new LongSparseArray<>(999);
                        batchSize = 0;
                    }
                }
                if (batchSize > 0) {
                    fillQuestionTitleTypes(batch);
                    titleTypesById.putAll(batch);
                    return;
                }
                return;
            }
            StringBuilder builder = StringUtil.newStringBuilder();
            builder.append("SELECT `id`,`code`,`description` FROM `question_title_types` WHERE `id` IN (");
            int keyCount = titleTypesById.size();
            StringUtil.appendPlaceholders(builder, keyCount);
            builder.append(")");
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), keyCount + 0);
            int argIndex = 1;
            for (int keyIndex = 0; keyIndex < titleTypesById.size(); keyIndex++) {
                query.bindLong(argIndex, titleTypesById.keyAt(keyIndex));
                argIndex++;
            }
            Cursor cursor = DBUtil.query(this.__db, query, false, null);
            try {
                int keyColumn = CursorUtil.getColumnIndex(cursor, "id");
                if (keyColumn != -1) {
                    while (cursor.moveToNext()) {
                        if (!cursor.isNull(keyColumn) && titleTypesById.containsKey(cursor.getLong(keyColumn))) {
                            long id = cursor.getLong(keyColumn);
                            int typeId = cursor.getInt(0);
                            String code = cursor.isNull(1) ? null : cursor.getString(1);
                            String description = cursor.isNull(2) ? null : cursor.getString(2);
                            // The id inside the object comes from column 0 as an int, while the
                            // map key is the same column read as a long.
                            titleTypesById.put(id, new QuestionTitleType(typeId, code, description));
                        }
                    }
                }
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Adds each question_titles row to the list held for its question_id, together with its file
     * and title type. Like the option loader it appends to existing non-null lists and applies no
     * ORDER BY, so title order is the order the query returns rows.
     */
    public final void fillQuestionTitles(LongSparseArray<ArrayList<QuestionTitleWithRelations>> titlesByQuestionId) {
        if (!titlesByQuestionId.isEmpty()) {
            // At most 999 bind arguments per query, so large key sets are loaded in batches
            if (titlesByQuestionId.size() > 999) {
                LongSparseArray<ArrayList<QuestionTitleWithRelations>> batch = new LongSparseArray<>(999);
                int size = titlesByQuestionId.size();
                int index = 0;
                int batchSize = 0;
                while (index < size) {
                    // Batches hold the caller's list objects, so no putAll back is needed after
                    // each recursive call.
                    batch.put(titlesByQuestionId.keyAt(index), titlesByQuestionId.valueAt(index));
                    index++;
                    batchSize++;
                    if (batchSize == 999) {
                        fillQuestionTitles(batch);
                        batch = new LongSparseArray<>(999);
                        batchSize = 0;
                    }
                }
                if (batchSize > 0) {
                    fillQuestionTitles(batch);
                    return;
                }
                return;
            }
            StringBuilder builder = StringUtil.newStringBuilder();
            builder.append("SELECT `id`,`order`,`description`,`question_id`,`file_id`,`question_title_type_id` FROM `question_titles` WHERE `question_id` IN (");
            int keyCount = titlesByQuestionId.size();
            StringUtil.appendPlaceholders(builder, keyCount);
            builder.append(")");
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), keyCount + 0);
            int argIndex = 1;
            for (int keyIndex = 0; keyIndex < titlesByQuestionId.size(); keyIndex++) {
                query.bindLong(argIndex, titlesByQuestionId.keyAt(keyIndex));
                argIndex++;
            }
            Cursor cursor = DBUtil.query(this.__db, query, true, null);
            try {
                int keyColumn = CursorUtil.getColumnIndex(cursor, "question_id");
                if (keyColumn != -1) {
                    LongSparseArray<FileWithRelations> files = new LongSparseArray<>();
                    LongSparseArray<QuestionTitleType> titleTypes = new LongSparseArray<>();
                    while (cursor.moveToNext()) {
                        // First pass: file ids from column 4 and title type ids from column 5 are
                        // gathered so each kind loads in one call before titles are built.
                        if (!cursor.isNull(4)) {
                            files.put(cursor.getLong(4), null);
                        }
                        if (!cursor.isNull(5)) {
                            titleTypes.put(cursor.getLong(5), null);
                        }
                    }
                    cursor.moveToPosition(-1);
                    fillFiles(files);
                    fillQuestionTitleTypes(titleTypes);
                    while (cursor.moveToNext()) {
                        ArrayList<QuestionTitleWithRelations> titles;
                        if (!cursor.isNull(keyColumn) && (titles = titlesByQuestionId.get(cursor.getLong(keyColumn))) != null) {
                            QuestionTitle questionTitle;
                            // A row with all six columns NULL yields a null title, yet a wrapper
                            // is still added with the file and type found.
                            if (cursor.isNull(0) && cursor.isNull(1) && cursor.isNull(2) && cursor.isNull(3) && cursor.isNull(4) && cursor.isNull(5)) {
                                questionTitle = null;
                            } else {
                                questionTitle = new QuestionTitle();
                                questionTitle.setId(cursor.getInt(0));
                                questionTitle.setOrder(cursor.getInt(1));
                                questionTitle.setDescription(cursor.isNull(2) ? null : cursor.getString(2));
                                questionTitle.setQuestionId(cursor.getInt(3));
                                // file_id stays boxed so a title without a file keeps null instead
                                // of 0.
                                questionTitle.setFileId(cursor.isNull(4) ? null : Integer.valueOf(cursor.getInt(4)));
                                questionTitle.setTypeId(cursor.getInt(5));
                            }
                            FileWithRelations fileWithRelations;
                            if (!cursor.isNull(4)) {
                                fileWithRelations = files.get(cursor.getLong(4));
                            } else {
                                fileWithRelations = null;
                            }
                            QuestionTitleType questionTitleType;
                            if (!cursor.isNull(5)) {
                                questionTitleType = titleTypes.get(cursor.getLong(5));
                            } else {
                                questionTitleType = null;
                            }
                            QuestionTitleWithRelations questionTitleWithRelations = new QuestionTitleWithRelations();
                            questionTitleWithRelations.setTitle(questionTitle);
                            questionTitleWithRelations.setFile(fileWithRelations);
                            questionTitleWithRelations.setType(questionTitleType);
                            titles.add(questionTitleWithRelations);
                        }
                    }
                }
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Looks up question_types by numeric id and stores a QuestionType per requested id;
     * fillQuestions supplies the ids from question_type_id.
     */
    public final void fillQuestionTypes(LongSparseArray<QuestionType> questionTypesById) {
        if (!questionTypesById.isEmpty()) {
            // At most 999 bind arguments per query, so large key sets are loaded in batches
            if (questionTypesById.size() > 999) {
                LongSparseArray<QuestionType> batch = new LongSparseArray<>(999);
                int size = questionTypesById.size();
                int index = 0;
                int batchSize = 0;
                while (index < size) {
                    batch.put(questionTypesById.keyAt(index), null);
                    index++;
                    batchSize++;
                    if (batchSize == 999) {
                        fillQuestionTypes(batch);
                        questionTypesById.putAll(batch);
                        batch = new LongSparseArray<>(999);
                        batchSize = 0;
                    }
                }
                if (batchSize > 0) {
                    fillQuestionTypes(batch);
                    questionTypesById.putAll(batch);
                    return;
                }
                return;
            }
            StringBuilder builder = StringUtil.newStringBuilder();
            builder.append("SELECT `id`,`code`,`description` FROM `question_types` WHERE `id` IN (");
            int keyCount = questionTypesById.size();
            StringUtil.appendPlaceholders(builder, keyCount);
            builder.append(")");
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), keyCount + 0);
            int argIndex = 1;
            for (int keyIndex = 0; keyIndex < questionTypesById.size(); keyIndex++) {
                query.bindLong(argIndex, questionTypesById.keyAt(keyIndex));
                argIndex++;
            }
            Cursor cursor = DBUtil.query(this.__db, query, false, null);
            try {
                int keyColumn = CursorUtil.getColumnIndex(cursor, "id");
                if (keyColumn != -1) {
                    while (cursor.moveToNext()) {
                        if (!cursor.isNull(keyColumn) && questionTypesById.containsKey(cursor.getLong(keyColumn))) {
                            long id = cursor.getLong(keyColumn);
                            int typeId = cursor.getInt(0);
                            String code = cursor.isNull(1) ? null : cursor.getString(1);
                            String description = cursor.isNull(2) ? null : cursor.getString(2);
                            // The type's id comes from column 0 as an int; a NULL code or
                            // description stays null.
                            questionTypesById.put(id, new QuestionType(typeId, code, description));
                        }
                    }
                }
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Builds a full QuestionWithRelations for each requested question id: the question row, its
     * titles and options lists, its QuestionType and its axis with domain. One call can trigger
     * fillQuestionTitles, fillQuestionOptions, fillFiles, fillFileTypes, the option and title type
     * loaders, fillQuestionTypes, fillAxisRelations and fillDomains, each as batched IN queries.
     * fillQuizAxisResults uses it for the two question roles of an axis result.
     */
    public final void fillQuestions(LongSparseArray<QuestionWithRelations> questionsById) {
        if (!questionsById.isEmpty()) {
            // At most 999 bind arguments per query, so large key sets are loaded in batches
            if (questionsById.size() > 999) {
                LongSparseArray<QuestionWithRelations> batch = new LongSparseArray<>(999);
                int size = questionsById.size();
                int index = 0;
                int batchSize = 0;
                while (index < size) {
                    // Each key in the batch starts at null and is replaced by the recursive call;
                    // putAll then writes the batch results back into the caller's map.
                    batch.put(questionsById.keyAt(index), null);
                    index++;
                    batchSize++;
                    if (batchSize == 999) {
                        fillQuestions(batch);
                        questionsById.putAll(batch);
                        batch = new LongSparseArray<>(999);
                        batchSize = 0;
                    }
                }
                if (batchSize > 0) {
                    fillQuestions(batch);
                    questionsById.putAll(batch);
                    return;
                }
                return;
            }
            StringBuilder builder = StringUtil.newStringBuilder();
            builder.append("SELECT `id`,`axis_code`,`order`,`category`,`school_year`,`level`,`description`,`question_type_id` FROM `questions` WHERE `id` IN (");
            int keyCount = questionsById.size();
            StringUtil.appendPlaceholders(builder, keyCount);
            builder.append(")");
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), keyCount + 0);
            int argIndex = 1;
            for (int keyIndex = 0; keyIndex < questionsById.size(); keyIndex++) {
                query.bindLong(argIndex, questionsById.keyAt(keyIndex));
                argIndex++;
            }
            Cursor cursor = DBUtil.query(this.__db, query, true, null);
            try {
                int keyColumn = CursorUtil.getColumnIndex(cursor, "id");
                if (keyColumn != -1) {
                    LongSparseArray<ArrayList<QuestionTitleWithRelations>> titles = new LongSparseArray<>();
                    LongSparseArray<ArrayList<QuestionOptionWithRelations>> options = new LongSparseArray<>();
                    LongSparseArray<QuestionType> questionTypes = new LongSparseArray<>();
                    ArrayMap<String, AxisWithRelations> axes = new ArrayMap<>();
                    while (cursor.moveToNext()) {
                        // Titles and options are seeded with an empty list per question id, so the
                        // list loaders have a list to add to; the get == null check keeps a list
                        // already made for an id that appears twice.
                        if (!cursor.isNull(0)) {
                            long questionId = cursor.getLong(0);
                            if (titles.get(questionId) == null) {
                                titles.put(questionId, new ArrayList<>());
                            }
                        }
                        if (!cursor.isNull(0)) {
                            long questionId = cursor.getLong(0);
                            if (options.get(questionId) == null) {
                                options.put(questionId, new ArrayList<>());
                            }
                        }
                        // Type ids and axis codes are gathered as keys mapped to null, the form
                        // the type and axis loaders expect.
                        if (!cursor.isNull(7)) {
                            questionTypes.put(cursor.getLong(7), null);
                        }
                        if (!cursor.isNull(1)) {
                            axes.put(cursor.getString(1), null);
                        }
                    }
                    cursor.moveToPosition(-1);
                    // All four loaders run before the rewind is used, so the second pass only
                    // reads from filled maps and issues no further queries.
                    fillQuestionTitles(titles);
                    fillQuestionOptions(options);
                    fillQuestionTypes(questionTypes);
                    fillAxisRelations(axes);
                    while (cursor.moveToNext()) {
                        if (!cursor.isNull(keyColumn) && questionsById.containsKey(cursor.getLong(keyColumn))) {
                            long id = cursor.getLong(keyColumn);
                            Question question;
                            // A row whose eight columns are all NULL gives a null Question, but a
                            // wrapper with lists, type and axis is still stored under the id.
                            if (cursor.isNull(0) && cursor.isNull(1) && cursor.isNull(2) && cursor.isNull(3) && cursor.isNull(4) && cursor.isNull(5) && cursor.isNull(6) && cursor.isNull(7)) {
                                question = null;
                            } else {
                                question = new Question();
                                question.setId(cursor.getInt(0));
                                question.setAxisCode(cursor.isNull(1) ? null : cursor.getString(1));
                                question.setOrder(cursor.getInt(2));
                                question.setCategory(cursor.isNull(3) ? null : cursor.getString(3));
                                question.setSchoolYear(cursor.getInt(4));
                                question.setLevel(cursor.getInt(5));
                                question.setDescription(cursor.isNull(6) ? null : cursor.getString(6));
                                question.setQuestionTypeId(cursor.getInt(7));
                            }
                            ArrayList<QuestionTitleWithRelations> questionTitles;
                            if (!cursor.isNull(0)) {
                                questionTitles = titles.get(cursor.getLong(0));
                            } else {
                                questionTitles = null;
                            }
                            // A question whose id had no seeded list still gets an empty list, so
                            // setQuestionTitles and setQuestionOptions never receive null here.
                            if (questionTitles == null) {
                                questionTitles = new ArrayList<>();
                            }
                            ArrayList<QuestionOptionWithRelations> questionOptions;
                            if (!cursor.isNull(0)) {
                                questionOptions = options.get(cursor.getLong(0));
                            } else {
                                questionOptions = null;
                            }
                            if (questionOptions == null) {
                                questionOptions = new ArrayList<>();
                            }
                            QuestionType questionType;
                            if (!cursor.isNull(7)) {
                                questionType = questionTypes.get(cursor.getLong(7));
                            } else {
                                questionType = null;
                            }
                            AxisWithRelations axisWithRelations;
                            if (!cursor.isNull(1)) {
                                // The axis wrapper comes from fillAxisRelations; an axis code with
                                // no axis row leaves it null.
                                axisWithRelations = axes.get(cursor.getString(1));
                            } else {
                                axisWithRelations = null;
                            }
                            QuestionWithRelations questionWithRelations = new QuestionWithRelations();
                            questionWithRelations.setQuestion(question);
                            questionWithRelations.setQuestionTitles(questionTitles);
                            questionWithRelations.setQuestionOptions(questionOptions);
                            questionWithRelations.setQuestionType(questionType);
                            questionWithRelations.setAxis(axisWithRelations);
                            questionsById.put(id, questionWithRelations);
                        }
                    }
                }
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Appends one QuizAxisResultWithRelations per quiz_axis_results row to the list stored under
     * that row's quiz_id, resolving the last answered question, the last question of the current
     * axis and the axis. Lists must be non-null and are appended to. The readers getQuiz,
     * getUnsyncedQuizzes and getLastQuizzes call it with one empty list per quiz id.
     */
    public final void fillQuizAxisResults(ArrayMap<String, ArrayList<QuizAxisResultWithRelations>> resultsByQuizId) {
        Set<String> keySet = resultsByQuizId.keySet();
        if (!keySet.isEmpty()) {
            // At most 999 bind arguments per query, so large key sets are loaded in batches
            if (resultsByQuizId.size() > 999) {
                ArrayMap<String, ArrayList<QuizAxisResultWithRelations>> batch = new ArrayMap<>(999);
                int size = resultsByQuizId.size();
                int index = 0;
                int batchSize = 0;
                while (index < size) {
                    // The batch shares the caller's lists, so results reach the caller without a
                    // copy back.
                    batch.put(resultsByQuizId.keyAt(index), resultsByQuizId.valueAt(index));
                    index++;
                    batchSize++;
                    if (batchSize == 999) {
                        fillQuizAxisResults(batch);
                        batch = new ArrayMap<>(999);
                        batchSize = 0;
                    }
                }
                if (batchSize > 0) {
                    fillQuizAxisResults(batch);
                    return;
                }
                return;
            }
            StringBuilder builder = StringUtil.newStringBuilder();
            builder.append("SELECT `id`,`quiz_id`,`axis_code`,`last_answered_question_id`,`last_question_of_current_axis_id`,`created_at`,`duration`,`lastAnswerIscorrect`,`percent`,`resume`,`kid_lvl` FROM `quiz_axis_results` WHERE `quiz_id` IN (");
            int keyCount = keySet.size();
            StringUtil.appendPlaceholders(builder, keyCount);
            builder.append(")");
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), keyCount + 0);
            int argIndex = 1;
            for (String key : keySet) {
                if (key == null) {
                    query.bindNull(argIndex);
                } else {
                    query.bindString(argIndex, key);
                }
                argIndex++;
            }
            Cursor cursor = DBUtil.query(this.__db, query, true, null);
            try {
                int keyColumn = CursorUtil.getColumnIndex(cursor, "quiz_id");
                if (keyColumn != -1) {
                    // Question ids here are integers, so the two question maps are long-keyed and
                    // go through fillQuestions, the heaviest loader in this class.
                    LongSparseArray<QuestionWithRelations> lastAnsweredQuestions = new LongSparseArray<>();
                    LongSparseArray<QuestionWithRelations> lastQuestionsOfAxis = new LongSparseArray<>();
                    ArrayMap<String, AxisWithRelations> axes = new ArrayMap<>();
                    while (cursor.moveToNext()) {
                        if (!cursor.isNull(3)) {
                            lastAnsweredQuestions.put(cursor.getLong(3), null);
                        }
                        if (!cursor.isNull(4)) {
                            lastQuestionsOfAxis.put(cursor.getLong(4), null);
                        }
                        if (!cursor.isNull(2)) {
                            axes.put(cursor.getString(2), null);
                        }
                    }
                    cursor.moveToPosition(-1);
                    // Each question role is filled separately, so a question present in both
                    // columns is loaded twice, each time with all its titles, options and axis.
                    fillQuestions(lastAnsweredQuestions);
                    fillQuestions(lastQuestionsOfAxis);
                    fillAxisRelations(axes);
                    while (cursor.moveToNext()) {
                        ArrayList<QuizAxisResultWithRelations> results;
                        if (!cursor.isNull(keyColumn) && (results = resultsByQuizId.get(cursor.getString(keyColumn))) != null) {
                            QuizAxisResult quizAxisResult;
                            // Only when all eleven selected columns are NULL does the result
                            // become null; the wrapper is still appended with any relations found.
                            if (cursor.isNull(0) && cursor.isNull(1) && cursor.isNull(2) && cursor.isNull(3) && cursor.isNull(4) && cursor.isNull(5) && cursor.isNull(6) && cursor.isNull(7) && cursor.isNull(8) && cursor.isNull(9) && cursor.isNull(10)) {
                                quizAxisResult = null;
                            } else {
                                quizAxisResult = new QuizAxisResult();
                                quizAxisResult.setId(cursor.isNull(0) ? null : cursor.getString(0));
                                quizAxisResult.setQuizId(cursor.isNull(1) ? null : cursor.getString(1));
                                quizAxisResult.axisCode = cursor.isNull(2) ? null : cursor.getString(2);
                                // The two question ids are stored boxed, so NULL columns remain
                                // null rather than 0, matching how the adapter writes them back.
                                quizAxisResult.lastAnsweredQuestionId = cursor.isNull(3) ? null : Integer.valueOf(cursor.getInt(3));
                                quizAxisResult.lastQuestionOfCurrentAxisId = cursor.isNull(4) ? null : Integer.valueOf(cursor.getInt(4));
                                // created_at text, or null for NULL, goes through the shared
                                // converter; primitives below read 0 from a NULL column.
                                quizAxisResult.createdAt = this.__converters.parseDate(cursor.isNull(5) ? null : cursor.getString(5));
                                quizAxisResult.duration = cursor.getLong(6);
                                quizAxisResult.lastAnswerIscorrect = cursor.getInt(7) != 0;
                                quizAxisResult.percent = cursor.getInt(8);
                                quizAxisResult.resume = cursor.isNull(9) ? null : cursor.getString(9);
                                quizAxisResult.kidLvl = cursor.isNull(10) ? null : cursor.getString(10);
                            }
                            QuestionWithRelations lastAnsweredQuestion;
                            if (!cursor.isNull(3)) {
                                lastAnsweredQuestion = lastAnsweredQuestions.get(cursor.getLong(3));
                            } else {
                                lastAnsweredQuestion = null;
                            }
                            QuestionWithRelations lastQuestionOfAxis;
                            if (!cursor.isNull(4)) {
                                lastQuestionOfAxis = lastQuestionsOfAxis.get(cursor.getLong(4));
                            } else {
                                lastQuestionOfAxis = null;
                            }
                            AxisWithRelations axisWithRelations;
                            if (!cursor.isNull(2)) {
                                axisWithRelations = axes.get(cursor.getString(2));
                            } else {
                                axisWithRelations = null;
                            }
                            QuizAxisResultWithRelations quizAxisResultWithRelations = new QuizAxisResultWithRelations();
                            quizAxisResultWithRelations.setQuizAxisResult(quizAxisResult);
                            quizAxisResultWithRelations.setLastAnsweredQuestion(lastAnsweredQuestion);
                            quizAxisResultWithRelations.setLastQuestionOfCurrentAxis(lastQuestionOfAxis);
                            quizAxisResultWithRelations.setAxis(axisWithRelations);
                            results.add(quizAxisResultWithRelations);
                        }
                    }
                }
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Returns an empty immutable list: no extra converter classes are declared for this class.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Loads one quiz by id with its axis results, math axis results and domain. The result is null
     * when no quiz row matches.
     */
    @Override
    public Object getQuiz(final String quizId, Continuation<? super QuizWithRelations> continuation) {
        // The query is acquired and bound on the calling thread before execute and released in the
        // finally block inside call, after the cursor is closed.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from quizzes where id = ?", 1);
        if (quizId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, quizId);
        }
        // The signal is given to CoroutinesRoom.execute together with the callable; the false flag
        // runs the read without opening a transaction.
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, signal, new Callable<QuizWithRelations>() {
            @Override
            public QuizWithRelations call() throws Exception {
                QuizWithRelations quizWithRelations = null;
                Cursor cursor = DBUtil.query(QuizDaoImpl2.this.__db, query, true, null);
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int kidIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "kid_id");
                    int domainCodeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "domain_code");
                    int createdAtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                    int schoolYearColumn = CursorUtil.getColumnIndexOrThrow(cursor, "school_year");
                    int durationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int syncColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sync");
                    // Axis results and math axis results are both keyed by quiz id, while domains
                    // are keyed by domain code; each starts empty and is seeded by the first pass.
                    ArrayMap<String, ArrayList<QuizAxisResultWithRelations>> axisResults = new ArrayMap<>();
                    ArrayMap<String, Domain> domains = new ArrayMap<>();
                    ArrayMap<String, ArrayList<MathQuizAxisResultWithRelations>> mathAxisResults = new ArrayMap<>();
                    while (cursor.moveToNext()) {
                        if (!cursor.isNull(idColumn)) {
                            String id = cursor.getString(idColumn);
                            // The get == null guard creates one empty list per quiz id, so the
                            // fill methods always find a list to append to.
                            if (axisResults.get(id) == null) {
                                axisResults.put(id, new ArrayList<>());
                            }
                        }
                        if (!cursor.isNull(domainCodeColumn)) {
                            domains.put(cursor.getString(domainCodeColumn), null);
                        }
                        if (!cursor.isNull(idColumn)) {
                            String id = cursor.getString(idColumn);
                            if (mathAxisResults.get(id) == null) {
                                mathAxisResults.put(id, new ArrayList<>());
                            }
                        }
                    }
                    cursor.moveToPosition(-1);
                    // The three fill calls run before the rewound cursor is read again; each
                    // issues its own IN query over the gathered keys.
                    QuizDaoImpl2.this.fillQuizAxisResults(axisResults);
                    QuizDaoImpl2.this.fillDomains(domains);
                    QuizDaoImpl2.this.fillMathQuizAxisResults(mathAxisResults);
                    // Only the first row is mapped; the keys gathered from any other rows are
                    // loaded but not used.
                    if (cursor.moveToFirst()) {
                        Quiz quiz;
                        // A row with all seven columns NULL yields a null quiz, but a
                        // QuizWithRelations is still returned around it.
                        if (cursor.isNull(idColumn) && cursor.isNull(kidIdColumn) && cursor.isNull(domainCodeColumn) && cursor.isNull(createdAtColumn) && cursor.isNull(schoolYearColumn) && cursor.isNull(durationColumn) && cursor.isNull(syncColumn)) {
                            quiz = null;
                        } else {
                            quiz = new Quiz();
                            quiz.setId(cursor.isNull(idColumn) ? null : cursor.getString(idColumn));
                            quiz.setKidId(cursor.isNull(kidIdColumn) ? null : cursor.getString(kidIdColumn));
                            quiz.setDomainCode(cursor.isNull(domainCodeColumn) ? null : cursor.getString(domainCodeColumn));
                            quiz.createdAt = QuizDaoImpl2.this.__converters.parseDate(cursor.isNull(createdAtColumn) ? null : cursor.getString(createdAtColumn));
                            quiz.schoolYear = cursor.getInt(schoolYearColumn);
                            quiz.duration = cursor.getLong(durationColumn);
                            quiz.setSync(cursor.getInt(syncColumn) != 0);
                        }
                        ArrayList<QuizAxisResultWithRelations> kars;
                        if (!cursor.isNull(idColumn)) {
                            kars = axisResults.get(cursor.getString(idColumn));
                        } else {
                            kars = null;
                        }
                        // Falls back to an empty list, so setKars never receives null even when
                        // the quiz id column was NULL.
                        if (kars == null) {
                            kars = new ArrayList<>();
                        }
                        Domain domain;
                        if (!cursor.isNull(domainCodeColumn)) {
                            domain = domains.get(cursor.getString(domainCodeColumn));
                        } else {
                            domain = null;
                        }
                        ArrayList<MathQuizAxisResultWithRelations> mKars;
                        if (!cursor.isNull(idColumn)) {
                            mKars = mathAxisResults.get(cursor.getString(idColumn));
                        } else {
                            mKars = null;
                        }
                        if (mKars == null) {
                            mKars = new ArrayList<>();
                        }
                        quizWithRelations = new QuizWithRelations();
                        quizWithRelations.setQuiz(quiz);
                        quizWithRelations.setKars(kars);
                        quizWithRelations.setDomain(domain);
                        quizWithRelations.setMKars(mKars);
                    }
                } finally {
                    // The cursor is closed and the query returned to its pool in all cases,
                    // including when a fill method throws.
                    cursor.close();
                    query.release();
                }
                return quizWithRelations;
            }
        }, continuation);
    }

    /**
     * Stores one quiz, overwriting any existing row it conflicts with through the adapter's INSERT
     * OR REPLACE.
     */
    @Override
    public Object insertQuiz(final Quiz quiz, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // setTransactionSuccessful is reached only when insert returns, so an exception
                // leaves the transaction unmarked and endTransaction rolls it back.
                QuizDaoImpl2.this.__db.beginTransaction();
                try {
                    QuizDaoImpl2.this.__insertionAdapterOfQuiz.insert(quiz);
                    QuizDaoImpl2.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    QuizDaoImpl2.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Stores the whole list in one transaction: either every result is written or, if any insert
     * throws, none of them is kept. An empty list commits without writing.
     */
    @Override
    public Object insertAxisResults(final List<QuizAxisResult> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                QuizDaoImpl2.this.__db.beginTransaction();
                try {
                    QuizDaoImpl2.this.__insertionAdapterOfQuizAxisResult.insert(list);
                    QuizDaoImpl2.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    QuizDaoImpl2.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Fetches the first quiz_axis_resumes row matching axis code, school year and kid level, or
     * null when none matches.
     */
    @Override
    public Object getAxisResume(final String axisCode, final int schoolYear, final String kidLvl, Continuation<? super QuizAxisResume> continuation) {
        // A null axisCode or kidLvl is bound as NULL, and equality with NULL is never true in SQL,
        // so such a call always finds no row.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from quiz_axis_resumes where axis_code = ? and school_year = ? and kid_lvl = ?", 3);
        if (axisCode == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, axisCode);
        }
        query.bindLong(2, (long) schoolYear);
        if (kidLvl == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, kidLvl);
        }
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, signal, new Callable<QuizAxisResume>() {
            @Override
            public QuizAxisResume call() throws Exception {
                QuizAxisResume quizAxisResume = null;
                Cursor cursor = DBUtil.query(QuizDaoImpl2.this.__db, query, false, null);
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int kidLvlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "kid_lvl");
                    int schoolYearColumn = CursorUtil.getColumnIndexOrThrow(cursor, "school_year");
                    int textColumn = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                    int axisCodeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "axis_code");
                    // Only the first matching row is mapped; the five values are passed to the
                    // constructor in the order id, kid level, school year, text, axis code.
                    if (cursor.moveToFirst()) {
                        int resumeId = cursor.getInt(idColumn);
                        String resumeKidLvl = cursor.isNull(kidLvlColumn) ? null : cursor.getString(kidLvlColumn);
                        int resumeSchoolYear = cursor.getInt(schoolYearColumn);
                        String text = cursor.isNull(textColumn) ? null : cursor.getString(textColumn);
                        String resumeAxisCode = cursor.isNull(axisCodeColumn) ? null : cursor.getString(axisCodeColumn);
                        quizAxisResume = new QuizAxisResume(resumeId, resumeKidLvl, resumeSchoolYear, text, resumeAxisCode);
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return quizAxisResume;
            }
        }, continuation);
    }

    /**
     * Returns every quiz whose sync flag is 0, each with its axis results, math axis results and
     * domain; the list is empty when none is pending.
     */
    @Override
    public Object getUnsyncedQuizzes(Continuation<? super List<QuizWithRelations>> continuation) {
        // The query has no arguments, so the bind count is 0.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from quizzes where sync = 0", 0);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, signal, new Callable<List<QuizWithRelations>>() {
            @Override
            public List<QuizWithRelations> call() throws Exception {
                Cursor cursor = DBUtil.query(QuizDaoImpl2.this.__db, query, true, null);
                List<QuizWithRelations> quizzes;
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int kidIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "kid_id");
                    int domainCodeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "domain_code");
                    int createdAtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                    int schoolYearColumn = CursorUtil.getColumnIndexOrThrow(cursor, "school_year");
                    int durationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int syncColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sync");
                    ArrayMap<String, ArrayList<QuizAxisResultWithRelations>> axisResults = new ArrayMap<>();
                    ArrayMap<String, Domain> domains = new ArrayMap<>();
                    ArrayMap<String, ArrayList<MathQuizAxisResultWithRelations>> mathAxisResults = new ArrayMap<>();
                    while (cursor.moveToNext()) {
                        if (!cursor.isNull(idColumn)) {
                            String id = cursor.getString(idColumn);
                            if (axisResults.get(id) == null) {
                                axisResults.put(id, new ArrayList<>());
                            }
                        }
                        if (!cursor.isNull(domainCodeColumn)) {
                            domains.put(cursor.getString(domainCodeColumn), null);
                        }
                        if (!cursor.isNull(idColumn)) {
                            String id = cursor.getString(idColumn);
                            if (mathAxisResults.get(id) == null) {
                                mathAxisResults.put(id, new ArrayList<>());
                            }
                        }
                    }
                    cursor.moveToPosition(-1);
                    QuizDaoImpl2.this.fillQuizAxisResults(axisResults);
                    QuizDaoImpl2.this.fillDomains(domains);
                    QuizDaoImpl2.this.fillMathQuizAxisResults(mathAxisResults);
                    // The list is sized to the row count; the second pass adds exactly one element
                    // per row, including rows whose quiz is null.
                    quizzes = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Quiz quiz;
                        if (cursor.isNull(idColumn) && cursor.isNull(kidIdColumn) && cursor.isNull(domainCodeColumn) && cursor.isNull(createdAtColumn) && cursor.isNull(schoolYearColumn) && cursor.isNull(durationColumn) && cursor.isNull(syncColumn)) {
                            quiz = null;
                        } else {
                            quiz = new Quiz();
                            quiz.setId(cursor.isNull(idColumn) ? null : cursor.getString(idColumn));
                            quiz.setKidId(cursor.isNull(kidIdColumn) ? null : cursor.getString(kidIdColumn));
                            quiz.setDomainCode(cursor.isNull(domainCodeColumn) ? null : cursor.getString(domainCodeColumn));
                            quiz.createdAt = QuizDaoImpl2.this.__converters.parseDate(cursor.isNull(createdAtColumn) ? null : cursor.getString(createdAtColumn));
                            quiz.schoolYear = cursor.getInt(schoolYearColumn);
                            quiz.duration = cursor.getLong(durationColumn);
                            quiz.setSync(cursor.getInt(syncColumn) != 0);
                        }
                        ArrayList<QuizAxisResultWithRelations> kars;
                        // Quizzes without an id column value get an empty results list rather than
                        // null.
                        if (cursor.isNull(idColumn)) {
                            kars = null;
                        } else {
                            kars = axisResults.get(cursor.getString(idColumn));
                        }
                        if (kars == null) {
                            kars = new ArrayList<>();
                        }
                        Domain domain;
                        if (!cursor.isNull(domainCodeColumn)) {
                            domain = domains.get(cursor.getString(domainCodeColumn));
                        } else {
                            domain = null;
                        }
                        ArrayList<MathQuizAxisResultWithRelations> mKars;
                        if (cursor.isNull(idColumn)) {
                            mKars = null;
                        } else {
                            mKars = mathAxisResults.get(cursor.getString(idColumn));
                        }
                        if (mKars == null) {
                            mKars = new ArrayList<>();
                        }
                        QuizWithRelations quizWithRelations = new QuizWithRelations();
                        quizWithRelations.setQuiz(quiz);
                        quizWithRelations.setKars(kars);
                        quizWithRelations.setDomain(domain);
                        quizWithRelations.setMKars(mKars);
                        quizzes.add(quizWithRelations);
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return quizzes;
            }
        }, continuation);
    }

    /**
     * Deletes every answer history row for all kids and quizzes; quizzes and axis results stay
     * untouched.
     */
    @Override
    public Object deleteAnswers(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired before the transaction opens and released in finally
                // after endTransaction, so it is handed back even when the delete throws.
                SupportSQLiteStatement statement = QuizDaoImpl2.this.__preparedStmtOfDeleteAnswers.acquire();
                QuizDaoImpl2.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    QuizDaoImpl2.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    QuizDaoImpl2.this.__db.endTransaction();
                    QuizDaoImpl2.this.__preparedStmtOfDeleteAnswers.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Stores all quizzes in one transaction with INSERT OR REPLACE; a failure on any element rolls
     * back the whole list.
     */
    @Override
    public Object insertQuizzes(final List<Quiz> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                QuizDaoImpl2.this.__db.beginTransaction();
                try {
                    QuizDaoImpl2.this.__insertionAdapterOfQuiz.insert(list);
                    QuizDaoImpl2.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    QuizDaoImpl2.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Returns the id of the question right after questionId in the same axis and category,
     * restricted to school years the kid has reached, or null when none exists.
     */
    @Override
    public Object getNextQuestionId(final int questionId, final String kidId, final String category, Continuation<? super Integer> continuation) {
        // Example: questionId refers to a row with axis A and order 4; the result is the question
        // of axis A, order 5 and the given category, provided its school year is at or below the
        // kid's. An unknown kid makes the join empty, so the result is null.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select qn.id from questions qn inner join questions qa on qn.axis_code = qa.axis_code and qn.`order` = (qa.`order` + 1) inner join kids k on qn.school_year <= k.school_year where qa.id = ? and k.id = ? and qn.category = ?", 3);
        query.bindLong(1, (long) questionId);
        if (kidId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, kidId);
        }
        if (category == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, category);
        }
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, signal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Cursor cursor = DBUtil.query(QuizDaoImpl2.this.__db, query, false, null);
                try {
                    Integer num = null;
                    // Only the first row is read; a NULL id also yields null.
                    if (cursor.moveToFirst()) {
                        if (!cursor.isNull(0)) {
                            num = Integer.valueOf(cursor.getInt(0));
                        }
                    }
                    return num;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Deletes every quiz row; quiz_axis_results and quiz_answer_histories are separate statements
     * and are left as they are.
     */
    @Override
    public Object deleteQuizzes(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = QuizDaoImpl2.this.__preparedStmtOfDeleteQuizzes.acquire();
                QuizDaoImpl2.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    QuizDaoImpl2.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    QuizDaoImpl2.this.__db.endTransaction();
                    QuizDaoImpl2.this.__preparedStmtOfDeleteQuizzes.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Deletes every axis result for every quiz, including results of quizzes still waiting to
     * sync.
     */
    @Override
    public Object deleteAxisResults(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = QuizDaoImpl2.this.__preparedStmtOfDeleteAxisResults.acquire();
                QuizDaoImpl2.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    QuizDaoImpl2.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    QuizDaoImpl2.this.__db.endTransaction();
                    QuizDaoImpl2.this.__preparedStmtOfDeleteAxisResults.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Stores one answer in its own transaction; an existing answer row it conflicts with is
     * replaced.
     */
    @Override
    public Object insertAnswer(final QuestionKidAnswer questionKidAnswer, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                QuizDaoImpl2.this.__db.beginTransaction();
                try {
                    QuizDaoImpl2.this.__insertionAdapterOfQuestionKidAnswer.insert(questionKidAnswer);
                    QuizDaoImpl2.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    QuizDaoImpl2.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Deletes only quizzes of kidId that have sync = 1, so quizzes still waiting to sync survive.
     * Only quizzes in the given domain are deleted; the kid's other domains keep theirs.
     * This statement does not touch axis results or answers, so their removal has to happen
     * separately and, for axis results, earlier.
     */
    @Override
    public Object deleteSyncedQuizzes(final String kidId, final String domain, Continuation<? super Unit> continuation) {
        // Arguments are bound inside call, before the transaction opens, in the order kid then
        // domain that the statement's placeholders expect.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = QuizDaoImpl2.this.__preparedStmtOfDeleteSyncedQuizzes.acquire();
                if (kidId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, kidId);
                }
                if (domain == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, domain);
                }
                QuizDaoImpl2.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    QuizDaoImpl2.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    QuizDaoImpl2.this.__db.endTransaction();
                    QuizDaoImpl2.this.__preparedStmtOfDeleteSyncedQuizzes.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Returns up to limit quizzes of one kid whose duration is above 0, newest first by stored
     * created_at, each with its results and domain.
     */
    @Override
    public Object getLastQuizzes(final String kidId, final int limit, Continuation<? super List<QuizWithRelations>> continuation) {
        // duration > 0 leaves out quizzes with no recorded time. Example: with limit 5 and eight
        // timed quizzes, the five with the greatest created_at values come back in descending
        // order.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from quizzes where kid_id = ? and quizzes.duration > 0 order by quizzes.created_at DESC limit ?", 2);
        if (kidId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, kidId);
        }
        // limit is bound as a long; SQLite treats a negative LIMIT as no limit, so a negative
        // value returns all matching quizzes.
        query.bindLong(2, (long) limit);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, signal, new Callable<List<QuizWithRelations>>() {
            @Override
            public List<QuizWithRelations> call() throws Exception {
                Cursor cursor = DBUtil.query(QuizDaoImpl2.this.__db, query, true, null);
                List<QuizWithRelations> quizzes;
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int kidIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "kid_id");
                    int domainCodeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "domain_code");
                    int createdAtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                    int schoolYearColumn = CursorUtil.getColumnIndexOrThrow(cursor, "school_year");
                    int durationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int syncColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sync");
                    ArrayMap<String, ArrayList<QuizAxisResultWithRelations>> axisResults = new ArrayMap<>();
                    ArrayMap<String, Domain> domains = new ArrayMap<>();
                    ArrayMap<String, ArrayList<MathQuizAxisResultWithRelations>> mathAxisResults = new ArrayMap<>();
                    while (cursor.moveToNext()) {
                        if (!cursor.isNull(idColumn)) {
                            String id = cursor.getString(idColumn);
                            if (axisResults.get(id) == null) {
                                axisResults.put(id, new ArrayList<>());
                            }
                        }
                        if (!cursor.isNull(domainCodeColumn)) {
                            domains.put(cursor.getString(domainCodeColumn), null);
                        }
                        if (!cursor.isNull(idColumn)) {
                            String id = cursor.getString(idColumn);
                            if (mathAxisResults.get(id) == null) {
                                mathAxisResults.put(id, new ArrayList<>());
                            }
                        }
                    }
                    cursor.moveToPosition(-1);
                    // Results and domains are loaded for all quizzes in the limited set before any
                    // QuizWithRelations is built.
                    QuizDaoImpl2.this.fillQuizAxisResults(axisResults);
                    QuizDaoImpl2.this.fillDomains(domains);
                    QuizDaoImpl2.this.fillMathQuizAxisResults(mathAxisResults);
                    quizzes = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Quiz quiz;
                        if (cursor.isNull(idColumn) && cursor.isNull(kidIdColumn) && cursor.isNull(domainCodeColumn) && cursor.isNull(createdAtColumn) && cursor.isNull(schoolYearColumn) && cursor.isNull(durationColumn) && cursor.isNull(syncColumn)) {
                            quiz = null;
                        } else {
                            quiz = new Quiz();
                            quiz.setId(cursor.isNull(idColumn) ? null : cursor.getString(idColumn));
                            quiz.setKidId(cursor.isNull(kidIdColumn) ? null : cursor.getString(kidIdColumn));
                            quiz.setDomainCode(cursor.isNull(domainCodeColumn) ? null : cursor.getString(domainCodeColumn));
                            quiz.createdAt = QuizDaoImpl2.this.__converters.parseDate(cursor.isNull(createdAtColumn) ? null : cursor.getString(createdAtColumn));
                            quiz.schoolYear = cursor.getInt(schoolYearColumn);
                            quiz.duration = cursor.getLong(durationColumn);
                            quiz.setSync(cursor.getInt(syncColumn) != 0);
                        }
                        ArrayList<QuizAxisResultWithRelations> kars;
                        if (cursor.isNull(idColumn)) {
                            kars = null;
                        } else {
                            kars = axisResults.get(cursor.getString(idColumn));
                        }
                        if (kars == null) {
                            kars = new ArrayList<>();
                        }
                        Domain domain;
                        if (!cursor.isNull(domainCodeColumn)) {
                            domain = domains.get(cursor.getString(domainCodeColumn));
                        } else {
                            domain = null;
                        }
                        ArrayList<MathQuizAxisResultWithRelations> mKars;
                        if (cursor.isNull(idColumn)) {
                            mKars = null;
                        } else {
                            mKars = mathAxisResults.get(cursor.getString(idColumn));
                        }
                        if (mKars == null) {
                            mKars = new ArrayList<>();
                        }
                        QuizWithRelations quizWithRelations = new QuizWithRelations();
                        quizWithRelations.setQuiz(quiz);
                        quizWithRelations.setKars(kars);
                        quizWithRelations.setDomain(domain);
                        quizWithRelations.setMKars(mKars);
                        quizzes.add(quizWithRelations);
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return quizzes;
            }
        }, continuation);
    }

    /**
     * Returns at most the two newest answers of a quiz, ordered by stored date descending, without
     * relations.
     */
    @Override
    public Object getLastAnswers(final String quizId, Continuation<? super List<QuestionKidAnswer>> continuation) {
        // LIMIT 2 caps the list: a quiz with one answer returns one element and a quiz with none
        // returns an empty list.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from quiz_answer_histories where quiz_id = ?  ORDER BY date DESC LIMIT 2", 1);
        if (quizId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, quizId);
        }
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, signal, new Callable<List<QuestionKidAnswer>>() {
            @Override
            public List<QuestionKidAnswer> call() throws Exception {
                Cursor cursor = DBUtil.query(QuizDaoImpl2.this.__db, query, false, null);
                List<QuestionKidAnswer> answers;
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int kidIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "kid_id");
                    int quizIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "quiz_id");
                    int questionIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "question_id");
                    int optionIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "option_id");
                    int iscorrectColumn = CursorUtil.getColumnIndexOrThrow(cursor, "iscorrect");
                    int dateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int schoolYearColumn = CursorUtil.getColumnIndexOrThrow(cursor, "school_year");
                    answers = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        QuestionKidAnswer questionKidAnswer = new QuestionKidAnswer();
                        questionKidAnswer.setId(cursor.isNull(idColumn) ? null : cursor.getString(idColumn));
                        questionKidAnswer.setKidId(cursor.isNull(kidIdColumn) ? null : cursor.getString(kidIdColumn));
                        questionKidAnswer.setQuizId(cursor.isNull(quizIdColumn) ? null : cursor.getString(quizIdColumn));
                        // question_id is a primitive read with getInt, so a NULL there becomes 0,
                        // while option_id keeps null through the isNull branch below.
                        questionKidAnswer.questionId = cursor.getInt(questionIdColumn);
                        if (cursor.isNull(optionIdColumn)) {
                            questionKidAnswer.optionSelectedId = null;
                        } else {
                            questionKidAnswer.optionSelectedId = Integer.valueOf(cursor.getInt(optionIdColumn));
                        }
                        questionKidAnswer.iscorrect = cursor.getInt(iscorrectColumn) != 0;
                        questionKidAnswer.date = QuizDaoImpl2.this.__converters.parseDate(cursor.isNull(dateColumn) ? null : cursor.getString(dateColumn));
                        questionKidAnswer.schoolYear = cursor.getInt(schoolYearColumn);
                        answers.add(questionKidAnswer);
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return answers;
            }
        }, continuation);
    }

    /**
     * Returns every answer of a quiz along with the axis code of its question.
     */
    @Override
    public Object getAnswersForKid(final String quizId, Continuation<? super List<QuestionKidAnswer>> continuation) {
        // The inner join keeps only answers whose question_id exists in questions; the axis code
        // comes back under the alias axis, which is the column name looked up below.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT a.*, q.axis_code AS axis FROM quiz_answer_histories a INNER JOIN questions q ON q.id = a.question_id WHERE a.quiz_id = ?", 1);
        if (quizId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, quizId);
        }
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, signal, new Callable<List<QuestionKidAnswer>>() {
            @Override
            public List<QuestionKidAnswer> call() throws Exception {
                Cursor cursor = DBUtil.query(QuizDaoImpl2.this.__db, query, false, null);
                List<QuestionKidAnswer> answers;
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int kidIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "kid_id");
                    int quizIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "quiz_id");
                    int questionIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "question_id");
                    int optionIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "option_id");
                    int iscorrectColumn = CursorUtil.getColumnIndexOrThrow(cursor, "iscorrect");
                    int dateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int schoolYearColumn = CursorUtil.getColumnIndexOrThrow(cursor, "school_year");
                    int axisColumn = CursorUtil.getColumnIndexOrThrow(cursor, "axis");
                    answers = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        QuestionKidAnswer questionKidAnswer = new QuestionKidAnswer();
                        questionKidAnswer.setId(cursor.isNull(idColumn) ? null : cursor.getString(idColumn));
                        questionKidAnswer.setKidId(cursor.isNull(kidIdColumn) ? null : cursor.getString(kidIdColumn));
                        questionKidAnswer.setQuizId(cursor.isNull(quizIdColumn) ? null : cursor.getString(quizIdColumn));
                        questionKidAnswer.questionId = cursor.getInt(questionIdColumn);
                        if (cursor.isNull(optionIdColumn)) {
                            questionKidAnswer.optionSelectedId = null;
                        } else {
                            questionKidAnswer.optionSelectedId = Integer.valueOf(cursor.getInt(optionIdColumn));
                        }
                        questionKidAnswer.iscorrect = cursor.getInt(iscorrectColumn) != 0;
                        questionKidAnswer.date = QuizDaoImpl2.this.__converters.parseDate(cursor.isNull(dateColumn) ? null : cursor.getString(dateColumn));
                        questionKidAnswer.schoolYear = cursor.getInt(schoolYearColumn);
                        // The joined axis code is stored on each answer; it is null only when the
                        // question's axis_code is NULL.
                        questionKidAnswer.setAxis(cursor.isNull(axisColumn) ? null : cursor.getString(axisColumn));
                        answers.add(questionKidAnswer);
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return answers;
            }
        }, continuation);
    }

    /**
     * Deletes the axis results of every quiz that belongs to kidId and has sync = 1. Quizzes with
     * sync = 0 keep their results. Call this before deleteSyncedQuizzes for the same kid, because
     * the quiz rows are how the results are found.
     * Only quizzes in the given domain count.
     */
    @Override
    public Object deleteSyncedAxisResults(final String kidId, final String domain, Continuation<? super Unit> continuation) {
        // Binds kid then domain inside call, matching the statement's placeholders, and runs the
        // delete in its own transaction.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = QuizDaoImpl2.this.__preparedStmtOfDeleteSyncedAxisResults.acquire();
                if (kidId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, kidId);
                }
                if (domain == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, domain);
                }
                QuizDaoImpl2.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    QuizDaoImpl2.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    QuizDaoImpl2.this.__db.endTransaction();
                    QuizDaoImpl2.this.__preparedStmtOfDeleteSyncedAxisResults.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Returns every axis of one domain, each wrapped with its Domain; a NULL domainCode matches no
     * rows.
     */
    @Override
    public Object getAxesByDomain(final String domainCode, Continuation<? super List<AxisWithRelations>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from axis where domain_code = ?", 1);
        if (domainCode == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, domainCode);
        }
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, signal, new Callable<List<AxisWithRelations>>() {
            @Override
            public List<AxisWithRelations> call() throws Exception {
                Cursor cursor = DBUtil.query(QuizDaoImpl2.this.__db, query, true, null);
                List<AxisWithRelations> axes;
                try {
                    int codeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "code");
                    int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int infoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "info");
                    int colorHexColumn = CursorUtil.getColumnIndexOrThrow(cursor, "colorHex");
                    int orderColumn = CursorUtil.getColumnIndexOrThrow(cursor, "order");
                    int domainCodeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "domain_code");
                    ArrayMap<String, Domain> domains = new ArrayMap<>();
                    // First pass: gathers domain codes so fillDomains runs one query for all axes
                    // before any wrapper is built.
                    while (cursor.moveToNext()) {
                        if (!cursor.isNull(domainCodeColumn)) {
                            domains.put(cursor.getString(domainCodeColumn), null);
                        }
                    }
                    cursor.moveToPosition(-1);
                    QuizDaoImpl2.this.fillDomains(domains);
                    // The list has one wrapper per row; an axis whose six columns are all NULL
                    // becomes null inside its wrapper.
                    axes = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Axis axis;
                        if (cursor.isNull(codeColumn) && cursor.isNull(descriptionColumn) && cursor.isNull(infoColumn) && cursor.isNull(colorHexColumn) && cursor.isNull(orderColumn) && cursor.isNull(domainCodeColumn)) {
                            axis = null;
                        } else {
                            axis = new Axis();
                            axis.setCode(cursor.isNull(codeColumn) ? null : cursor.getString(codeColumn));
                            axis.setDescription(cursor.isNull(descriptionColumn) ? null : cursor.getString(descriptionColumn));
                            axis.setInfo(cursor.isNull(infoColumn) ? null : cursor.getString(infoColumn));
                            axis.setColorHex(cursor.isNull(colorHexColumn) ? null : cursor.getString(colorHexColumn));
                            axis.setOrder(cursor.getInt(orderColumn));
                            axis.setDomainCode(cursor.isNull(domainCodeColumn) ? null : cursor.getString(domainCodeColumn));
                        }
                        Domain domain;
                        if (cursor.isNull(domainCodeColumn)) {
                            domain = null;
                        } else {
                            domain = domains.get(cursor.getString(domainCodeColumn));
                        }
                        AxisWithRelations axisWithRelations = new AxisWithRelations();
                        axisWithRelations.setAxis(axis);
                        axisWithRelations.setDomain(domain);
                        axes.add(axisWithRelations);
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return axes;
            }
        }, continuation);
    }

    /**
     * Stores a single axis result in its own transaction with replace-on-conflict.
     */
    @Override
    public Object insertAxisResult(final QuizAxisResult quizAxisResult, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                QuizDaoImpl2.this.__db.beginTransaction();
                try {
                    QuizDaoImpl2.this.__insertionAdapterOfQuizAxisResult.insert(quizAxisResult);
                    QuizDaoImpl2.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    QuizDaoImpl2.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Loads one question with titles, options, type and axis, but only when its school year is at
     * or below the kid's; otherwise the result is null.
     */
    @Override
    public Object getQuestion(final String kidId, final int questionId, Continuation<? super QuestionWithRelations> continuation) {
        // The subquery returns the kid's school year or NULL when no kid matches; comparing with
        // NULL is never true, so an unknown kid makes the result null.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from questions where questions.id = ? and questions.school_year <= (select school_year from kids where kids.id = ? LIMIT 1) LIMIT 1", 2);
        query.bindLong(1, (long) questionId);
        if (kidId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, kidId);
        }
        CancellationSignal signal = DBUtil.createCancellationSignal();
        // Unlike the other readers this one runs with the transaction flag true and opens a
        // transaction itself, so the question query and every relation query in the fill methods
        // read the same database state.
        return CoroutinesRoom.execute(this.__db, true, signal, new Callable<QuestionWithRelations>() {
            @Override
            public QuestionWithRelations call() throws Exception {
                QuizDaoImpl2.this.__db.beginTransaction();
                QuestionWithRelations questionWithRelations;
                try {
                    Cursor cursor = DBUtil.query(QuizDaoImpl2.this.__db, query, true, null);
                    try {
                        int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int axisCodeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "axis_code");
                        int orderColumn = CursorUtil.getColumnIndexOrThrow(cursor, "order");
                        int categoryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                        int schoolYearColumn = CursorUtil.getColumnIndexOrThrow(cursor, "school_year");
                        int levelColumn = CursorUtil.getColumnIndexOrThrow(cursor, "level");
                        int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                        int questionTypeIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "question_type_id");
                        LongSparseArray<ArrayList<QuestionTitleWithRelations>> titles = new LongSparseArray<>();
                        LongSparseArray<ArrayList<QuestionOptionWithRelations>> options = new LongSparseArray<>();
                        LongSparseArray<QuestionType> questionTypes = new LongSparseArray<>();
                        ArrayMap<String, AxisWithRelations> axes = new ArrayMap<>();
                        // The first pass seeds empty title and option lists and gathers type ids
                        // and axis codes, exactly as fillQuestions does for a batch.
                        while (cursor.moveToNext()) {
                            if (!cursor.isNull(idColumn)) {
                                long id = cursor.getLong(idColumn);
                                if (titles.get(id) == null) {
                                    titles.put(id, new ArrayList<>());
                                }
                            }
                            if (!cursor.isNull(idColumn)) {
                                long id = cursor.getLong(idColumn);
                                if (options.get(id) == null) {
                                    options.put(id, new ArrayList<>());
                                }
                            }
                            if (!cursor.isNull(questionTypeIdColumn)) {
                                questionTypes.put(cursor.getLong(questionTypeIdColumn), null);
                            }
                            if (!cursor.isNull(axisCodeColumn)) {
                                axes.put(cursor.getString(axisCodeColumn), null);
                            }
                        }
                        cursor.moveToPosition(-1);
                        // All four loaders run before the rewound cursor is read, and they may
                        // cascade into file, file type, title type, option type and domain
                        // queries.
                        QuizDaoImpl2.this.fillQuestionTitles(titles);
                        QuizDaoImpl2.this.fillQuestionOptions(options);
                        QuizDaoImpl2.this.fillQuestionTypes(questionTypes);
                        QuizDaoImpl2.this.fillAxisRelations(axes);
                        // Only the first row is mapped; LIMIT 1 in the query means there is at
                        // most one.
                        if (cursor.moveToFirst()) {
                            Question question;
                            if (cursor.isNull(idColumn) && cursor.isNull(axisCodeColumn) && cursor.isNull(orderColumn) && cursor.isNull(categoryColumn) && cursor.isNull(schoolYearColumn) && cursor.isNull(levelColumn) && cursor.isNull(descriptionColumn) && cursor.isNull(questionTypeIdColumn)) {
                                question = null;
                            } else {
                                question = new Question();
                                question.setId(cursor.getInt(idColumn));
                                question.setAxisCode(cursor.isNull(axisCodeColumn) ? null : cursor.getString(axisCodeColumn));
                                question.setOrder(cursor.getInt(orderColumn));
                                question.setCategory(cursor.isNull(categoryColumn) ? null : cursor.getString(categoryColumn));
                                question.setSchoolYear(cursor.getInt(schoolYearColumn));
                                question.setLevel(cursor.getInt(levelColumn));
                                question.setDescription(cursor.isNull(descriptionColumn) ? null : cursor.getString(descriptionColumn));
                                question.setQuestionTypeId(cursor.getInt(questionTypeIdColumn));
                            }
                            ArrayList<QuestionTitleWithRelations> questionTitles;
                            if (!cursor.isNull(idColumn)) {
                                questionTitles = titles.get(cursor.getLong(idColumn));
                            } else {
                                questionTitles = null;
                            }
                            // Missing lists fall back to empty ones, so the returned question
                            // never has null title or option lists.
                            if (questionTitles == null) {
                                questionTitles = new ArrayList<>();
                            }
                            ArrayList<QuestionOptionWithRelations> questionOptions;
                            if (!cursor.isNull(idColumn)) {
                                questionOptions = options.get(cursor.getLong(idColumn));
                            } else {
                                questionOptions = null;
                            }
                            if (questionOptions == null) {
                                questionOptions = new ArrayList<>();
                            }
                            QuestionType questionType;
                            if (!cursor.isNull(questionTypeIdColumn)) {
                                questionType = questionTypes.get(cursor.getLong(questionTypeIdColumn));
                            } else {
                                questionType = null;
                            }
                            AxisWithRelations axisWithRelations;
                            if (!cursor.isNull(axisCodeColumn)) {
                                axisWithRelations = axes.get(cursor.getString(axisCodeColumn));
                            } else {
                                axisWithRelations = null;
                            }
                            questionWithRelations = new QuestionWithRelations();
                            questionWithRelations.setQuestion(question);
                            questionWithRelations.setQuestionTitles(questionTitles);
                            questionWithRelations.setQuestionOptions(questionOptions);
                            questionWithRelations.setQuestionType(questionType);
                            questionWithRelations.setAxis(axisWithRelations);
                        } else {
                            questionWithRelations = null;
                        }
                        // The transaction is marked successful once the object is built, or after
                        // finding no row; an exception before this point skips it and the read
                        // transaction ends rolled back.
                        QuizDaoImpl2.this.__db.setTransactionSuccessful();
                    } finally {
                        cursor.close();
                        query.release();
                    }
                } finally {
                    QuizDaoImpl2.this.__db.endTransaction();
                }
                return questionWithRelations;
            }
        }, continuation);
    }

    /**
     * Returns question ids of one domain up to the given school year, in a fixed order by axis,
     * then question order, then category.
     */
    @Override
    public Object getQuestionIds(final String domainCode, final int schoolYear, Continuation<? super List<Integer>> continuation) {
        // The third placeholder decides the axis order: when it is 0, three listed axis codes sort
        // in the listed order and any other code gets NULL, which SQLite sorts first; otherwise
        // rows sort by axis code text.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select q.id from questions q inner join axis a on q.axis_code = a.code where a.domain_code = ? and q.school_year <= ? order by case ? when 0 then case q.axis_code when 'ES' then 0 when 'EA' then 1 when 'LC' then 2 end else q.axis_code end, q.`order`, q.category", 3);
        if (domainCode == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, domainCode);
        }
        long schoolYearArg = (long) schoolYear;
        query.bindLong(2, schoolYearArg);
        // The same schoolYear value fills both the year filter and the ordering switch, so the
        // fixed axis order applies only when schoolYear is 0.
        query.bindLong(3, schoolYearArg);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, signal, new Callable<List<Integer>>() {
            @Override
            public List<Integer> call() throws Exception {
                Cursor cursor = DBUtil.query(QuizDaoImpl2.this.__db, query, false, null);
                List<Integer> ids;
                try {
                    ids = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // A NULL id is added as null, so the list always has one element per row.
                        ids.add(cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0)));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return ids;
            }
        }, continuation);
    }

    /**
     * Returns up to two ids of the highest-ordered questions of an axis that are at or below the
     * kid's school year, highest order first.
     */
    @Override
    public Object getLastQuestionIdsOfAxis(final String axisCode, final String kidId, Continuation<? super List<Integer>> continuation) {
        // Example: an axis with orders 1 to 10 all within the kid's year yields the ids of orders
        // 10 and 9; an unknown kid makes the join empty and the list empty.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select q.id from questions q inner join kids k on q.school_year <= k.school_year where q.axis_code = ? and k.id = ? order by q.`order` DESC LIMIT 2", 2);
        if (axisCode == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, axisCode);
        }
        if (kidId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, kidId);
        }
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, signal, new Callable<List<Integer>>() {
            @Override
            public List<Integer> call() throws Exception {
                Cursor cursor = DBUtil.query(QuizDaoImpl2.this.__db, query, false, null);
                List<Integer> ids;
                try {
                    ids = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        ids.add(cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0)));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return ids;
            }
        }, continuation);
    }

    /**
     * Counts the questions of an axis up to the given school year.
     */
    @Override
    public Object countQuestions(final int schoolYear, final String axisCode, Continuation<? super Integer> continuation) {
        // school_year <= ? also counts lower years: with schoolYear 3, a question of year 2 in the
        // axis is counted, while one of year 4 is not.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM questions WHERE school_year <= ? AND axis_code = ?", 2);
        query.bindLong(1, schoolYear);
        if (axisCode == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, axisCode);
        }
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, signal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Cursor cursor = DBUtil.query(QuizDaoImpl2.this.__db, query, false, null);
                try {
                    // COUNT(*) always yields one row, so the 0 fallback only covers a cursor that
                    // unexpectedly has none.
                    return cursor.moveToFirst() ? cursor.getInt(0) : 0;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns the id of the question with order 1 in the given axis and category, or null when
     * none exists; no school year filter is applied.
     */
    @Override
    public Object getFirstQuestionId(final String axisCode, final String category, Continuation<? super Integer> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select q.id from questions q where q.axis_code = ? and q.`order` = 1 and q.category = ?", 2);
        if (axisCode == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, axisCode);
        }
        if (category == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, category);
        }
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, signal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Cursor cursor = DBUtil.query(QuizDaoImpl2.this.__db, query, false, null);
                try {
                    Integer num = null;
                    if (cursor.moveToFirst()) {
                        if (!cursor.isNull(0)) {
                            num = Integer.valueOf(cursor.getInt(0));
                        }
                    }
                    return num;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns the id of a question sharing axis and order with questionId but in a different
     * category, or null when none exists.
     */
    @Override
    public Object getQuestionIdOfOtherCategory(final int questionId, Continuation<? super Integer> continuation) {
        // Example: questionId has axis A, order 3 and category X; a question with axis A, order 3
        // and category Y matches. With several other categories only the first returned row is
        // used.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select qn.id from questions qn inner join questions qa on qn.axis_code = qa.axis_code and qn.`order` = qa.`order` and qn.category != qa.category where qa.id = ?", 1);
        query.bindLong(1, (long) questionId);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, signal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Cursor cursor = DBUtil.query(QuizDaoImpl2.this.__db, query, false, null);
                try {
                    Integer num = null;
                    if (cursor.moveToFirst()) {
                        if (!cursor.isNull(0)) {
                            num = Integer.valueOf(cursor.getInt(0));
                        }
                    }
                    return num;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns bare Question objects of one axis for exactly one school year, sorted by order then
     * category, with no titles, options or axis loaded.
     */
    @Override
    public Object getQuestions(final int schoolYear, final String axis, Continuation<? super List<Question>> continuation) {
        // Unlike countQuestions, the year filter here is equality, so questions of lower years are
        // not included.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM questions WHERE school_year = ? AND axis_code = ? ORDER BY `order`, category", 2);
        query.bindLong(1, (long) schoolYear);
        if (axis == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, axis);
        }
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, signal, new Callable<List<Question>>() {
            @Override
            public List<Question> call() throws Exception {
                Cursor cursor = DBUtil.query(QuizDaoImpl2.this.__db, query, false, null);
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int axisCodeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "axis_code");
                    int orderColumn = CursorUtil.getColumnIndexOrThrow(cursor, "order");
                    int categoryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                    int schoolYearColumn = CursorUtil.getColumnIndexOrThrow(cursor, "school_year");
                    int levelColumn = CursorUtil.getColumnIndexOrThrow(cursor, "level");
                    int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int questionTypeIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "question_type_id");
                    List<Question> questions = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // No all-NULL check is made: each row always yields a Question, and NULL
                        // numeric columns read as 0.
                        Question question = new Question();
                        question.setId(cursor.getInt(idColumn));
                        question.setAxisCode(cursor.isNull(axisCodeColumn) ? null : cursor.getString(axisCodeColumn));
                        question.setOrder(cursor.getInt(orderColumn));
                        question.setCategory(cursor.isNull(categoryColumn) ? null : cursor.getString(categoryColumn));
                        question.setSchoolYear(cursor.getInt(schoolYearColumn));
                        question.setLevel(cursor.getInt(levelColumn));
                        question.setDescription(cursor.isNull(descriptionColumn) ? null : cursor.getString(descriptionColumn));
                        question.setQuestionTypeId(cursor.getInt(questionTypeIdColumn));
                        questions.add(question);
                    }
                    return questions;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }
}
