/*
 * Reads and writes a kid's math quiz data in SQLite through Room. Three insertion adapters, built
 * once in the constructor, turn a Quiz, an axis result or an answer into an INSERT OR REPLACE
 * statement, and each save method runs one such insert in its own transaction. The read methods
 * bind their arguments to a pooled RoomSQLiteQuery and map cursor rows by column name. The
 * relation reads fill in linked rows through private helper queries inside the same transaction.
 * Dates and the JSON columns of questions all pass through the shared __converters instance.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.util.JsonDateConverter;

import br.org.ralretec.edu.data.model.Domain;
import br.org.ralretec.edu.data.model.MathQuestionKidAnswer;
import br.org.ralretec.edu.data.model.MathQuestionKidAnswerWithRelations;
import br.org.ralretec.edu.data.model.MathQuizAxisResult;
import br.org.ralretec.edu.data.model.MathQuizAxisResultWithRelations;
import br.org.ralretec.edu.data.model.Quiz;
import br.org.ralretec.edu.data.model.QuizAxisResultWithRelations;
import br.org.ralretec.edu.data.model.QuizAxisResume;
import br.org.ralretec.edu.data.model.QuizWithRelations;
import br.org.ralretec.edu.data.model.math.MathAxis;
import br.org.ralretec.edu.data.model.math.MathQuestion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Data access for math quizzes: the quiz rows in quizzes, the answers in math_quiz_answer_histories
 * and the per-axis results in math_quiz_axis_results, with the math axes and questions they point
 * to. Writes replace a row with the same id.
 */
public final class MathQuizDaoImpl implements MathQuizRemoteSource {
    /**
     * Every query, transaction and insertion adapter in this class runs on this database.
     */
    public final RoomDatabase __db;

    /**
     * Each insertion adapter holds one INSERT OR REPLACE statement and copies an entity's fields
     * into its numbered placeholders.
     */
    public final EntityInsertionAdapter<Quiz> __insertionAdapterOfQuiz;

    public final EntityInsertionAdapter<MathQuizAxisResult> __insertionAdapterOfMathQuizAxisResult;

    public final EntityInsertionAdapter<MathQuestionKidAnswer> __insertionAdapterOfMathQuestionKidAnswer;

    /**
     * Dates are written and read as text, and the JSON columns of math questions are parsed, by
     * this one converter.
     */
    public final JsonDateConverter __converters = new JsonDateConverter();

