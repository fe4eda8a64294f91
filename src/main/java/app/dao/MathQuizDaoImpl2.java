/*
 * Reads math quiz data from a Room database through suspend-style calls: a single question by id,
 * and a quiz flow row for a domain and school year together with the questions it links to. Each
 * public query binds its arguments and then hands a Callable to CoroutinesRoom.execute, which runs
 * it away from the calling thread and resumes the Continuation with the built object, or with null
 * when no row matches. The two flow queries walk their cursor twice. The first pass collects
 * linked question ids into maps, which loadQuestionRelations fills in batches, and
 * loadQuestionRelations fills each question's axis through loadAxes in the same way. JSON text
 * columns are turned into lists by the shared converters field.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import br.org.ralretec.edu.data.model.math.MathAxis;
import br.org.ralretec.edu.data.model.math.MathOption;
import br.org.ralretec.edu.data.model.math.MathQuestion;
import br.org.ralretec.edu.data.model.math.MathQuestionWithRelation;
import br.org.ralretec.edu.data.model.math.MathQuizFlowWithRelations;
import br.org.ralretec.edu.data.model.math.MathRules;
import br.org.ralretec.edu.data.model.math.MathTitle;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import app.data.util.JsonDateConverter;
import kotlin.coroutines.Continuation;

/**
 * Implements MathQuizFlowSource; each overridden method returns Object and takes a Continuation as
 * its last parameter, which is the Java form of a Kotlin suspend function, so callers get the real
 * result through that continuation.
 */
public final class MathQuizDaoImpl2 implements MathQuizFlowSource {
    /**
     * Database that every query in this class runs against; it is set once in the constructor and
     * shared by all calls.
     */
    public final RoomDatabase database;

    /**
     * One converter instance per DAO, used by getMathQuestion and loadQuestionRelations to turn
     * the rules, titles and options text columns into typed lists.
     */
    public final JsonDateConverter converters = new JsonDateConverter();

    /**
     * Only stores the database; nothing is opened or queried until one of the methods below is
     * called.
     */
    public MathQuizDaoImpl2(RoomDatabase __db) {
        this.database = __db;
    }

    /**
     * Returns an empty list, so this DAO declares no converter classes that must be supplied from
     * outside; the converter it uses is the instance it creates in its own converters field.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Returns the question whose id equals questionId, or null if there is none. With a null
     * questionId the query binds NULL, and since `id = NULL` is never true in SQL, the result is
     * null rather than an error.
     */
    @Override
    public Object getMathQuestion(final String questionId,
            final Continuation<? super MathQuestion> $completion) {
        // acquire takes a statement from Room's shared pool, sized for one argument; it has to be
        // handed back with release, which the finally block inside the Callable does once the
        // cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from math_questions where id = ?", 1);
        int _argIndex = 1;
        if (questionId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, questionId);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The false argument means the Callable is not wrapped in a transaction; execute runs it
        // off the calling thread and suspends the caller until it returns or throws.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<MathQuestion>() {
            @Override
            public MathQuestion call() throws Exception {
                // The copy flag is false here, while the flow queries and loadQuestionRelations,
                // which rewind their cursor and read it a second time, pass true.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // getColumnIndexOrThrow throws when a column is absent, so a schema without
                    // any of these ten names makes this read fail instead of yielding nulls;
                    // loadAxes and loadQuestionRelations use getColumnIndex instead and return
                    // early.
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
                    final MathQuestion _result;
                    // Only the first row is read; any further rows the query returns are ignored.
                    if (_cursor.moveToFirst()) {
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
                        // level and position are read with getInt and no null check, matching the
                        // int parameters the MathQuestion constructor takes.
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
                        // The raw text for rules, titles and options is passed to the converter as
                        // is, null included, so how a missing value becomes a list is decided by
                        // the converter.
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfRules)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfRules);
                        }
                        final List<MathRules> _tmpRules;
                        _tmpRules = converters.fromJsonMathRules(_tmp);
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfTitles)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfTitles);
                        }
                        final List<MathTitle> _tmpTitles;
                        _tmpTitles = converters.fromJsonMathTitles(_tmp_1);
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfOptions)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfOptions);
                        }
                        final List<MathOption> _tmpOptions;
                        _tmpOptions = converters.fromJsonMathOptions(_tmp_2);
                        // Argument order must stay in step with the MathQuestion constructor;
                        // several String ids sit next to each other, so a swap would still compile
                        // but store values in the wrong fields.
                        _result = new MathQuestion(_tmpId,_tmpAxisId,_tmpModelId,_tmpTitle,_tmpLevel,_tmpBundleId,_tmpPosition,_tmpRules,_tmpTitles,_tmpOptions);
                    } else {
                        // No matching row: the coroutine resumes with null instead of throwing.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Runs on every path, including when a column lookup throws, so the cursor is
                    // closed and the pooled statement returned each time.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Finds a flow row for the given domain and school year whose current_question_id is NULL and
     * returns it with its on-success and on-fail questions attached, or null if none matches. A
     * null domainCode binds NULL, which `=` never matches, so the result is null.
     */
    @Override
    public Object getMathQuizFlow(final String domainCode, final int grade,
            final Continuation<? super MathQuizFlowWithRelations> $completion) {
        // The placeholders are school_year then domain_code, the reverse of the method's argument
        // order, which is why grade is bound at index 1 and domainCode at index 2. Example:
        // domainCode "A", grade 4 binds 4, then "A".
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from math_quiz_flow where school_year = ? and current_question_id is null and domain_code = ?", 2);
        int _argIndex = 1;
        // grade is widened to long for binding and compared as an integer with school_year.
        _statement.bindLong(_argIndex, grade);
        _argIndex = 2;
        if (domainCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, domainCode);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<MathQuizFlowWithRelations>() {
            @Override
            public MathQuizFlowWithRelations call() throws Exception {
                // The copy flag is true: this cursor is walked once to collect question ids and
                // then read again to build the result.
                final Cursor _cursor = DBUtil.query(database, _statement, true, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCurrentQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "current_question_id");
                    final int _cursorIndexOfDomainCode = CursorUtil.getColumnIndexOrThrow(_cursor, "domain_code");
                    final int _cursorIndexOfGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "school_year");
                    final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
                    final int _cursorIndexOfOnSuccessQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "on_success_question_id");
                    final int _cursorIndexOfOnFailQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "on_fail_question_id");
                    // One map per relation, keyed by question id. Values start as null
                    // placeholders and loadQuestionRelations replaces each with the loaded
                    // question; ArrayMap keeps one entry per key, so a question that several rows
                    // reference is fetched once.
                    final ArrayMap<String, MathQuestionWithRelation> _collectionCurrentQuestion = new ArrayMap<String, MathQuestionWithRelation>();
                    final ArrayMap<String, MathQuestionWithRelation> _collectionOnSuccess = new ArrayMap<String, MathQuestionWithRelation>();
                    final ArrayMap<String, MathQuestionWithRelation> _collectionOnFail = new ArrayMap<String, MathQuestionWithRelation>();
                    // First pass: collect the question ids referenced by the flow rows
                    while (_cursor.moveToNext()) {
                        // The WHERE clause requires current_question_id to be NULL, so this branch
                        // never runs in this method. The current-question map stays empty,
                        // loadQuestionRelations returns at once for it, and currentQuestion ends
                        // up null.
                        if (!_cursor.isNull(_cursorIndexOfCurrentQuestionId)) {
                            final String _key = _cursor.getString(_cursorIndexOfCurrentQuestionId);
                            _collectionCurrentQuestion.put(_key, null);
                        }
                        if (!_cursor.isNull(_cursorIndexOfOnSuccessQuestionId)) {
                            final String _key_1 = _cursor.getString(_cursorIndexOfOnSuccessQuestionId);
                            _collectionOnSuccess.put(_key_1, null);
                        }
                        if (!_cursor.isNull(_cursorIndexOfOnFailQuestionId)) {
                            final String _key_2 = _cursor.getString(_cursorIndexOfOnFailQuestionId);
                            _collectionOnFail.put(_key_2, null);
                        }
                    }
                    _cursor.moveToPosition(-1);
                    // All three loads must finish before the first row is built, because the
                    // lookups below read the filled maps; each load runs its own query on this
                    // same thread while this cursor stays open.
                    loadQuestionRelations(_collectionCurrentQuestion);
                    loadQuestionRelations(_collectionOnSuccess);
                    loadQuestionRelations(_collectionOnFail);
                    final MathQuizFlowWithRelations _result;
                    // Keys were gathered from every matching row, but only the first row becomes
                    // the result; with no rows the result is null.
                    if (_cursor.moveToFirst()) {
                        final MathQuestionWithRelation _tmpCurrentQuestion;
                        final String _tmpKey;
                        if (_cursor.isNull(_cursorIndexOfCurrentQuestionId)) {
                            _tmpKey = null;
                        } else {
                            _tmpKey = _cursor.getString(_cursorIndexOfCurrentQuestionId);
                        }
                        // A null foreign key gives a null relation. A non-null key whose question
                        // row does not exist also gives null, because its placeholder was never
                        // replaced.
                        if (_tmpKey != null) {
                            _tmpCurrentQuestion = _collectionCurrentQuestion.get(_tmpKey);
                        } else {
                            _tmpCurrentQuestion = null;
                        }
                        final MathQuestionWithRelation _tmpOnSuccess;
                        final String _tmpKey_1;
                        if (_cursor.isNull(_cursorIndexOfOnSuccessQuestionId)) {
                            _tmpKey_1 = null;
                        } else {
                            _tmpKey_1 = _cursor.getString(_cursorIndexOfOnSuccessQuestionId);
                        }
                        if (_tmpKey_1 != null) {
                            _tmpOnSuccess = _collectionOnSuccess.get(_tmpKey_1);
                        } else {
                            _tmpOnSuccess = null;
                        }
                        final MathQuestionWithRelation _tmpOnFail;
                        final String _tmpKey_2;
                        if (_cursor.isNull(_cursorIndexOfOnFailQuestionId)) {
                            _tmpKey_2 = null;
                        } else {
                            _tmpKey_2 = _cursor.getString(_cursorIndexOfOnFailQuestionId);
                        }
                        if (_tmpKey_2 != null) {
                            _tmpOnFail = _collectionOnFail.get(_tmpKey_2);
                        } else {
                            _tmpOnFail = null;
                        }
                        // The result is built with its no-arg constructor and filled field by
                        // field, some through setters and some through public fields; the three
                        // relation objects are attached last.
                        _result = new MathQuizFlowWithRelations();
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        _result.setId(_tmpId);
                        if (_cursor.isNull(_cursorIndexOfCurrentQuestionId)) {
                            _result.currentQuestionId = null;
                        } else {
                            _result.currentQuestionId = _cursor.getString(_cursorIndexOfCurrentQuestionId);
                        }
                        if (_cursor.isNull(_cursorIndexOfDomainCode)) {
                            _result.domainCode = null;
                        } else {
                            _result.domainCode = _cursor.getString(_cursorIndexOfDomainCode);
                        }
                        // school_year and level are read with getInt and no null check.
                        _result.schoolYear = _cursor.getInt(_cursorIndexOfGrade);
                        final int _tmpLevel;
                        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                        _result.setLevel(_tmpLevel);
                        if (_cursor.isNull(_cursorIndexOfOnSuccessQuestionId)) {
                            _result.onSuccessQuestionId = null;
                        } else {
                            _result.onSuccessQuestionId = _cursor.getString(_cursorIndexOfOnSuccessQuestionId);
                        }
                        if (_cursor.isNull(_cursorIndexOfOnFailQuestionId)) {
                            _result.onFailQuestionId = null;
                        } else {
                            _result.onFailQuestionId = _cursor.getString(_cursorIndexOfOnFailQuestionId);
                        }
                        _result.setCurrentQuestion(_tmpCurrentQuestion);
                        _result.setOnSuccess(_tmpOnSuccess);
                        _result.setOnFail(_tmpOnFail);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Works like getMathQuizFlow but selects the flow row whose current question is questionId, so
     * currentQuestion can be filled. A null questionId binds NULL, which `=` never matches, so the
     * result is null.
     */
    @Override
    public Object getMathQuizFlowForAnswer(final String domainCode, final int grade,
            final String questionId,
            final Continuation<? super MathQuizFlowWithRelations> $completion) {
        // Three placeholders in the order school_year, current_question_id, domain_code; the
        // indexes below follow that order, not the parameter order. Example: domainCode "A", grade
        // 4 and questionId "q1" bind as 4, "q1", "A".
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from math_quiz_flow where school_year = ? and current_question_id = ? and domain_code = ?", 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, grade);
        _argIndex = 2;
        if (questionId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, questionId);
        }
        _argIndex = 3;
        if (domainCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, domainCode);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<MathQuizFlowWithRelations>() {
            @Override
            public MathQuizFlowWithRelations call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, true, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCurrentQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "current_question_id");
                    final int _cursorIndexOfDomainCode = CursorUtil.getColumnIndexOrThrow(_cursor, "domain_code");
                    final int _cursorIndexOfGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "school_year");
                    final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
                    final int _cursorIndexOfOnSuccessQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "on_success_question_id");
                    final int _cursorIndexOfOnFailQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "on_fail_question_id");
                    final ArrayMap<String, MathQuestionWithRelation> _collectionCurrentQuestion = new ArrayMap<String, MathQuestionWithRelation>();
                    final ArrayMap<String, MathQuestionWithRelation> _collectionOnSuccess = new ArrayMap<String, MathQuestionWithRelation>();
                    final ArrayMap<String, MathQuestionWithRelation> _collectionOnFail = new ArrayMap<String, MathQuestionWithRelation>();
                    // First pass: collect the question ids referenced by the flow rows
                    while (_cursor.moveToNext()) {
                        // Every row returned has current_question_id equal to questionId, so when
                        // any row matches, this map ends up with exactly one key, questionId.
                        if (!_cursor.isNull(_cursorIndexOfCurrentQuestionId)) {
                            final String _key = _cursor.getString(_cursorIndexOfCurrentQuestionId);
                            _collectionCurrentQuestion.put(_key, null);
                        }
                        if (!_cursor.isNull(_cursorIndexOfOnSuccessQuestionId)) {
                            final String _key_1 = _cursor.getString(_cursorIndexOfOnSuccessQuestionId);
                            _collectionOnSuccess.put(_key_1, null);
                        }
                        if (!_cursor.isNull(_cursorIndexOfOnFailQuestionId)) {
                            final String _key_2 = _cursor.getString(_cursorIndexOfOnFailQuestionId);
                            _collectionOnFail.put(_key_2, null);
                        }
                    }
                    _cursor.moveToPosition(-1);
                    // Loading the current question here also loads its axis, through the nested
                    // loadAxes call inside loadQuestionRelations.
                    loadQuestionRelations(_collectionCurrentQuestion);
                    loadQuestionRelations(_collectionOnSuccess);
                    loadQuestionRelations(_collectionOnFail);
                    final MathQuizFlowWithRelations _result;
                    if (_cursor.moveToFirst()) {
                        final MathQuestionWithRelation _tmpCurrentQuestion;
                        final String _tmpKey;
                        if (_cursor.isNull(_cursorIndexOfCurrentQuestionId)) {
                            _tmpKey = null;
                        } else {
                            _tmpKey = _cursor.getString(_cursorIndexOfCurrentQuestionId);
                        }
                        // With at least one row, _tmpKey equals questionId, so this lookup yields
                        // the loaded question, or null if math_questions has no row with that id.
                        if (_tmpKey != null) {
                            _tmpCurrentQuestion = _collectionCurrentQuestion.get(_tmpKey);
                        } else {
                            _tmpCurrentQuestion = null;
                        }
                        final MathQuestionWithRelation _tmpOnSuccess;
                        final String _tmpKey_1;
                        if (_cursor.isNull(_cursorIndexOfOnSuccessQuestionId)) {
                            _tmpKey_1 = null;
                        } else {
                            _tmpKey_1 = _cursor.getString(_cursorIndexOfOnSuccessQuestionId);
                        }
                        if (_tmpKey_1 != null) {
                            _tmpOnSuccess = _collectionOnSuccess.get(_tmpKey_1);
                        } else {
                            _tmpOnSuccess = null;
                        }
                        final MathQuestionWithRelation _tmpOnFail;
                        final String _tmpKey_2;
                        if (_cursor.isNull(_cursorIndexOfOnFailQuestionId)) {
                            _tmpKey_2 = null;
                        } else {
                            _tmpKey_2 = _cursor.getString(_cursorIndexOfOnFailQuestionId);
                        }
                        if (_tmpKey_2 != null) {
                            _tmpOnFail = _collectionOnFail.get(_tmpKey_2);
                        } else {
                            _tmpOnFail = null;
                        }
                        _result = new MathQuizFlowWithRelations();
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        _result.setId(_tmpId);
                        if (_cursor.isNull(_cursorIndexOfCurrentQuestionId)) {
                            _result.currentQuestionId = null;
                        } else {
                            _result.currentQuestionId = _cursor.getString(_cursorIndexOfCurrentQuestionId);
                        }
                        if (_cursor.isNull(_cursorIndexOfDomainCode)) {
                            _result.domainCode = null;
                        } else {
                            _result.domainCode = _cursor.getString(_cursorIndexOfDomainCode);
                        }
                        _result.schoolYear = _cursor.getInt(_cursorIndexOfGrade);
                        final int _tmpLevel;
                        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                        _result.setLevel(_tmpLevel);
                        if (_cursor.isNull(_cursorIndexOfOnSuccessQuestionId)) {
                            _result.onSuccessQuestionId = null;
                        } else {
                            _result.onSuccessQuestionId = _cursor.getString(_cursorIndexOfOnSuccessQuestionId);
                        }
                        if (_cursor.isNull(_cursorIndexOfOnFailQuestionId)) {
                            _result.onFailQuestionId = null;
                        } else {
                            _result.onFailQuestionId = _cursor.getString(_cursorIndexOfOnFailQuestionId);
                        }
                        _result.setCurrentQuestion(_tmpCurrentQuestion);
                        _result.setOnSuccess(_tmpOnSuccess);
                        _result.setOnFail(_tmpOnFail);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Fills each key of _map in place with the math_axis row whose id equals it. Callers pass ids
     * mapped to null and read the same map afterwards. Keys without a row keep null, and the map
     * gains no new keys. An empty map returns at once without a query.
     */
    public final void loadAxes(final ArrayMap<String, MathAxis> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Large key sets are fetched in chunks of 999
        if (_map.size() > 999) {
            ArrayMap<String, MathAxis> _tmpInnerMap = new ArrayMap<String, MathAxis>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                // keyAt walks _map by position. _map is only written between chunks through putAll
                // of keys it already holds, which replaces values without adding entries, so its
                // size and the positions being read do not shift.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    // The recursive call gets at most 999 keys, so it skips this branch and runs
                    // one query.
                    loadAxes(_tmpInnerMap);
                    _map.putAll((java.util.Map<String, MathAxis>) _tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, MathAxis>(999);
                    _tmpIndex = 0;
                }
            }
            // Sends the last partial chunk; when the size is an exact multiple of 999 nothing is
            // left over and this is skipped.
            if (_tmpIndex > 0) {
                loadAxes(_tmpInnerMap);
                _map.putAll((java.util.Map<String, MathAxis>) _tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The columns are named explicitly, which fixes the positions 0 to 6 used below.
        _stringBuilder.append("SELECT `id`,`code`,`name`,`domain_code`,`description`,`color_hex`,`position` FROM `math_axis` WHERE `id` IN (");
        final int _inputSize = __mapKeySet.size();
        // appendPlaceholders writes one ? per key; for three keys the SQL ends in IN (?,?,?) and
        // _argCount is 3.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binding follows the key set's iteration order. A null key binds NULL, which matches no
        // row, so its value stays null.
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Runs on the calling thread; in this class it is reached only from loadQuestionRelations,
        // which in turn runs inside the query Callables above.
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            // getColumnIndex returns -1 instead of throwing, so a missing id column leaves every
            // value null without failing the outer read.
            if (_itemKeyIndex == -1) {
                return;
            }
            // Fixed positions, valid only because the SELECT above names the columns in this
            // order; changing one without the other would read values into the wrong fields.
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
                    // Only keys that were asked for are filled, so the caller's map never gains
                    // entries here.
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
                        // Replaces the null placeholder for this id; if two rows shared an id, the
                        // later row would win.
                        _map.put(_tmpKey, _item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills each key of _map in place with a MathQuestionWithRelation built from the
     * math_questions row with that id, its axis included. Keys without a row keep null. The
     * empty-map return and the 999-key chunking work as in loadAxes.
     */
    public final void loadQuestionRelations(final ArrayMap<String, MathQuestionWithRelation> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Large key sets are fetched in chunks of 999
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
                    loadQuestionRelations(_tmpInnerMap);
                    // The merged chunk only replaces values for keys _map already holds, so the
                    // positions keyAt reads stay valid for the next chunk.
                    _map.putAll((java.util.Map<String, MathQuestionWithRelation>) _tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, MathQuestionWithRelation>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadQuestionRelations(_tmpInnerMap);
                _map.putAll((java.util.Map<String, MathQuestionWithRelation>) _tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Ten columns in a fixed order; the positions 0 to 9 below depend on it.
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
        // The copy flag is true: this cursor is read once for axis ids, rewound, and read again to
        // build questions.
        final Cursor _cursor = DBUtil.query(database, _stmt, true, null);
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
            // Axis ids from every returned row are gathered first so that all axes load in one
            // batch through loadAxes instead of one query per question. Example: five questions on
            // two distinct axes give a map of two keys and one axis query.
            final ArrayMap<String, MathAxis> _collectionAxis = new ArrayMap<String, MathAxis>();
            while (_cursor.moveToNext()) {
                if (!_cursor.isNull(_cursorIndexOfAxisId)) {
                    final String _key = _cursor.getString(_cursorIndexOfAxisId);
                    _collectionAxis.put(_key, null);
                }
            }
            // Rewinds to before the first row; the first loop left the cursor past the end, so
            // without this the building loop's moveToNext would return false at once and nothing
            // would be filled.
            _cursor.moveToPosition(-1);
            // Must finish before the building loop, which reads the filled axis map; loadAxes runs
            // its query while this cursor stays open.
            loadAxes(_collectionAxis);
            while (_cursor.moveToNext()) {
                final String _tmpKey_1;
                if (_cursor.isNull(_itemKeyIndex)) {
                    _tmpKey_1 = null;
                } else {
                    _tmpKey_1 = _cursor.getString(_itemKeyIndex);
                }
                if (_tmpKey_1 != null) {
                    // Only requested keys are filled; rows the IN list returns for other ids
                    // cannot be added to the map.
                    if (_map.containsKey(_tmpKey_1)) {
                        final MathAxis _tmpAxis;
                        final String _tmpKey_2;
                        if (_cursor.isNull(_cursorIndexOfAxisId)) {
                            _tmpKey_2 = null;
                        } else {
                            _tmpKey_2 = _cursor.getString(_cursorIndexOfAxisId);
                        }
                        // A null axisId, or one with no math_axis row, leaves the axis null.
                        if (_tmpKey_2 != null) {
                            _tmpAxis = _collectionAxis.get(_tmpKey_2);
                        } else {
                            _tmpAxis = null;
                        }
                        // Built with a no-arg constructor and filled afterwards, unlike
                        // getMathQuestion, which passes all values to the MathQuestion
                        // constructor.
                        final MathQuestionWithRelation _item_1 = new MathQuestionWithRelation();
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
                        final int _tmpLevel;
                        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                        _item_1.setLevel(_tmpLevel);
                        final String _tmpBundleId;
                        if (_cursor.isNull(_cursorIndexOfBundleId)) {
                            _tmpBundleId = null;
                        } else {
                            _tmpBundleId = _cursor.getString(_cursorIndexOfBundleId);
                        }
                        _item_1.setBundleId(_tmpBundleId);
                        final int _tmpPosition;
                        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                        _item_1.setPosition(_tmpPosition);
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfRules)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfRules);
                        }
                        final List<MathRules> _tmpRules;
                        // Same converter calls as getMathQuestion, so both paths parse the three
                        // JSON columns the same way.
                        _tmpRules = converters.fromJsonMathRules(_tmp);
                        _item_1.setRules(_tmpRules);
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfTitles)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfTitles);
                        }
                        final List<MathTitle> _tmpTitles;
                        _tmpTitles = converters.fromJsonMathTitles(_tmp_1);
                        _item_1.setTitles(_tmpTitles);
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfOptions)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfOptions);
                        }
                        final List<MathOption> _tmpOptions;
                        _tmpOptions = converters.fromJsonMathOptions(_tmp_2);
                        _item_1.setOptions(_tmpOptions);
                        // The axis comes from the map that loadAxes filled, so the object is
                        // complete before it replaces the placeholder.
                        _item_1.axis = _tmpAxis;
                        // Writes into the caller's map; callers such as the flow queries read it
                        // only after this method returns.
                        _map.put(_tmpKey_1, _item_1);
                    }
                }
            }
        } finally {
            // Closes the cursor on every path, including the early return when the id column is
            // missing.
            _cursor.close();
        }
    }
}