    /**
     * All three adapters are created here, so the save methods only have to call insert.
     */
    public MathQuizDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfQuiz = new EntityInsertionAdapter<Quiz>(__db) {
            @Override
            public String createQuery() {
                // Placeholder n fills the nth column in this list, and bind below must use the
                // same numbering. For example, position 4 is created_at and position 7 is sync.
                // REPLACE deletes a row with a clashing key and inserts the new one in its place.
                return "INSERT OR REPLACE INTO `quizzes` (`id`,`kid_id`,`domain_code`,`created_at`,`school_year`,`duration`,`sync`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Quiz quiz) {
                // bindString rejects null. Every nullable text field is therefore checked first,
                // and a null value is stored as SQL NULL.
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
                // createdAt is stored as the converter's text form. A null result leaves the
                // column NULL, and getQuizWithRelations turns it back with parseDate.
                final String _tmp = __converters.formatDate(quiz.createdAt);
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp);
                }
                // schoolYear and duration are primitives and cannot be null. schoolYear is read
                // back with getInt and duration with getLong.
                statement.bindLong(5, quiz.schoolYear);
                statement.bindLong(6, quiz.duration);
                // sync is stored as 1 or 0 and read back as != 0, so any nonzero value reads as
                // true.
                statement.bindLong(7, quiz.getSync() ? 1L : 0L);
            }
        };
        this.__insertionAdapterOfMathQuizAxisResult = new EntityInsertionAdapter<MathQuizAxisResult>(__db) {
            @Override
            public String createQuery() {
                // Eleven columns map to eleven placeholders in this order. findAxisResults reads
                // the same columns back by name.
                return "INSERT OR REPLACE INTO `math_quiz_axis_results` (`id`,`quiz_id`,`axis_code`,`last_answered_question_id`,`last_question_of_current_axis_id`,`created_at`,`duration`,`lastAnswerIscorrect`,`percent`,`resume`,`kid_lvl`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MathQuizAxisResult result) {
                if (result.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, result.getId());
                }
                if (result.getQuizId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, result.getQuizId());
                }
                if (result.axisCode == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, result.axisCode);
                }
                if (result.lastAnsweredQuestionId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, result.lastAnsweredQuestionId);
                }
                if (result.lastQuestionOfCurrentAxisId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, result.lastQuestionOfCurrentAxisId);
                }
                // As with quizzes, the date goes in as text, and a null date stays NULL.
                final String _tmp = __converters.formatDate(result.createdAt);
                if (_tmp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp);
                }
                statement.bindLong(7, result.duration);
                // Stored as 1 or 0. findAxisResults reads any nonzero value as true.
                statement.bindLong(8, result.lastAnswerIscorrect ? 1L : 0L);
                statement.bindLong(9, result.percent);
                if (result.resume == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, result.resume);
                }
                if (result.kidLvl == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, result.kidLvl);
                }
            }
        };
        this.__insertionAdapterOfMathQuestionKidAnswer = new EntityInsertionAdapter<MathQuestionKidAnswer>(__db) {
            @Override
            public String createQuery() {
                // This order is the one the bind method below uses. Column 6, option_id, holds the
                // chosen option's number, and axisId is the last column.
                return "INSERT OR REPLACE INTO `math_quiz_answer_histories` (`id`,`kid_id`,`quiz_id`,`bundle_id`,`question_id`,`option_id`,`iscorrect`,`date`,`school_year`,`axisId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MathQuestionKidAnswer answer) {
                if (answer.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, answer.getId());
                }
                if (answer.getKidId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, answer.getKidId());
                }
                if (answer.getQuizId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, answer.getQuizId());
                }
                if (answer.getBundleId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, answer.getBundleId());
                }
                if (answer.questionId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, answer.questionId);
                }
                // optionSelectedId is a nullable Integer. Null becomes SQL NULL, and any other
                // value is widened to long for bindLong.
                if (answer.optionSelectedId == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, answer.optionSelectedId);
                }
                statement.bindLong(7, answer.iscorrect ? 1L : 0L);
                final String _tmp = __converters.formatDate(answer.date);
                if (_tmp == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp);
                }
                // schoolYear is a primitive and is always bound as a number.
                statement.bindLong(9, answer.schoolYear);
                if (answer.getAxisId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, answer.getAxisId());
                }
            }
        };
    }

    /**
     * No converter has to be supplied from outside, because __converters is created by this class
     * itself.
     */
    public static List<Class<?>> requiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object saveQuiz(final Quiz quiz, final Continuation<? super Unit> continuation) {
        // true runs the block on Room's transaction executor. The explicit begin, mark and end
        // make the insert commit only when it returns without throwing.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfQuiz.insert(quiz);
                    // Without this mark, endTransaction in the finally block rolls the insert
                    // back.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object saveAxisResults(final List<? extends MathQuizAxisResult> quizAxisResult,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // The whole list is written in one transaction, so if any row throws, none of
                    // them is kept. An empty list writes nothing.
                    __insertionAdapterOfMathQuizAxisResult.insert(quizAxisResult);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object saveAxisResult(final MathQuizAxisResult quizAxisResult,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // The same statement as saveAxisResults, for a single result.
                    __insertionAdapterOfMathQuizAxisResult.insert(quizAxisResult);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object saveAnswer(final MathQuestionKidAnswer answer,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Each call stores one answer row. A second save with the same id replaces the
                    // earlier row instead of adding one.
                    __insertionAdapterOfMathQuestionKidAnswer.insert(answer);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getQuizAxisResume(final String axisCode, final int schoolYear, final String kidLvl,
            final Continuation<? super QuizAxisResume> continuation) {
        // Matches axis code, school year and kid level together. If several rows match, only the
        // first is read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from quiz_axis_resumes where axis_code = ? and school_year = ? and kid_lvl = ?", 3);
        // A null axisCode or kidLvl binds NULL. In SQL, = NULL is never true, so the call then
        // returns null.
        if (axisCode == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, axisCode);
        }
        _statement.bindLong(2, schoolYear);
        if (kidLvl == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, kidLvl);
        }
        // Lets the running query be cancelled when the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false: a single read needs no transaction.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<QuizAxisResume>() {
            @Override
            public QuizAxisResume call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    if (!_cursor.moveToFirst()) {
                        return null;
                    }
                    final QuizAxisResume _result = new QuizAxisResume();
                    _result.setId(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
                    _result.setKidLvl(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "kid_lvl")));
                    _result.setSchoolYear(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "school_year")));
                    _result.setText(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "text")));
                    _result.setAxisCode(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "axis_code")));
                    return _result;
                } finally {
                    // The cursor is closed and the pooled statement released on every path,
                    // including the early null return. The statement must not be used after
                    // release.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Counts the stored axis resumes; new resumes are numbered after this count.
     */
    @Override
    public Object getPendingCount(final Continuation<? super Integer> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select count(*) from quiz_axis_resumes", 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // count(*) always yields exactly one row. The 0 fallback only covers an empty
                    // cursor.
                    return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * The quiz with its domain and its math axis results, each result with its math axis. A math
     * quiz has no rows in quiz_axis_results, so kars comes back empty.
     */
    @Override
    public Object getQuizWithRelations(final String quizId,
            final Continuation<? super QuizWithRelations> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from quizzes where id = ?", 1);
        if (quizId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, quizId);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Runs as a transaction so the quiz row and the domain, results and axes read after it all
        // come from one state of the database.
        return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<QuizWithRelations>() {
            @Override
            public QuizWithRelations call() throws Exception {
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                    final Quiz _quiz;
                    try {
                        if (!_cursor.moveToFirst()) {
                            // The empty path is marked successful too, so endTransaction ends
                            // normally. Nothing was written.
                            __db.setTransactionSuccessful();
                            return null;
                        }
                        _quiz = new Quiz();
                        _quiz.setId(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
                        _quiz.setKidId(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "kid_id")));
                        final int _indexOfDomainCode = CursorUtil.getColumnIndexOrThrow(_cursor, "domain_code");
                        _quiz.setDomainCode(_cursor.isNull(_indexOfDomainCode) ? null : _cursor.getString(_indexOfDomainCode));
                        final int _indexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                        // A NULL created_at is passed to parseDate as null.
                        _quiz.createdAt = __converters.parseDate(_cursor.isNull(_indexOfCreatedAt) ? null : _cursor.getString(_indexOfCreatedAt));
                        _quiz.schoolYear = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "school_year"));
                        _quiz.duration = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "duration"));
                        _quiz.setSync(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "sync")) != 0);
                    } finally {
                        // The statement is released before the related lookups below acquire
                        // statements of their own.
                        _cursor.close();
                        _statement.release();
                    }
                    final QuizWithRelations _result = new QuizWithRelations();
                    _result.setQuiz(_quiz);
                    // The domain is looked up only when the quiz has a domain code. A code with no
                    // row in domains gives null.
                    _result.setDomain(_quiz.getDomainCode() == null ? null : findDomain(_quiz.getDomainCode()));
                    _result.setKars(new ArrayList<QuizAxisResultWithRelations>());
                    // For a quiz with two stored axis results, mKars holds two items, each with
                    // its axis attached.
                    _result.setMKars(findAxisResults(_quiz.getId()));
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * The questions a flow row names: its current question and the questions it goes to on
     * success and on failure.
     */
    @Override
    public Object getMathQuestions(final String mathQuizFlowId,
            final Continuation<? super List<? extends MathQuestion>> continuation) {
        // Each UNION branch picks one question id from the flow row, and UNION drops duplicates. A
        // NULL id matches nothing in IN. Example: current q1, success q2, fail NULL gives q1 and
        // q2. With no ORDER BY, the order of the rows is not fixed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from math_questions where id in (select current_question_id from math_quiz_flow where id = ? union select on_success_question_id from math_quiz_flow where id = ? union select on_fail_question_id from math_quiz_flow where id = ?)", 3);
        // The same flow id fills all three placeholders, one for each subquery.
        for (int _argIndex = 1; _argIndex <= 3; _argIndex++) {
            if (mathQuizFlowId == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, mathQuizFlowId);
            }
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MathQuestion>>() {
            @Override
            public List<MathQuestion> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // An unknown flow id gives an empty list, not null.
                    final List<MathQuestion> _result = new ArrayList<MathQuestion>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readQuestion(_cursor));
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
     * The newest answer of the quiz on the axis; of two answers given in the same second, the one
     * stored last.
     */
    @Override
    public Object findAnswerWithRelations(final String quizId, final String axisId,
            final Continuation<? super MathQuestionKidAnswerWithRelations> continuation) {
        // Example: two answers on one axis with the same date text, stored at rowid 7 and 9, give
        // the rowid-9 answer. A replaced row is deleted and inserted again, so it takes a new
        // rowid.
        return findAnswer("select * from math_quiz_answer_histories where quiz_id = ? and axisId = ? order by date desc, rowid desc limit 1", quizId, axisId, continuation);
    }

    @Override
    public Object getAnswerWithRelations(final String quizId, final String questionId,
            final Continuation<? super MathQuestionKidAnswerWithRelations> continuation) {
        // The same lookup keyed by question: the latest answer given to that question in this
        // quiz.
        return findAnswer("select * from math_quiz_answer_histories where quiz_id = ? and question_id = ? order by date desc, rowid desc limit 1", quizId, questionId, continuation);
    }

    /**
     * The shared body of both answer lookups. _sql must have exactly two placeholders, quiz id
     * first and the key second.
     */
    private Object findAnswer(final String _sql, final String quizId, final String key,
            final Continuation<? super MathQuestionKidAnswerWithRelations> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (quizId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, quizId);
        }
        if (key == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, key);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The answer, its axis and its question are read in one transaction, so they come from one
        // state of the database.
        return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<MathQuestionKidAnswerWithRelations>() {
            @Override
            public MathQuestionKidAnswerWithRelations call() throws Exception {
                __db.beginTransaction();
                try {
                    final MathQuestionKidAnswerWithRelations _result;
                    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                    try {
                        // No matching answer gives null. A null quizId or key always ends here,
                        // because = NULL never matches.
                        if (!_cursor.moveToFirst()) {
                            __db.setTransactionSuccessful();
                            return null;
                        }
                        _result = new MathQuestionKidAnswerWithRelations();
                        _result.setId(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
                        _result.setKidId(getStringOrNull(_cursor, "kid_id"));
                        _result.setQuizId(getStringOrNull(_cursor, "quiz_id"));
                        _result.setBundleId(getStringOrNull(_cursor, "bundle_id"));
                        _result.questionId = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "question_id"));
                        final int _indexOfOptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "option_id");
                        // Checked with isNull, because getInt returns 0 for NULL and a missing
                        // choice would then look like option 0.
                        _result.optionSelectedId = _cursor.isNull(_indexOfOptionId) ? null : _cursor.getInt(_indexOfOptionId);
                        _result.iscorrect = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "iscorrect")) != 0;
                        _result.date = __converters.parseDate(getStringOrNull(_cursor, "date"));
                        _result.schoolYear = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "school_year"));
                        _result.setAxisId(getStringOrNull(_cursor, "axisId"));
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                    // Answers keep an axis id, so the axis is found by id. findAxisResults finds
                    // axes by code, because results keep an axis code.
                    _result.setAxis(_result.getAxisId() == null ? null : findMathAxis("select * from math_axis where id = ?", _result.getAxisId()));
                    // A question id with no row in math_questions leaves the question null.
                    _result.setQuestion(findQuestion(_result.questionId));
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Runs only inside getQuizWithRelations' transaction, which passes only a non-null code.
     * bindString rejects null. Only the first matching row is read.
     */
    private Domain findDomain(final String code) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from domains where code = ?", 1);
        _statement.bindString(1, code);
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            if (!_cursor.moveToFirst()) {
                return null;
            }
            return new Domain(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "code")),
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "description")));
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads every result row of the quiz, then attaches each one's axis. A quiz with no results
     * gives an empty list, not null.
     */
    private List<MathQuizAxisResultWithRelations> findAxisResults(final String quizId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from math_quiz_axis_results where quiz_id = ?", 1);
        // quizId is bound with bindString, which rejects null.
        _statement.bindString(1, quizId);
        final List<MathQuizAxisResultWithRelations> _result = new ArrayList<MathQuizAxisResultWithRelations>();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            while (_cursor.moveToNext()) {
                final MathQuizAxisResultWithRelations _item = new MathQuizAxisResultWithRelations();
                _item.setId(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
                _item.setQuizId(getStringOrNull(_cursor, "quiz_id"));
                _item.axisCode = getStringOrNull(_cursor, "axis_code");
                _item.lastAnsweredQuestionId = getStringOrNull(_cursor, "last_answered_question_id");
                _item.lastQuestionOfCurrentAxisId = getStringOrNull(_cursor, "last_question_of_current_axis_id");
                _item.createdAt = __converters.parseDate(getStringOrNull(_cursor, "created_at"));
                _item.duration = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "duration"));
                _item.lastAnswerIscorrect = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "lastAnswerIscorrect")) != 0;
                _item.percent = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "percent"));
                _item.resume = getStringOrNull(_cursor, "resume");
                _item.kidLvl = getStringOrNull(_cursor, "kid_lvl");
                _result.add(_item);
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
        // Axes are looked up only after the cursor is closed, so one cursor is open at a time.
        // Each result makes its own query: three results cost three more queries.
        for (MathQuizAxisResultWithRelations _item : _result) {
            _item.setAxis(_item.axisCode == null ? null : findMathAxis("select * from math_axis where code = ?", _item.axisCode));
        }
        return _result;
    }

    /**
     * _sql selects from math_axis by one column whose value is key. The first matching row is
     * returned, or null when none matches. key must not be null.
     */
    private MathAxis findMathAxis(final String _sql, final String key) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, key);
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            if (!_cursor.moveToFirst()) {
                return null;
            }
            final MathAxis _axis = new MathAxis();
            _axis.setId(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
            _axis.setCode(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "code")));
            _axis.setName(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name")));
            _axis.domainCode = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "domain_code"));
            _axis.setDescription(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "description")));
            _axis.colorHex = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "color_hex"));
            _axis.setPosition(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "position")));
            return _axis;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    private MathQuestion findQuestion(final String id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from math_questions where id = ?", 1);
        _statement.bindString(1, id);
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Null when no question has that id. Otherwise the first row is mapped.
            return _cursor.moveToFirst() ? readQuestion(_cursor) : null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Maps the row the cursor is on and does not move it: getMathQuestions and findQuestion do the
     * moving. The constructor arguments are positional, so their order must follow MathQuestion's
     * constructor.
     */
    private MathQuestion readQuestion(final Cursor _cursor) {
        final int _indexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
        final int _indexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
        // rules, titles and options are JSON text parsed by __converters. A NULL column is passed
        // to the converter as null.
        return new MathQuestion(
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
                getStringOrNull(_cursor, "axisId"),
                getStringOrNull(_cursor, "modelId"),
                getStringOrNull(_cursor, "title"),
                _cursor.getInt(_indexOfLevel),
                getStringOrNull(_cursor, "bundle_id"),
                _cursor.getInt(_indexOfPosition),
                __converters.fromJsonMathRules(getStringOrNull(_cursor, "rules")),
                __converters.fromJsonMathTitles(getStringOrNull(_cursor, "titles")),
                __converters.fromJsonMathOptions(getStringOrNull(_cursor, "options")));
    }

    /**
     * Throws if the result has no such column. A NULL value gives null.
     */
    private static String getStringOrNull(final Cursor _cursor, final String column) {
        final int _index = CursorUtil.getColumnIndexOrThrow(_cursor, column);
        return _cursor.isNull(_index) ? null : _cursor.getString(_index);
    }
}
