/*
 * Opens and keeps the app's SQLite store through Room. createOpenHelper wires a RoomOpenHelper
 * delegate whose methods create, drop and compare the 38 entity tables, and whose onOpen turns on
 * foreign key enforcement and change tracking for each connection. A new file passes through
 * createAllTables and onCreate before onOpen; an older one passes through onPreMigrate, the
 * migrations and schema validation first. clearAllTables empties every table in one transaction,
 * then compacts the file. The same 38 names appear in the create, drop, validate, clear and
 * tracker lists, so a table added in one place must be added in all five.
 */
package br.org.ralretec.edu.data.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.IxbeVikDao;
import app.dao.KidDao;
import app.dao.KidDaoImpl;
import app.dao.MelvaTraWithDao;
import app.dao.MelvaTraWithDaoImpl;
import app.dao.MathDao;
import app.dao.MathDaoImpl;
import app.dao.MathQuizDaoImpl;
import app.dao.MathQuizDaoImpl2;
import app.dao.MathQuizFlowSource;
import app.dao.MathQuizRemoteSource;
import app.dao.QuizDaoImpl;
import app.dao.QuizDaoImpl2;
import app.dao.QuizRemoteSource;
import app.dao.SybeZaDaoImpl;
import app.dao.SybeZaSource;
import app.dao.UserFileDaoImpl;
import app.dao.UserSource;
import app.data.classroom.ClassroomDao;
import app.data.classroom.ClassroomDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database for schema version 25 with 38 tables. It builds every table on an empty file,
 * checks existing tables against what the entities expect, tracks table changes for observers, and
 * hands out one DAO object per interface, each built on first use.
 */
public final class AppDatabase_Impl extends AppDatabase {

    /**
     * Holds the UserSource that userDao builds, a UserFileDaoImpl, or null until the first call.
     * The field is volatile so the unlocked null check in userDao sees a reference only after the
     * building thread has fully written it inside the lock. Without volatile, that first read
     * could return an object whose construction another thread does not yet see. The nine DAO
     * fields below follow the same rule, each written by exactly one getter.
     */
    public volatile UserSource quizAxisResumeDao;
    /**
     * Written only by kidDao, which stores a KidDaoImpl here.
     */
    public volatile KidDao quizDao;
    /**
     * Written only by questionDao, which stores a QuizDaoImpl2 here.
     */
    public volatile QuizRemoteSource questionDao;
    /**
     * Written only by ixbeVikDao, which stores a QuizDaoImpl here.
     */
    public volatile IxbeVikDao daBundleDao;
    /**
     * Written only by sybeZaDao, which stores a SybeZaDaoImpl here.
     */
    public volatile SybeZaSource melvaTraWithDao;
    /**
     * Written only by mathDao, which stores a MathDaoImpl here.
     */
    public volatile MathDao questionTitleDao;
    /**
     * Written only by mathQuizDao, which stores a MathQuizDaoImpl here.
     */
    public volatile MathQuizRemoteSource sybeZaDao;
    /**
     * Written only by mathQuizFlowDao, which stores a MathQuizDaoImpl2 here.
     */
    public volatile MathQuizFlowSource mathQuizFlowSource;
    /**
     * Written only by melvaTraWithDao, which stores a MelvaTraWithDaoImpl here.
     */
    public volatile MelvaTraWithDao mathQuizFlowDao;
    /**
     * Written only by classroomDao, which stores a ClassroomDaoImpl here.
     */
    public volatile ClassroomDao classroomDao;

    /**
     * Builds the SupportSQLiteOpenHelper Room uses for every connection. The delegate below
     * supplies the schema steps, and RoomOpenHelper wraps it as the SQLite callback. From the
     * file's user_version and stored hash, RoomOpenHelper decides whether to create, migrate or
     * just open. Nothing is opened in this method: the returned helper opens the file on the first
     * request for a database, and only then do the delegate's methods run.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 25 is the schema version SQLite keeps in user_version. A file with a lower
        // number goes through migrations before it opens. The first string after this delegate is
        // the identity hash that createAllTables writes into room_master_table, and the two must
        // stay the same text. The second string is the legacy hash Room also accepts from
        // databases written with the older hash format.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(25) {
            // RoomOpenHelper calls this when the database file is first created, and again right
            // after dropAllTables during a destructive rebuild. Every statement uses IF NOT
            // EXISTS, so a table that is already there is left untouched instead of raising an
            // error. Some REFERENCES clauses name tables created further down. SQLite accepts that
            // because a parent table is only looked up when rows are written, not when the child
            // table is declared.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Users are keyed by a TEXT id, which gets no automatic value, so the caller must
                // supply one for every insert. The INTEGER flags such as is_anonymous, newsletter,
                // analytics, crashlytics and notifications are NOT NULL, so an insert with null in
                // any of them fails. created_at, avatar and the two acceptance dates may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `created_at` TEXT, `name` TEXT NOT NULL, `legal_representative` TEXT, `email` TEXT NOT NULL, `avatar` TEXT, `organization` INTEGER NOT NULL, `organization_size` INTEGER, `is_anonymous` INTEGER NOT NULL, `privacy_accepted_at` TEXT, `terms_accepted_at` TEXT, `newsletter` INTEGER NOT NULL, `analytics` INTEGER NOT NULL, `crashlytics` INTEGER NOT NULL, `notifications` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // kids has no foreign keys at all. user_id is required text, awards is a nullable
                // TEXT column with no link to the awards table, and teacherClassId is nullable
                // text. Deleting a user therefore neither blocks on nor removes that user's kids.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `kids` (`id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `created_at` TEXT, `name` TEXT NOT NULL, `avatar` TEXT, `school_year` INTEGER NOT NULL, `aptitude_test` INTEGER NOT NULL, `aptitude_result` INTEGER NOT NULL, `awards` TEXT, `teacherClassId` TEXT, PRIMARY KEY(`id`))");
                // Each axis names its domain through domain_code, which must match a domains.code
                // once foreign keys are on. ON DELETE NO ACTION means a domain that still has axis
                // rows cannot be deleted: the statement fails when it ends, instead of removing or
                // nulling the children.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `axis` (`code` TEXT NOT NULL, `description` TEXT NOT NULL, `info` TEXT NOT NULL, `colorHex` TEXT NOT NULL, `order` INTEGER NOT NULL, `domain_code` TEXT NOT NULL, PRIMARY KEY(`code`), FOREIGN KEY(`domain_code`) REFERENCES `domains`(`code`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // Keyed by a TEXT code. It is the parent of axis.domain_code and
                // quizzes.domain_code, so a domain must exist before any axis or quiz that names
                // it is inserted.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `domains` (`code` TEXT NOT NULL, `description` TEXT NOT NULL, PRIMARY KEY(`code`))");
                // AUTOINCREMENT makes SQLite track the highest id used in sqlite_sequence and
                // never hand it out again. An id freed by a delete is therefore not reused for a
                // later file. type_id must match an existing file_types.id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `files` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `path` TEXT, `type_id` INTEGER NOT NULL, FOREIGN KEY(`type_id`) REFERENCES `file_types`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // Lookup table for files.type_id. No UNIQUE constraint or index is declared on
                // code, so two rows may share the same code.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `file_types` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT NOT NULL, `description` TEXT NOT NULL)");
                // id is INTEGER PRIMARY KEY without AUTOINCREMENT, which makes it an alias for the
                // rowid: a supplied id is stored as given. Each question must name an existing
                // axis and an existing question type, both linked with NO ACTION on delete.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `questions` (`id` INTEGER NOT NULL, `axis_code` TEXT NOT NULL, `order` INTEGER NOT NULL, `category` TEXT NOT NULL, `school_year` INTEGER NOT NULL, `level` INTEGER NOT NULL, `description` TEXT NOT NULL, `question_type_id` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`axis_code`) REFERENCES `axis`(`code`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`question_type_id`) REFERENCES `question_types`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // Each option points to its question and its option type, and may point to up to
                // two files, one through image_id and one through sound_id. Those two are
                // nullable, and SQLite does not check a foreign key whose value is null. Every
                // link here is NO ACTION, so a question that still has options cannot be deleted
                // until the options are removed.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `question_options` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `order` INTEGER NOT NULL, `description` TEXT NOT NULL, `iscorrect` INTEGER NOT NULL, `question_id` INTEGER NOT NULL, `image_id` INTEGER, `sound_id` INTEGER, `question_option_type_id` INTEGER NOT NULL, FOREIGN KEY(`image_id`) REFERENCES `files`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`sound_id`) REFERENCES `files`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`question_option_type_id`) REFERENCES `question_option_types`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`question_id`) REFERENCES `questions`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `question_option_types` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT NOT NULL, `description` TEXT NOT NULL)");
                // Same pattern as question_options, but for titles. Each title needs a question
                // and a title type, and may name one file through file_id. A question that still
                // has titles cannot be deleted either, because this link to it is NO ACTION too.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `question_titles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `order` INTEGER NOT NULL, `description` TEXT NOT NULL, `question_id` INTEGER NOT NULL, `file_id` INTEGER, `question_title_type_id` INTEGER NOT NULL, FOREIGN KEY(`file_id`) REFERENCES `files`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`question_title_type_id`) REFERENCES `question_title_types`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`question_id`) REFERENCES `questions`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `question_title_types` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT NOT NULL, `description` TEXT NOT NULL)");
                // Parent of questions.question_type_id. Its rows must be present before any
                // question that names them is inserted.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `question_types` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT NOT NULL, `description` TEXT NOT NULL)");
                // The only link to questions that cascades: deleting a question deletes every
                // answer row for it. kid_id and quiz_id carry no REFERENCES clause, so they are
                // not checked against kids or quizzes. Because question_options and
                // question_titles hold NO ACTION links to questions, a question delete that would
                // cascade here still fails while those children exist, and the cascade is rolled
                // back with it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `quiz_answer_histories` (`id` TEXT NOT NULL, `kid_id` TEXT, `quiz_id` TEXT, `question_id` INTEGER NOT NULL, `option_id` INTEGER, `iscorrect` INTEGER NOT NULL, `date` TEXT, `school_year` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`question_id`) REFERENCES `questions`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Four nullable NO ACTION links: to axis, twice to questions (last answered, and
                // last of the current axis), and to quizzes. A row whose ids are null passes every
                // check. A row that names a question or quiz blocks deleting that parent.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `quiz_axis_results` (`id` TEXT NOT NULL, `quiz_id` TEXT, `axis_code` TEXT, `last_answered_question_id` INTEGER, `last_question_of_current_axis_id` INTEGER, `created_at` TEXT, `duration` INTEGER NOT NULL, `lastAnswerIscorrect` INTEGER NOT NULL, `percent` INTEGER NOT NULL, `resume` TEXT, `kid_lvl` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`axis_code`) REFERENCES `axis`(`code`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`last_answered_question_id`) REFERENCES `questions`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`last_question_of_current_axis_id`) REFERENCES `questions`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`quiz_id`) REFERENCES `quizzes`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // domain_code is nullable but checked against domains when set. kid_id is required
                // yet not linked to kids. duration and sync are NOT NULL integers, so every insert
                // must supply them.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `quizzes` (`id` TEXT NOT NULL, `kid_id` TEXT NOT NULL, `domain_code` TEXT, `created_at` TEXT, `school_year` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `sync` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`domain_code`) REFERENCES `domains`(`code`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // AUTOINCREMENT id and no foreign keys. axis_code and kid_lvl are required free
                // text, not checked against axis or any other table.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `quiz_axis_resumes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `kid_lvl` TEXT NOT NULL, `school_year` INTEGER NOT NULL, `text` TEXT NOT NULL, `axis_code` TEXT NOT NULL)");
                // Keyed by code. All eight columns are NOT NULL, so an award row needs both icon
                // names, the lottie value and the audio value to be present.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `awards` (`code` TEXT NOT NULL, `order` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `icon_enable` TEXT NOT NULL, `icon_disable` TEXT NOT NULL, `lottie` TEXT NOT NULL, `audio` TEXT NOT NULL, PRIMARY KEY(`code`))");
                // Keyed by a TEXT id and tied to an axis with NO ACTION. needDownload, enable,
                // available, stars, duration and min_version_code are NOT NULL integers that every
                // insert must fill in. url and updatedAt may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `da_bundles` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `avatar` TEXT NOT NULL, `position` INTEGER NOT NULL, `url` TEXT, `updatedAt` TEXT, `needDownload` INTEGER NOT NULL, `level` INTEGER NOT NULL, `schoolYear` INTEGER NOT NULL, `stars` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `available` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `min_version_code` INTEGER NOT NULL, `axis_code` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`axis_code`) REFERENCES `axis`(`code`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // Both links cascade. Deleting a bundle removes its answers directly, and also
                // removes its da_questions, which remove their answers again through the second
                // link. Either path alone empties the rows, so the end state is the same whichever
                // runs first.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `da_quiz_answers` (`id` TEXT NOT NULL, `kid_id` TEXT NOT NULL, `bundle_id` TEXT NOT NULL, `da_question_id` TEXT NOT NULL, `option_id` TEXT, `isCorrect` INTEGER NOT NULL, `date` TEXT, `school_year` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`da_question_id`) REFERENCES `da_questions`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`bundle_id`) REFERENCES `da_bundles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // question_type_id is TEXT here and points at da_question_types.code, not at an
                // integer id as in questions. Deleting a bundle cascades to its questions, and
                // from them on to their options, titles and answers.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `da_questions` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `rules` TEXT NOT NULL, `position` INTEGER NOT NULL, `school_year` INTEGER NOT NULL, `bundle_id` TEXT NOT NULL, `question_type_id` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`bundle_id`) REFERENCES `da_bundles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`question_type_id`) REFERENCES `da_question_types`(`code`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // Options are deleted with their question through CASCADE, but their image_id and
                // sound_id links to da_files are NO ACTION. A file still named by an option
                // therefore cannot be deleted.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `da_question_options` (`id` TEXT NOT NULL, `description` TEXT, `isCorrect` INTEGER NOT NULL, `position` INTEGER NOT NULL, `da_question_id` TEXT NOT NULL, `image_id` TEXT, `sound_id` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`image_id`) REFERENCES `da_files`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`sound_id`) REFERENCES `da_files`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`da_question_id`) REFERENCES `da_questions`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Titles are deleted with their question. file_id links to da_files with NO
                // ACTION, and da_title_type_id has no REFERENCES clause, so any text is accepted
                // there.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `da_question_titles` (`id` TEXT NOT NULL, `position` INTEGER NOT NULL, `description` TEXT, `da_question_id` TEXT NOT NULL, `file_id` TEXT, `da_title_type_id` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`da_question_id`) REFERENCES `da_questions`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`file_id`) REFERENCES `da_files`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // No foreign keys. kid_id is required text and status is a required integer.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `socioemotionals` (`id` TEXT NOT NULL, `created_at` TEXT, `kid_id` TEXT NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // da_quiz links to da_bundles with NO ACTION, not CASCADE. While foreign keys are
                // on, a bundle that has any da_quiz row cannot be deleted, even though its
                // questions and answers would cascade. The whole statement fails and the cascade
                // is undone.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `da_quiz` (`id` TEXT NOT NULL, `kid_id` TEXT NOT NULL, `created_at` TEXT, `school_year` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `stars` INTEGER NOT NULL, `bundle_id` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`bundle_id`) REFERENCES `da_bundles`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // AUTOINCREMENT id. domain_code and axis_code are required text with no REFERENCES
                // clause, so they are not checked against domains or axis. image is the only
                // nullable column.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `recommendations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `description` TEXT NOT NULL, `domain_code` TEXT NOT NULL, `school_year` INTEGER NOT NULL, `kid_lvl` TEXT NOT NULL, `axis_code` TEXT NOT NULL, `image` TEXT)");
                // TEXT-keyed parent of da_question_options.image_id, da_question_options.sound_id
                // and da_question_titles.file_id. A file row named by any of them cannot be
                // deleted while they exist.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `da_files` (`id` TEXT NOT NULL, `description` TEXT, `path` TEXT, `type` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `da_question_types` (`code` TEXT NOT NULL, `description` TEXT NOT NULL, PRIMARY KEY(`code`))");
                // Four required INTEGER columns, question0 to question3, each hold one value. A
                // fifth value would need a new column here and a matching entry in the validation
                // below.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `sybeza_covid` (`id` TEXT NOT NULL, `created_at` TEXT, `kid_id` TEXT NOT NULL, `question0` INTEGER NOT NULL, `question1` INTEGER NOT NULL, `question2` INTEGER NOT NULL, `question3` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Of the math_ tables, only math_quiz_answer_histories declares a foreign key.
                // Here and in the other math tables, code and id values are linked only by what
                // the app writes.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `math_domains` (`code` TEXT NOT NULL, `description` TEXT NOT NULL, PRIMARY KEY(`code`))");
                // Keyed by a TEXT id separate from code, unlike axis, which is keyed by code.
                // domain_code is required but not checked against math_domains.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `math_axis` (`id` TEXT NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `domain_code` TEXT NOT NULL, `description` TEXT NOT NULL, `color_hex` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // size and need_download are required integers. description, extension, url,
                // updated_at and mime may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `math_files` (`id` TEXT NOT NULL, `description` TEXT, `extension` TEXT, `type` TEXT NOT NULL, `url` TEXT, `updated_at` TEXT, `size` INTEGER NOT NULL, `mime` TEXT, `need_download` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // rules is required text and app_code_version a required integer. description and
                // orientation may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `math_models` (`id` TEXT NOT NULL, `description` TEXT, `app_code_version` INTEGER NOT NULL, `orientation` TEXT, `rules` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // titles, options and rules are each stored as a single required TEXT column, not
                // as rows in child tables the way questions uses question_titles and
                // question_options. axisId, modelId and bundle_id are nullable text with no
                // REFERENCES clause.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `math_questions` (`id` TEXT NOT NULL, `axisId` TEXT, `modelId` TEXT, `title` TEXT, `level` INTEGER NOT NULL, `bundle_id` TEXT, `position` INTEGER NOT NULL, `rules` TEXT NOT NULL, `titles` TEXT NOT NULL, `options` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // Each row names a current question and the next question on success and on fail.
                // All three are nullable text with no foreign key, so a step may hold null or an
                // id that matches no math_questions row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `math_quiz_flow` (`id` TEXT NOT NULL, `current_question_id` TEXT, `domain_code` TEXT NOT NULL, `school_year` INTEGER NOT NULL, `level` INTEGER NOT NULL, `on_success_question_id` TEXT, `on_fail_question_id` TEXT, PRIMARY KEY(`id`))");
                // All four columns are required. synced is a NOT NULL integer, and date is
                // required text.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `math_quiz_sync` (`id` TEXT NOT NULL, `domain_code` TEXT NOT NULL, `date` TEXT NOT NULL, `synced` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // question_id is TEXT and cascades from math_questions, so deleting a math
                // question deletes its answers. kid_id, quiz_id, bundle_id and axisId carry no
                // REFERENCES clause.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `math_quiz_answer_histories` (`id` TEXT NOT NULL, `kid_id` TEXT, `quiz_id` TEXT, `bundle_id` TEXT, `question_id` TEXT NOT NULL, `option_id` INTEGER, `iscorrect` INTEGER NOT NULL, `date` TEXT, `school_year` INTEGER NOT NULL, `axisId` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`question_id`) REFERENCES `math_questions`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Same column names as quiz_axis_results, but the two question ids are TEXT and
                // there are no foreign keys at all. No row here blocks a delete in another table.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `math_quiz_axis_results` (`id` TEXT NOT NULL, `quiz_id` TEXT, `axis_code` TEXT, `last_answered_question_id` TEXT, `last_question_of_current_axis_id` TEXT, `created_at` TEXT, `duration` INTEGER NOT NULL, `lastAnswerIscorrect` INTEGER NOT NULL, `percent` INTEGER NOT NULL, `resume` TEXT, `kid_lvl` TEXT, PRIMARY KEY(`id`))");
                // Keyed by a TEXT id. kidId, ownerId and dest_userId are required text with no
                // REFERENCES clauses. destUserEmail, destUserName and ownerName may be null, while
                // ownerEmail and both avatar columns may not.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `kids_shared_with` (`id` TEXT NOT NULL, `created_at` TEXT, `kidId` TEXT NOT NULL, `ownerId` TEXT NOT NULL, `dest_userId` TEXT NOT NULL, `role` TEXT NOT NULL, `destUserEmail` TEXT, `destUserAvatar` TEXT NOT NULL, `destUserName` TEXT, `ownerName` TEXT, `ownerEmail` TEXT NOT NULL, `ownerAvatar` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // room_master_table lies outside the entity list: it is not dropped, cleared,
                // validated or tracked. It keeps a single row because the insert below always uses
                // the same id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE overwrites the one row when createAllTables runs again after a
                // destructive rebuild. The stored hash then matches this schema right after
                // creation, whatever the file held before.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '21765c9fb836e157502d8d7f7ea5c69b')");
            }

            // Used when Room must rebuild without a migration. RoomOpenHelper calls this, then
            // createAllTables, so every row in these 38 tables is lost. The list must name every
            // table createAllTables makes. A table missed here would survive with its old shape,
            // because CREATE TABLE IF NOT EXISTS would then skip it.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops run in the same order as the creates. Each uses IF EXISTS, so a table
                // missing from an older file does not stop the rest.
                _db.execSQL("DROP TABLE IF EXISTS `users`");
                _db.execSQL("DROP TABLE IF EXISTS `kids`");
                _db.execSQL("DROP TABLE IF EXISTS `axis`");
                _db.execSQL("DROP TABLE IF EXISTS `domains`");
                _db.execSQL("DROP TABLE IF EXISTS `files`");
                _db.execSQL("DROP TABLE IF EXISTS `file_types`");
                _db.execSQL("DROP TABLE IF EXISTS `questions`");
                _db.execSQL("DROP TABLE IF EXISTS `question_options`");
                _db.execSQL("DROP TABLE IF EXISTS `question_option_types`");
                _db.execSQL("DROP TABLE IF EXISTS `question_titles`");
                _db.execSQL("DROP TABLE IF EXISTS `question_title_types`");
                _db.execSQL("DROP TABLE IF EXISTS `question_types`");
                _db.execSQL("DROP TABLE IF EXISTS `quiz_answer_histories`");
                _db.execSQL("DROP TABLE IF EXISTS `quiz_axis_results`");
                _db.execSQL("DROP TABLE IF EXISTS `quizzes`");
                _db.execSQL("DROP TABLE IF EXISTS `quiz_axis_resumes`");
                _db.execSQL("DROP TABLE IF EXISTS `awards`");
                _db.execSQL("DROP TABLE IF EXISTS `da_bundles`");
                _db.execSQL("DROP TABLE IF EXISTS `da_quiz_answers`");
                _db.execSQL("DROP TABLE IF EXISTS `da_questions`");
                _db.execSQL("DROP TABLE IF EXISTS `da_question_options`");
                _db.execSQL("DROP TABLE IF EXISTS `da_question_titles`");
                _db.execSQL("DROP TABLE IF EXISTS `socioemotionals`");
                _db.execSQL("DROP TABLE IF EXISTS `da_quiz`");
                _db.execSQL("DROP TABLE IF EXISTS `recommendations`");
                _db.execSQL("DROP TABLE IF EXISTS `da_files`");
                _db.execSQL("DROP TABLE IF EXISTS `da_question_types`");
                _db.execSQL("DROP TABLE IF EXISTS `sybeza_covid`");
                _db.execSQL("DROP TABLE IF EXISTS `math_domains`");
                _db.execSQL("DROP TABLE IF EXISTS `math_axis`");
                _db.execSQL("DROP TABLE IF EXISTS `math_files`");
                _db.execSQL("DROP TABLE IF EXISTS `math_models`");
                _db.execSQL("DROP TABLE IF EXISTS `math_questions`");
                _db.execSQL("DROP TABLE IF EXISTS `math_quiz_flow`");
                _db.execSQL("DROP TABLE IF EXISTS `math_quiz_sync`");
                _db.execSQL("DROP TABLE IF EXISTS `math_quiz_answer_histories`");
                _db.execSQL("DROP TABLE IF EXISTS `math_quiz_axis_results`");
                _db.execSQL("DROP TABLE IF EXISTS `kids_shared_with`");
                // Registered callbacks hear onDestructiveMigration once, after every table is gone
                // and before createAllTables rebuilds them. mCallbacks is null when none were
                // registered, hence the check. The size is read once before the loop starts.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Called after createAllTables on a new file, and before onOpen. It only forwards to
            // registered callbacks, so any seed rows they insert go into tables that already exist
            // but before foreign key enforcement is switched on in onOpen.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored first, so that internalInitInvalidationTracker and the callbacks
                // below can reach it through this database object.
                mDatabase = _db;
                // SQLite leaves foreign key enforcement off by default on each new connection, and
                // the setting is not stored in the file, so it is turned on at every open. Without
                // this line, none of the REFERENCES, CASCADE or NO ACTION rules above would act.
                _db.execSQL("PRAGMA foreign_keys = ON");
                // Sets up change tracking on this connection for the tables named in
                // createInvalidationTracker. After this, writes to those tables can be reported to
                // observers.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Runs before any migration step. It removes the triggers Room keeps for FTS content
            // tables, so a migration can change those tables freely. The empty shadow table map in
            // createInvalidationTracker shows that no FTS entity is declared here.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Compares the schema expected for each entity with the table found in the database.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Every table goes through the same four steps. First list the expected columns,
                // then the expected foreign keys, then the expected indices; finally read the live
                // table and compare. A Column takes the name, the declared type, whether it is NOT
                // NULL, its position in the primary key and a default value. Here id has position
                // 1 as the only key column, and every other column has 0. Every default is null
                // because no CREATE statement declares a DEFAULT.
                final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(15);
                _columnsUsers.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsers.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsers.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsers.put("legal_representative", new TableInfo.Column("legal_representative", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsers.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsers.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsers.put("organization", new TableInfo.Column("organization", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsers.put("organization_size", new TableInfo.Column("organization_size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsers.put("is_anonymous", new TableInfo.Column("is_anonymous", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsers.put("privacy_accepted_at", new TableInfo.Column("privacy_accepted_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsers.put("terms_accepted_at", new TableInfo.Column("terms_accepted_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsers.put("newsletter", new TableInfo.Column("newsletter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsers.put("analytics", new TableInfo.Column("analytics", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsers.put("crashlytics", new TableInfo.Column("crashlytics", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsers.put("notifications", new TableInfo.Column("notifications", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Zero is only the starting capacity. An empty set means the live users table must
                // have no foreign keys, so a REFERENCES clause added to users' CREATE without an
                // entry here would fail the check.
                final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
                // No CREATE statement in this class makes an index, so every index set in this
                // method is empty.
                final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
                final TableInfo _existingUsers = TableInfo.read(_db, "users");
                // equals compares the table name, every column and every foreign key, and the
                // indices when both sides have them. A single changed nullability, type or primary
                // key position makes it false.
                if (!_infoUsers.equals(_existingUsers)) {
                    // Stops at the first mismatch, so no table after users is checked once this
                    // fails. The message gives the table name with its entity class, then the
                    // expected and found shapes, and RoomOpenHelper fails the open with it.
                    return new RoomOpenHelper.ValidationResult(false, "users(br.org.ralretec.edu.data.model.User).\n"
                            + " Expected:\n" + _infoUsers + "\n"
                            + " Found:\n" + _existingUsers);
                }
                // Ten columns and no foreign keys, matching the CREATE, which does not tie
                // user_id to users.
                final HashMap<String, TableInfo.Column> _columnsKids = new HashMap<String, TableInfo.Column>(9);
                _columnsKids.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsKids.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsKids.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsKids.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsKids.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsKids.put("school_year", new TableInfo.Column("school_year", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsKids.put("aptitude_test", new TableInfo.Column("aptitude_test", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsKids.put("aptitude_result", new TableInfo.Column("aptitude_result", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsKids.put("awards", new TableInfo.Column("awards", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsKids.put("teacherClassId", new TableInfo.Column("teacherClassId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysKids = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesKids = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoKids = new TableInfo("kids", _columnsKids, _foreignKeysKids, _indicesKids);
                final TableInfo _existingKids = TableInfo.read(_db, "kids");
                if (!_infoKids.equals(_existingKids)) {
                    return new RoomOpenHelper.ValidationResult(false, "kids(br.org.ralretec.edu.data.model.Kid).\n"
                            + " Expected:\n" + _infoKids + "\n"
                            + " Found:\n" + _existingKids);
                }
                // The primary key here is code rather than id, so code gets position 1. The map is
                // sized for exactly the six columns the CREATE declares.
                final HashMap<String, TableInfo.Column> _columnsAxis = new HashMap<String, TableInfo.Column>(6);
                _columnsAxis.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAxis.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAxis.put("info", new TableInfo.Column("info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAxis.put("colorHex", new TableInfo.Column("colorHex", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAxis.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAxis.put("domain_code", new TableInfo.Column("domain_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAxis = new HashSet<TableInfo.ForeignKey>(1);
                // ForeignKey takes the parent table, the ON DELETE action, the ON UPDATE action,
                // then the child and parent column lists. This one reads as domain_code to
                // domains.code with NO ACTION both ways, matching the CREATE for axis.
                _foreignKeysAxis.add(new TableInfo.ForeignKey("domains", "NO ACTION", "NO ACTION", Arrays.asList("domain_code"), Arrays.asList("code")));
                final HashSet<TableInfo.Index> _indicesAxis = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAxis = new TableInfo("axis", _columnsAxis, _foreignKeysAxis, _indicesAxis);
                final TableInfo _existingAxis = TableInfo.read(_db, "axis");
                if (!_infoAxis.equals(_existingAxis)) {
                    return new RoomOpenHelper.ValidationResult(false, "axis(br.org.ralretec.edu.data.model.Axis).\n"
                            + " Expected:\n" + _infoAxis + "\n"
                            + " Found:\n" + _existingAxis);
                }
                // Two columns, code as the key and a required description, and no foreign keys.
                final HashMap<String, TableInfo.Column> _columnsDomains = new HashMap<String, TableInfo.Column>(2);
                _columnsDomains.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDomains.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDomains = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDomains = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDomains = new TableInfo("domains", _columnsDomains, _foreignKeysDomains, _indicesDomains);
                final TableInfo _existingDomains = TableInfo.read(_db, "domains");
                if (!_infoDomains.equals(_existingDomains)) {
                    return new RoomOpenHelper.ValidationResult(false, "domains(br.org.ralretec.edu.data.model.Domain).\n"
                            + " Expected:\n" + _infoDomains + "\n"
                            + " Found:\n" + _existingDomains);
                }
                // TableInfo reads only type, nullability and key position, so it cannot see
                // AUTOINCREMENT. A files table that lacks AUTOINCREMENT but is otherwise equal
                // would still pass this check.
                final HashMap<String, TableInfo.Column> _columnsFiles = new HashMap<String, TableInfo.Column>(4);
                _columnsFiles.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFiles.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFiles.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFiles.put("type_id", new TableInfo.Column("type_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFiles = new HashSet<TableInfo.ForeignKey>(1);
                // type_id points at file_types.id with NO ACTION both ways. A type still named by
                // a file cannot be deleted.
                _foreignKeysFiles.add(new TableInfo.ForeignKey("file_types", "NO ACTION", "NO ACTION", Arrays.asList("type_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesFiles = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFiles = new TableInfo("files", _columnsFiles, _foreignKeysFiles, _indicesFiles);
                final TableInfo _existingFiles = TableInfo.read(_db, "files");
                if (!_infoFiles.equals(_existingFiles)) {
                    return new RoomOpenHelper.ValidationResult(false, "files(br.org.ralretec.edu.data.model.File).\n"
                            + " Expected:\n" + _infoFiles + "\n"
                            + " Found:\n" + _existingFiles);
                }
                // id is listed as INTEGER at key position 1, which is how SQLite reports the
                // AUTOINCREMENT key from the CREATE.
                final HashMap<String, TableInfo.Column> _columnsFileTypes = new HashMap<String, TableInfo.Column>(3);
                _columnsFileTypes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFileTypes.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFileTypes.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFileTypes = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFileTypes = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFileTypes = new TableInfo("file_types", _columnsFileTypes, _foreignKeysFileTypes, _indicesFileTypes);
                final TableInfo _existingFileTypes = TableInfo.read(_db, "file_types");
                if (!_infoFileTypes.equals(_existingFileTypes)) {
                    return new RoomOpenHelper.ValidationResult(false, "file_types(br.org.ralretec.edu.data.model.FileType).\n"
                            + " Expected:\n" + _infoFileTypes + "\n"
                            + " Found:\n" + _existingFileTypes);
                }
                // Two foreign keys, each from a single child column. The set holds them in no
                // order, so only their contents are compared.
                final HashMap<String, TableInfo.Column> _columnsQuestions = new HashMap<String, TableInfo.Column>(8);
                _columnsQuestions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestions.put("axis_code", new TableInfo.Column("axis_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestions.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestions.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestions.put("school_year", new TableInfo.Column("school_year", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestions.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestions.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestions.put("question_type_id", new TableInfo.Column("question_type_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysQuestions = new HashSet<TableInfo.ForeignKey>(2);
                _foreignKeysQuestions.add(new TableInfo.ForeignKey("axis", "NO ACTION", "NO ACTION", Arrays.asList("axis_code"), Arrays.asList("code")));
                _foreignKeysQuestions.add(new TableInfo.ForeignKey("question_types", "NO ACTION", "NO ACTION", Arrays.asList("question_type_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesQuestions = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoQuestions = new TableInfo("questions", _columnsQuestions, _foreignKeysQuestions, _indicesQuestions);
                final TableInfo _existingQuestions = TableInfo.read(_db, "questions");
                if (!_infoQuestions.equals(_existingQuestions)) {
                    return new RoomOpenHelper.ValidationResult(false, "questions(br.org.ralretec.edu.data.model.Question).\n"
                            + " Expected:\n" + _infoQuestions + "\n"
                            + " Found:\n" + _existingQuestions);
                }
                // Eight columns, of which image_id and sound_id are the nullable ones, marked
                // false for NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsQuestionOptions = new HashMap<String, TableInfo.Column>(8);
                _columnsQuestionOptions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestionOptions.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestionOptions.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestionOptions.put("iscorrect", new TableInfo.Column("iscorrect", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestionOptions.put("question_id", new TableInfo.Column("question_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestionOptions.put("image_id", new TableInfo.Column("image_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestionOptions.put("sound_id", new TableInfo.Column("sound_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestionOptions.put("question_option_type_id", new TableInfo.Column("question_option_type_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysQuestionOptions = new HashSet<TableInfo.ForeignKey>(4);
                // Two entries point at files with the same actions but from different columns,
                // image_id and sound_id. The column lists keep them distinct in the set, giving
                // four entries for four REFERENCES clauses.
                _foreignKeysQuestionOptions.add(new TableInfo.ForeignKey("files", "NO ACTION", "NO ACTION", Arrays.asList("image_id"), Arrays.asList("id")));
                _foreignKeysQuestionOptions.add(new TableInfo.ForeignKey("files", "NO ACTION", "NO ACTION", Arrays.asList("sound_id"), Arrays.asList("id")));
                _foreignKeysQuestionOptions.add(new TableInfo.ForeignKey("question_option_types", "NO ACTION", "NO ACTION", Arrays.asList("question_option_type_id"), Arrays.asList("id")));
                _foreignKeysQuestionOptions.add(new TableInfo.ForeignKey("questions", "NO ACTION", "NO ACTION", Arrays.asList("question_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesQuestionOptions = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoQuestionOptions = new TableInfo("question_options", _columnsQuestionOptions, _foreignKeysQuestionOptions, _indicesQuestionOptions);
                final TableInfo _existingQuestionOptions = TableInfo.read(_db, "question_options");
                if (!_infoQuestionOptions.equals(_existingQuestionOptions)) {
                    return new RoomOpenHelper.ValidationResult(false, "question_options(br.org.ralretec.edu.data.model.QuestionOption).\n"
                            + " Expected:\n" + _infoQuestionOptions + "\n"
                            + " Found:\n" + _existingQuestionOptions);
                }
                final HashMap<String, TableInfo.Column> _columnsQuestionOptionTypes = new HashMap<String, TableInfo.Column>(3);
                _columnsQuestionOptionTypes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestionOptionTypes.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestionOptionTypes.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysQuestionOptionTypes = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesQuestionOptionTypes = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoQuestionOptionTypes = new TableInfo("question_option_types", _columnsQuestionOptionTypes, _foreignKeysQuestionOptionTypes, _indicesQuestionOptionTypes);
                final TableInfo _existingQuestionOptionTypes = TableInfo.read(_db, "question_option_types");
                if (!_infoQuestionOptionTypes.equals(_existingQuestionOptionTypes)) {
                    return new RoomOpenHelper.ValidationResult(false, "question_option_types(br.org.ralretec.edu.data.model.QuestionOptionType).\n"
                            + " Expected:\n" + _infoQuestionOptionTypes + "\n"
                            + " Found:\n" + _existingQuestionOptionTypes);
                }
                // Three foreign keys follow: files through file_id, question_title_types, and
                // questions. Only file_id is nullable.
                final HashMap<String, TableInfo.Column> _columnsQuestionTitles = new HashMap<String, TableInfo.Column>(6);
                _columnsQuestionTitles.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestionTitles.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestionTitles.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestionTitles.put("question_id", new TableInfo.Column("question_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestionTitles.put("file_id", new TableInfo.Column("file_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestionTitles.put("question_title_type_id", new TableInfo.Column("question_title_type_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysQuestionTitles = new HashSet<TableInfo.ForeignKey>(3);
                _foreignKeysQuestionTitles.add(new TableInfo.ForeignKey("files", "NO ACTION", "NO ACTION", Arrays.asList("file_id"), Arrays.asList("id")));
                _foreignKeysQuestionTitles.add(new TableInfo.ForeignKey("question_title_types", "NO ACTION", "NO ACTION", Arrays.asList("question_title_type_id"), Arrays.asList("id")));
                _foreignKeysQuestionTitles.add(new TableInfo.ForeignKey("questions", "NO ACTION", "NO ACTION", Arrays.asList("question_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesQuestionTitles = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoQuestionTitles = new TableInfo("question_titles", _columnsQuestionTitles, _foreignKeysQuestionTitles, _indicesQuestionTitles);
                final TableInfo _existingQuestionTitles = TableInfo.read(_db, "question_titles");
                if (!_infoQuestionTitles.equals(_existingQuestionTitles)) {
                    return new RoomOpenHelper.ValidationResult(false, "question_titles(br.org.ralretec.edu.data.model.QuestionTitle).\n"
                            + " Expected:\n" + _infoQuestionTitles + "\n"
                            + " Found:\n" + _existingQuestionTitles);
                }
                final HashMap<String, TableInfo.Column> _columnsQuestionTitleTypes = new HashMap<String, TableInfo.Column>(3);
                _columnsQuestionTitleTypes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestionTitleTypes.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestionTitleTypes.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysQuestionTitleTypes = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesQuestionTitleTypes = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoQuestionTitleTypes = new TableInfo("question_title_types", _columnsQuestionTitleTypes, _foreignKeysQuestionTitleTypes, _indicesQuestionTitleTypes);
                final TableInfo _existingQuestionTitleTypes = TableInfo.read(_db, "question_title_types");
                if (!_infoQuestionTitleTypes.equals(_existingQuestionTitleTypes)) {
                    return new RoomOpenHelper.ValidationResult(false, "question_title_types(br.org.ralretec.edu.data.model.QuestionTitleType).\n"
                            + " Expected:\n" + _infoQuestionTitleTypes + "\n"
                            + " Found:\n" + _existingQuestionTitleTypes);
                }
                final HashMap<String, TableInfo.Column> _columnsQuestionTypes = new HashMap<String, TableInfo.Column>(3);
                _columnsQuestionTypes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestionTypes.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuestionTypes.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysQuestionTypes = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesQuestionTypes = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoQuestionTypes = new TableInfo("question_types", _columnsQuestionTypes, _foreignKeysQuestionTypes, _indicesQuestionTypes);
                final TableInfo _existingQuestionTypes = TableInfo.read(_db, "question_types");
                if (!_infoQuestionTypes.equals(_existingQuestionTypes)) {
                    return new RoomOpenHelper.ValidationResult(false, "question_types(br.org.ralretec.edu.data.model.QuestionType).\n"
                            + " Expected:\n" + _infoQuestionTypes + "\n"
                            + " Found:\n" + _existingQuestionTypes);
                }
                // Eight columns. question_id and iscorrect are required integers, and option_id is
                // a nullable integer.
                final HashMap<String, TableInfo.Column> _columnsQuizAnswerHistories = new HashMap<String, TableInfo.Column>(8);
                _columnsQuizAnswerHistories.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuizAnswerHistories.put("kid_id", new TableInfo.Column("kid_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuizAnswerHistories.put("quiz_id", new TableInfo.Column("quiz_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuizAnswerHistories.put("question_id", new TableInfo.Column("question_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuizAnswerHistories.put("option_id", new TableInfo.Column("option_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuizAnswerHistories.put("iscorrect", new TableInfo.Column("iscorrect", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuizAnswerHistories.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuizAnswerHistories.put("school_year", new TableInfo.Column("school_year", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysQuizAnswerHistories = new HashSet<TableInfo.ForeignKey>(1);
                // A worked case of the argument order. The CREATE says ON UPDATE NO ACTION ON
                // DELETE CASCADE, and here the second argument is CASCADE and the third NO ACTION,
                // so the second is the delete action. Swapping them would make every existing file
                // fail this check.
                _foreignKeysQuizAnswerHistories.add(new TableInfo.ForeignKey("questions", "CASCADE", "NO ACTION", Arrays.asList("question_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesQuizAnswerHistories = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoQuizAnswerHistories = new TableInfo("quiz_answer_histories", _columnsQuizAnswerHistories, _foreignKeysQuizAnswerHistories, _indicesQuizAnswerHistories);
                final TableInfo _existingQuizAnswerHistories = TableInfo.read(_db, "quiz_answer_histories");
                if (!_infoQuizAnswerHistories.equals(_existingQuizAnswerHistories)) {
                    return new RoomOpenHelper.ValidationResult(false, "quiz_answer_histories(br.org.ralretec.edu.data.model.QuestionKidAnswer).\n"
                            + " Expected:\n" + _infoQuizAnswerHistories + "\n"
                            + " Found:\n" + _existingQuizAnswerHistories);
                }
                // Eleven columns and four foreign keys, two of which point at questions.id from
                // different columns.
                final HashMap<String, TableInfo.Column> _columnsQuizAxisResults = new HashMap<String, TableInfo.Column>(11);
                _columnsQuizAxisResults.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuizAxisResults.put("quiz_id", new TableInfo.Column("quiz_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuizAxisResults.put("axis_code", new TableInfo.Column("axis_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuizAxisResults.put("last_answered_question_id", new TableInfo.Column("last_answered_question_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuizAxisResults.put("last_question_of_current_axis_id", new TableInfo.Column("last_question_of_current_axis_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuizAxisResults.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuizAxisResults.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuizAxisResults.put("lastAnswerIscorrect", new TableInfo.Column("lastAnswerIscorrect", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuizAxisResults.put("percent", new TableInfo.Column("percent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuizAxisResults.put("resume", new TableInfo.Column("resume", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuizAxisResults.put("kid_lvl", new TableInfo.Column("kid_lvl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysQuizAxisResults = new HashSet<TableInfo.ForeignKey>(4);
                _foreignKeysQuizAxisResults.add(new TableInfo.ForeignKey("axis", "NO ACTION", "NO ACTION", Arrays.asList("axis_code"), Arrays.asList("code")));
                _foreignKeysQuizAxisResults.add(new TableInfo.ForeignKey("questions", "NO ACTION", "NO ACTION", Arrays.asList("last_answered_question_id"), Arrays.asList("id")));
                _foreignKeysQuizAxisResults.add(new TableInfo.ForeignKey("questions", "NO ACTION", "NO ACTION", Arrays.asList("last_question_of_current_axis_id"), Arrays.asList("id")));
                _foreignKeysQuizAxisResults.add(new TableInfo.ForeignKey("quizzes", "NO ACTION", "NO ACTION", Arrays.asList("quiz_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesQuizAxisResults = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoQuizAxisResults = new TableInfo("quiz_axis_results", _columnsQuizAxisResults, _foreignKeysQuizAxisResults, _indicesQuizAxisResults);
                final TableInfo _existingQuizAxisResults = TableInfo.read(_db, "quiz_axis_results");
                if (!_infoQuizAxisResults.equals(_existingQuizAxisResults)) {
                    return new RoomOpenHelper.ValidationResult(false, "quiz_axis_results(br.org.ralretec.edu.data.model.QuizAxisResult).\n"
                            + " Expected:\n" + _infoQuizAxisResults + "\n"
                            + " Found:\n" + _existingQuizAxisResults);
                }
                // kid_id is required with no foreign key. domain_code is nullable but listed with
                // its link to domains.
                final HashMap<String, TableInfo.Column> _columnsQuizzes = new HashMap<String, TableInfo.Column>(7);
                _columnsQuizzes.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuizzes.put("kid_id", new TableInfo.Column("kid_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuizzes.put("domain_code", new TableInfo.Column("domain_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuizzes.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuizzes.put("school_year", new TableInfo.Column("school_year", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuizzes.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuizzes.put("sync", new TableInfo.Column("sync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysQuizzes = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysQuizzes.add(new TableInfo.ForeignKey("domains", "NO ACTION", "NO ACTION", Arrays.asList("domain_code"), Arrays.asList("code")));
                final HashSet<TableInfo.Index> _indicesQuizzes = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoQuizzes = new TableInfo("quizzes", _columnsQuizzes, _foreignKeysQuizzes, _indicesQuizzes);
                final TableInfo _existingQuizzes = TableInfo.read(_db, "quizzes");
                if (!_infoQuizzes.equals(_existingQuizzes)) {
                    return new RoomOpenHelper.ValidationResult(false, "quizzes(br.org.ralretec.edu.data.model.Quiz).\n"
                            + " Expected:\n" + _infoQuizzes + "\n"
                            + " Found:\n" + _existingQuizzes);
                }
                // Five columns, all NOT NULL, and no foreign keys.
                final HashMap<String, TableInfo.Column> _columnsQuizAxisResumes = new HashMap<String, TableInfo.Column>(5);
                _columnsQuizAxisResumes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuizAxisResumes.put("kid_lvl", new TableInfo.Column("kid_lvl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuizAxisResumes.put("school_year", new TableInfo.Column("school_year", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuizAxisResumes.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuizAxisResumes.put("axis_code", new TableInfo.Column("axis_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysQuizAxisResumes = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesQuizAxisResumes = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoQuizAxisResumes = new TableInfo("quiz_axis_resumes", _columnsQuizAxisResumes, _foreignKeysQuizAxisResumes, _indicesQuizAxisResumes);
                final TableInfo _existingQuizAxisResumes = TableInfo.read(_db, "quiz_axis_resumes");
                if (!_infoQuizAxisResumes.equals(_existingQuizAxisResumes)) {
                    return new RoomOpenHelper.ValidationResult(false, "quiz_axis_resumes(br.org.ralretec.edu.data.model.QuizAxisResume).\n"
                            + " Expected:\n" + _infoQuizAxisResumes + "\n"
                            + " Found:\n" + _existingQuizAxisResumes);
                }
                // The primary key is code, and all eight columns are marked NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsAwards = new HashMap<String, TableInfo.Column>(8);
                _columnsAwards.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAwards.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAwards.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAwards.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAwards.put("icon_enable", new TableInfo.Column("icon_enable", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAwards.put("icon_disable", new TableInfo.Column("icon_disable", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAwards.put("lottie", new TableInfo.Column("lottie", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAwards.put("audio", new TableInfo.Column("audio", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAwards = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAwards = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAwards = new TableInfo("awards", _columnsAwards, _foreignKeysAwards, _indicesAwards);
                final TableInfo _existingAwards = TableInfo.read(_db, "awards");
                if (!_infoAwards.equals(_existingAwards)) {
                    return new RoomOpenHelper.ValidationResult(false, "awards(br.org.ralretec.edu.data.model.Award).\n"
                            + " Expected:\n" + _infoAwards + "\n"
                            + " Found:\n" + _existingAwards);
                }
                // Fifteen columns. Mixed naming such as updatedAt beside min_version_code must
                // match the CREATE text exactly, because the map keys are compared as written.
                final HashMap<String, TableInfo.Column> _columnsDaBundles = new HashMap<String, TableInfo.Column>(15);
                _columnsDaBundles.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaBundles.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaBundles.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaBundles.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaBundles.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaBundles.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaBundles.put("needDownload", new TableInfo.Column("needDownload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaBundles.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaBundles.put("schoolYear", new TableInfo.Column("schoolYear", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaBundles.put("stars", new TableInfo.Column("stars", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaBundles.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaBundles.put("available", new TableInfo.Column("available", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaBundles.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaBundles.put("min_version_code", new TableInfo.Column("min_version_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaBundles.put("axis_code", new TableInfo.Column("axis_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDaBundles = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysDaBundles.add(new TableInfo.ForeignKey("axis", "NO ACTION", "NO ACTION", Arrays.asList("axis_code"), Arrays.asList("code")));
                final HashSet<TableInfo.Index> _indicesDaBundles = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDaBundles = new TableInfo("da_bundles", _columnsDaBundles, _foreignKeysDaBundles, _indicesDaBundles);
                final TableInfo _existingDaBundles = TableInfo.read(_db, "da_bundles");
                if (!_infoDaBundles.equals(_existingDaBundles)) {
                    return new RoomOpenHelper.ValidationResult(false, "da_bundles(br.org.ralretec.edu.data.model.digital_activity.DABundle).\n"
                            + " Expected:\n" + _infoDaBundles + "\n"
                            + " Found:\n" + _existingDaBundles);
                }
                // Both foreign keys cascade on delete, and the set must hold exactly these two for
                // the table to pass.
                final HashMap<String, TableInfo.Column> _columnsDaQuizAnswers = new HashMap<String, TableInfo.Column>(8);
                _columnsDaQuizAnswers.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaQuizAnswers.put("kid_id", new TableInfo.Column("kid_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaQuizAnswers.put("bundle_id", new TableInfo.Column("bundle_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaQuizAnswers.put("da_question_id", new TableInfo.Column("da_question_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaQuizAnswers.put("option_id", new TableInfo.Column("option_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaQuizAnswers.put("isCorrect", new TableInfo.Column("isCorrect", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaQuizAnswers.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaQuizAnswers.put("school_year", new TableInfo.Column("school_year", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDaQuizAnswers = new HashSet<TableInfo.ForeignKey>(2);
                _foreignKeysDaQuizAnswers.add(new TableInfo.ForeignKey("da_questions", "CASCADE", "NO ACTION", Arrays.asList("da_question_id"), Arrays.asList("id")));
                _foreignKeysDaQuizAnswers.add(new TableInfo.ForeignKey("da_bundles", "CASCADE", "NO ACTION", Arrays.asList("bundle_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesDaQuizAnswers = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDaQuizAnswers = new TableInfo("da_quiz_answers", _columnsDaQuizAnswers, _foreignKeysDaQuizAnswers, _indicesDaQuizAnswers);
                final TableInfo _existingDaQuizAnswers = TableInfo.read(_db, "da_quiz_answers");
                if (!_infoDaQuizAnswers.equals(_existingDaQuizAnswers)) {
                    return new RoomOpenHelper.ValidationResult(false, "da_quiz_answers(br.org.ralretec.edu.data.model.digital_activity.DAQuestionAnswer).\n"
                            + " Expected:\n" + _infoDaQuizAnswers + "\n"
                            + " Found:\n" + _existingDaQuizAnswers);
                }
                // question_type_id is TEXT here and refers to da_question_types.code. bundle_id
                // cascades from da_bundles.
                final HashMap<String, TableInfo.Column> _columnsDaQuestions = new HashMap<String, TableInfo.Column>(8);
                _columnsDaQuestions.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaQuestions.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaQuestions.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaQuestions.put("rules", new TableInfo.Column("rules", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaQuestions.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaQuestions.put("school_year", new TableInfo.Column("school_year", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaQuestions.put("bundle_id", new TableInfo.Column("bundle_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaQuestions.put("question_type_id", new TableInfo.Column("question_type_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDaQuestions = new HashSet<TableInfo.ForeignKey>(2);
                _foreignKeysDaQuestions.add(new TableInfo.ForeignKey("da_bundles", "CASCADE", "NO ACTION", Arrays.asList("bundle_id"), Arrays.asList("id")));
                _foreignKeysDaQuestions.add(new TableInfo.ForeignKey("da_question_types", "NO ACTION", "NO ACTION", Arrays.asList("question_type_id"), Arrays.asList("code")));
                final HashSet<TableInfo.Index> _indicesDaQuestions = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDaQuestions = new TableInfo("da_questions", _columnsDaQuestions, _foreignKeysDaQuestions, _indicesDaQuestions);
                final TableInfo _existingDaQuestions = TableInfo.read(_db, "da_questions");
                if (!_infoDaQuestions.equals(_existingDaQuestions)) {
                    return new RoomOpenHelper.ValidationResult(false, "da_questions(br.org.ralretec.edu.data.model.digital_activity.DAQuestion).\n"
                            + " Expected:\n" + _infoDaQuestions + "\n"
                            + " Found:\n" + _existingDaQuestions);
                }
                // description is nullable here, unlike description in question_options, which is
                // NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsDaQuestionOptions = new HashMap<String, TableInfo.Column>(7);
                _columnsDaQuestionOptions.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaQuestionOptions.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaQuestionOptions.put("isCorrect", new TableInfo.Column("isCorrect", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaQuestionOptions.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaQuestionOptions.put("da_question_id", new TableInfo.Column("da_question_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaQuestionOptions.put("image_id", new TableInfo.Column("image_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaQuestionOptions.put("sound_id", new TableInfo.Column("sound_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDaQuestionOptions = new HashSet<TableInfo.ForeignKey>(3);
                _foreignKeysDaQuestionOptions.add(new TableInfo.ForeignKey("da_files", "NO ACTION", "NO ACTION", Arrays.asList("image_id"), Arrays.asList("id")));
                _foreignKeysDaQuestionOptions.add(new TableInfo.ForeignKey("da_files", "NO ACTION", "NO ACTION", Arrays.asList("sound_id"), Arrays.asList("id")));
                _foreignKeysDaQuestionOptions.add(new TableInfo.ForeignKey("da_questions", "CASCADE", "NO ACTION", Arrays.asList("da_question_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesDaQuestionOptions = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDaQuestionOptions = new TableInfo("da_question_options", _columnsDaQuestionOptions, _foreignKeysDaQuestionOptions, _indicesDaQuestionOptions);
                final TableInfo _existingDaQuestionOptions = TableInfo.read(_db, "da_question_options");
                if (!_infoDaQuestionOptions.equals(_existingDaQuestionOptions)) {
                    return new RoomOpenHelper.ValidationResult(false, "da_question_options(br.org.ralretec.edu.data.model.digital_activity.DAQuestionOption).\n"
                            + " Expected:\n" + _infoDaQuestionOptions + "\n"
                            + " Found:\n" + _existingDaQuestionOptions);
                }
                // Only two foreign keys are expected. da_title_type_id has none, matching the
                // CREATE's two REFERENCES clauses.
                final HashMap<String, TableInfo.Column> _columnsDaQuestionTitles = new HashMap<String, TableInfo.Column>(6);
                _columnsDaQuestionTitles.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaQuestionTitles.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaQuestionTitles.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaQuestionTitles.put("da_question_id", new TableInfo.Column("da_question_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaQuestionTitles.put("file_id", new TableInfo.Column("file_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaQuestionTitles.put("da_title_type_id", new TableInfo.Column("da_title_type_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDaQuestionTitles = new HashSet<TableInfo.ForeignKey>(2);
                _foreignKeysDaQuestionTitles.add(new TableInfo.ForeignKey("da_questions", "CASCADE", "NO ACTION", Arrays.asList("da_question_id"), Arrays.asList("id")));
                _foreignKeysDaQuestionTitles.add(new TableInfo.ForeignKey("da_files", "NO ACTION", "NO ACTION", Arrays.asList("file_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesDaQuestionTitles = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDaQuestionTitles = new TableInfo("da_question_titles", _columnsDaQuestionTitles, _foreignKeysDaQuestionTitles, _indicesDaQuestionTitles);
                final TableInfo _existingDaQuestionTitles = TableInfo.read(_db, "da_question_titles");
                if (!_infoDaQuestionTitles.equals(_existingDaQuestionTitles)) {
                    return new RoomOpenHelper.ValidationResult(false, "da_question_titles(br.org.ralretec.edu.data.model.digital_activity.DAQuestionTitle).\n"
                            + " Expected:\n" + _infoDaQuestionTitles + "\n"
                            + " Found:\n" + _existingDaQuestionTitles);
                }
                // Four columns and no foreign keys. The message below names the entity class
                // alongside the table.
                final HashMap<String, TableInfo.Column> _columnsSocioemotionals = new HashMap<String, TableInfo.Column>(4);
                _columnsSocioemotionals.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSocioemotionals.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSocioemotionals.put("kid_id", new TableInfo.Column("kid_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSocioemotionals.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSocioemotionals = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSocioemotionals = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSocioemotionals = new TableInfo("socioemotionals", _columnsSocioemotionals, _foreignKeysSocioemotionals, _indicesSocioemotionals);
                final TableInfo _existingSocioemotionals = TableInfo.read(_db, "socioemotionals");
                if (!_infoSocioemotionals.equals(_existingSocioemotionals)) {
                    return new RoomOpenHelper.ValidationResult(false, "socioemotionals(br.org.ralretec.edu.data.model.SybeZa).\n"
                            + " Expected:\n" + _infoSocioemotionals + "\n"
                            + " Found:\n" + _existingSocioemotionals);
                }
                // da_quiz's single foreign key has NO ACTION for delete, unlike the cascading
                // links that da_questions and da_quiz_answers have to the same bundles table.
                final HashMap<String, TableInfo.Column> _columnsDaQuiz = new HashMap<String, TableInfo.Column>(7);
                _columnsDaQuiz.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaQuiz.put("kid_id", new TableInfo.Column("kid_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaQuiz.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaQuiz.put("school_year", new TableInfo.Column("school_year", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaQuiz.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaQuiz.put("stars", new TableInfo.Column("stars", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaQuiz.put("bundle_id", new TableInfo.Column("bundle_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDaQuiz = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysDaQuiz.add(new TableInfo.ForeignKey("da_bundles", "NO ACTION", "NO ACTION", Arrays.asList("bundle_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesDaQuiz = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDaQuiz = new TableInfo("da_quiz", _columnsDaQuiz, _foreignKeysDaQuiz, _indicesDaQuiz);
                final TableInfo _existingDaQuiz = TableInfo.read(_db, "da_quiz");
                if (!_infoDaQuiz.equals(_existingDaQuiz)) {
                    return new RoomOpenHelper.ValidationResult(false, "da_quiz(br.org.ralretec.edu.data.model.digital_activity.DAQuiz).\n"
                            + " Expected:\n" + _infoDaQuiz + "\n"
                            + " Found:\n" + _existingDaQuiz);
                }
                // Seven columns with image the only nullable one, and no foreign keys even though
                // domain_code and axis_code are present.
                final HashMap<String, TableInfo.Column> _columnsRecommendations = new HashMap<String, TableInfo.Column>(7);
                _columnsRecommendations.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecommendations.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecommendations.put("domain_code", new TableInfo.Column("domain_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecommendations.put("school_year", new TableInfo.Column("school_year", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecommendations.put("kid_lvl", new TableInfo.Column("kid_lvl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecommendations.put("axis_code", new TableInfo.Column("axis_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecommendations.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRecommendations = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRecommendations = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRecommendations = new TableInfo("recommendations", _columnsRecommendations, _foreignKeysRecommendations, _indicesRecommendations);
                final TableInfo _existingRecommendations = TableInfo.read(_db, "recommendations");
                if (!_infoRecommendations.equals(_existingRecommendations)) {
                    return new RoomOpenHelper.ValidationResult(false, "recommendations(br.org.ralretec.edu.data.model.Recommendation).\n"
                            + " Expected:\n" + _infoRecommendations + "\n"
                            + " Found:\n" + _existingRecommendations);
                }
                // Four columns. type is required, while description and path may be null.
                final HashMap<String, TableInfo.Column> _columnsDaFiles = new HashMap<String, TableInfo.Column>(4);
                _columnsDaFiles.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaFiles.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaFiles.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaFiles.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDaFiles = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDaFiles = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDaFiles = new TableInfo("da_files", _columnsDaFiles, _foreignKeysDaFiles, _indicesDaFiles);
                final TableInfo _existingDaFiles = TableInfo.read(_db, "da_files");
                if (!_infoDaFiles.equals(_existingDaFiles)) {
                    return new RoomOpenHelper.ValidationResult(false, "da_files(br.org.ralretec.edu.data.model.digital_activity.DAFile).\n"
                            + " Expected:\n" + _infoDaFiles + "\n"
                            + " Found:\n" + _existingDaFiles);
                }
                // Keyed by code, the column that da_questions.question_type_id refers to.
                final HashMap<String, TableInfo.Column> _columnsDaQuestionTypes = new HashMap<String, TableInfo.Column>(2);
                _columnsDaQuestionTypes.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaQuestionTypes.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDaQuestionTypes = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDaQuestionTypes = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDaQuestionTypes = new TableInfo("da_question_types", _columnsDaQuestionTypes, _foreignKeysDaQuestionTypes, _indicesDaQuestionTypes);
                final TableInfo _existingDaQuestionTypes = TableInfo.read(_db, "da_question_types");
                if (!_infoDaQuestionTypes.equals(_existingDaQuestionTypes)) {
                    return new RoomOpenHelper.ValidationResult(false, "da_question_types(br.org.ralretec.edu.data.model.digital_activity.DAQuestionType).\n"
                            + " Expected:\n" + _infoDaQuestionTypes + "\n"
                            + " Found:\n" + _existingDaQuestionTypes);
                }
                // Seven columns, the four question columns all required integers.
                final HashMap<String, TableInfo.Column> _columnsSybezaCovid = new HashMap<String, TableInfo.Column>(7);
                _columnsSybezaCovid.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSybezaCovid.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSybezaCovid.put("kid_id", new TableInfo.Column("kid_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSybezaCovid.put("question0", new TableInfo.Column("question0", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSybezaCovid.put("question1", new TableInfo.Column("question1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSybezaCovid.put("question2", new TableInfo.Column("question2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSybezaCovid.put("question3", new TableInfo.Column("question3", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSybezaCovid = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSybezaCovid = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSybezaCovid = new TableInfo("sybeza_covid", _columnsSybezaCovid, _foreignKeysSybezaCovid, _indicesSybezaCovid);
                final TableInfo _existingSybezaCovid = TableInfo.read(_db, "sybeza_covid");
                if (!_infoSybezaCovid.equals(_existingSybezaCovid)) {
                    return new RoomOpenHelper.ValidationResult(false, "sybeza_covid(br.org.ralretec.edu.data.model.SybeZaEspecial).\n"
                            + " Expected:\n" + _infoSybezaCovid + "\n"
                            + " Found:\n" + _existingSybezaCovid);
                }
                // Two columns and no foreign keys, the same shape as domains but checked as a
                // separate table.
                final HashMap<String, TableInfo.Column> _columnsMathDomains = new HashMap<String, TableInfo.Column>(2);
                _columnsMathDomains.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMathDomains.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMathDomains = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMathDomains = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMathDomains = new TableInfo("math_domains", _columnsMathDomains, _foreignKeysMathDomains, _indicesMathDomains);
                final TableInfo _existingMathDomains = TableInfo.read(_db, "math_domains");
                if (!_infoMathDomains.equals(_existingMathDomains)) {
                    return new RoomOpenHelper.ValidationResult(false, "math_domains(br.org.ralretec.edu.data.model.math.MathDomain).\n"
                            + " Expected:\n" + _infoMathDomains + "\n"
                            + " Found:\n" + _existingMathDomains);
                }
                // Seven columns keyed by id. The expected set is empty, so no link from
                // domain_code is allowed here.
                final HashMap<String, TableInfo.Column> _columnsMathAxis = new HashMap<String, TableInfo.Column>(7);
                _columnsMathAxis.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMathAxis.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMathAxis.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMathAxis.put("domain_code", new TableInfo.Column("domain_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMathAxis.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMathAxis.put("color_hex", new TableInfo.Column("color_hex", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMathAxis.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMathAxis = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMathAxis = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMathAxis = new TableInfo("math_axis", _columnsMathAxis, _foreignKeysMathAxis, _indicesMathAxis);
                final TableInfo _existingMathAxis = TableInfo.read(_db, "math_axis");
                if (!_infoMathAxis.equals(_existingMathAxis)) {
                    return new RoomOpenHelper.ValidationResult(false, "math_axis(br.org.ralretec.edu.data.model.math.MathAxis).\n"
                            + " Expected:\n" + _infoMathAxis + "\n"
                            + " Found:\n" + _existingMathAxis);
                }
                // Nine columns. size and need_download are the required integers.
                final HashMap<String, TableInfo.Column> _columnsMathFiles = new HashMap<String, TableInfo.Column>(9);
                _columnsMathFiles.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMathFiles.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMathFiles.put("extension", new TableInfo.Column("extension", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMathFiles.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMathFiles.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMathFiles.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMathFiles.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMathFiles.put("mime", new TableInfo.Column("mime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMathFiles.put("need_download", new TableInfo.Column("need_download", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMathFiles = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMathFiles = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMathFiles = new TableInfo("math_files", _columnsMathFiles, _foreignKeysMathFiles, _indicesMathFiles);
                final TableInfo _existingMathFiles = TableInfo.read(_db, "math_files");
                if (!_infoMathFiles.equals(_existingMathFiles)) {
                    return new RoomOpenHelper.ValidationResult(false, "math_files(br.org.ralretec.edu.data.model.math.MathAsset).\n"
                            + " Expected:\n" + _infoMathFiles + "\n"
                            + " Found:\n" + _existingMathFiles);
                }
                // Five columns with rules required and no foreign keys.
                final HashMap<String, TableInfo.Column> _columnsMathModels = new HashMap<String, TableInfo.Column>(5);
                _columnsMathModels.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMathModels.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMathModels.put("app_code_version", new TableInfo.Column("app_code_version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMathModels.put("orientation", new TableInfo.Column("orientation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMathModels.put("rules", new TableInfo.Column("rules", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMathModels = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMathModels = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMathModels = new TableInfo("math_models", _columnsMathModels, _foreignKeysMathModels, _indicesMathModels);
                final TableInfo _existingMathModels = TableInfo.read(_db, "math_models");
                if (!_infoMathModels.equals(_existingMathModels)) {
                    return new RoomOpenHelper.ValidationResult(false, "math_models(br.org.ralretec.edu.data.model.math.MathModels).\n"
                            + " Expected:\n" + _infoMathModels + "\n"
                            + " Found:\n" + _existingMathModels);
                }
                // Ten columns with no foreign keys. titles, options and rules are required text,
                // and level and position are required integers.
                final HashMap<String, TableInfo.Column> _columnsMathQuestions = new HashMap<String, TableInfo.Column>(10);
                _columnsMathQuestions.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMathQuestions.put("axisId", new TableInfo.Column("axisId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMathQuestions.put("modelId", new TableInfo.Column("modelId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMathQuestions.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMathQuestions.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMathQuestions.put("bundle_id", new TableInfo.Column("bundle_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMathQuestions.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMathQuestions.put("rules", new TableInfo.Column("rules", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMathQuestions.put("titles", new TableInfo.Column("titles", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMathQuestions.put("options", new TableInfo.Column("options", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMathQuestions = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMathQuestions = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMathQuestions = new TableInfo("math_questions", _columnsMathQuestions, _foreignKeysMathQuestions, _indicesMathQuestions);
                final TableInfo _existingMathQuestions = TableInfo.read(_db, "math_questions");
                if (!_infoMathQuestions.equals(_existingMathQuestions)) {
                    return new RoomOpenHelper.ValidationResult(false, "math_questions(br.org.ralretec.edu.data.model.math.MathQuestion).\n"
                            + " Expected:\n" + _infoMathQuestions + "\n"
                            + " Found:\n" + _existingMathQuestions);
                }
                // Seven columns. The three question ids are nullable text with no foreign keys.
                final HashMap<String, TableInfo.Column> _columnsMathQuizFlow = new HashMap<String, TableInfo.Column>(7);
                _columnsMathQuizFlow.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMathQuizFlow.put("current_question_id", new TableInfo.Column("current_question_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMathQuizFlow.put("domain_code", new TableInfo.Column("domain_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMathQuizFlow.put("school_year", new TableInfo.Column("school_year", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMathQuizFlow.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMathQuizFlow.put("on_success_question_id", new TableInfo.Column("on_success_question_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMathQuizFlow.put("on_fail_question_id", new TableInfo.Column("on_fail_question_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMathQuizFlow = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMathQuizFlow = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMathQuizFlow = new TableInfo("math_quiz_flow", _columnsMathQuizFlow, _foreignKeysMathQuizFlow, _indicesMathQuizFlow);
                final TableInfo _existingMathQuizFlow = TableInfo.read(_db, "math_quiz_flow");
                if (!_infoMathQuizFlow.equals(_existingMathQuizFlow)) {
                    return new RoomOpenHelper.ValidationResult(false, "math_quiz_flow(br.org.ralretec.edu.data.model.math.MathQuizFlow).\n"
                            + " Expected:\n" + _infoMathQuizFlow + "\n"
                            + " Found:\n" + _existingMathQuizFlow);
                }
                // Four columns, all NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsMathQuizSync = new HashMap<String, TableInfo.Column>(4);
                _columnsMathQuizSync.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMathQuizSync.put("domain_code", new TableInfo.Column("domain_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMathQuizSync.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMathQuizSync.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMathQuizSync = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMathQuizSync = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMathQuizSync = new TableInfo("math_quiz_sync", _columnsMathQuizSync, _foreignKeysMathQuizSync, _indicesMathQuizSync);
                final TableInfo _existingMathQuizSync = TableInfo.read(_db, "math_quiz_sync");
                if (!_infoMathQuizSync.equals(_existingMathQuizSync)) {
                    return new RoomOpenHelper.ValidationResult(false, "math_quiz_sync(br.org.ralretec.edu.data.model.math.MathQuizSync).\n"
                            + " Expected:\n" + _infoMathQuizSync + "\n"
                            + " Found:\n" + _existingMathQuizSync);
                }
                // The only math table expected to have a foreign key. question_id is TEXT and
                // cascades from math_questions.
                final HashMap<String, TableInfo.Column> _columnsMathQuizAnswerHistories = new HashMap<String, TableInfo.Column>(10);
                _columnsMathQuizAnswerHistories.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMathQuizAnswerHistories.put("kid_id", new TableInfo.Column("kid_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMathQuizAnswerHistories.put("quiz_id", new TableInfo.Column("quiz_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMathQuizAnswerHistories.put("bundle_id", new TableInfo.Column("bundle_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMathQuizAnswerHistories.put("question_id", new TableInfo.Column("question_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMathQuizAnswerHistories.put("option_id", new TableInfo.Column("option_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMathQuizAnswerHistories.put("iscorrect", new TableInfo.Column("iscorrect", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMathQuizAnswerHistories.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMathQuizAnswerHistories.put("school_year", new TableInfo.Column("school_year", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMathQuizAnswerHistories.put("axisId", new TableInfo.Column("axisId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMathQuizAnswerHistories = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysMathQuizAnswerHistories.add(new TableInfo.ForeignKey("math_questions", "CASCADE", "NO ACTION", Arrays.asList("question_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesMathQuizAnswerHistories = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMathQuizAnswerHistories = new TableInfo("math_quiz_answer_histories", _columnsMathQuizAnswerHistories, _foreignKeysMathQuizAnswerHistories, _indicesMathQuizAnswerHistories);
                final TableInfo _existingMathQuizAnswerHistories = TableInfo.read(_db, "math_quiz_answer_histories");
                if (!_infoMathQuizAnswerHistories.equals(_existingMathQuizAnswerHistories)) {
                    return new RoomOpenHelper.ValidationResult(false, "math_quiz_answer_histories(br.org.ralretec.edu.data.model.MathQuestionKidAnswer).\n"
                            + " Expected:\n" + _infoMathQuizAnswerHistories + "\n"
                            + " Found:\n" + _existingMathQuizAnswerHistories);
                }
                // Same eleven column names as quiz_axis_results, but the two question ids are TEXT
                // and the foreign key set is empty. Copying the quiz_axis_results block here would
                // fail.
                final HashMap<String, TableInfo.Column> _columnsMathQuizAxisResults = new HashMap<String, TableInfo.Column>(11);
                _columnsMathQuizAxisResults.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMathQuizAxisResults.put("quiz_id", new TableInfo.Column("quiz_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMathQuizAxisResults.put("axis_code", new TableInfo.Column("axis_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMathQuizAxisResults.put("last_answered_question_id", new TableInfo.Column("last_answered_question_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMathQuizAxisResults.put("last_question_of_current_axis_id", new TableInfo.Column("last_question_of_current_axis_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMathQuizAxisResults.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMathQuizAxisResults.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMathQuizAxisResults.put("lastAnswerIscorrect", new TableInfo.Column("lastAnswerIscorrect", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMathQuizAxisResults.put("percent", new TableInfo.Column("percent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMathQuizAxisResults.put("resume", new TableInfo.Column("resume", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMathQuizAxisResults.put("kid_lvl", new TableInfo.Column("kid_lvl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMathQuizAxisResults = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMathQuizAxisResults = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMathQuizAxisResults = new TableInfo("math_quiz_axis_results", _columnsMathQuizAxisResults, _foreignKeysMathQuizAxisResults, _indicesMathQuizAxisResults);
                final TableInfo _existingMathQuizAxisResults = TableInfo.read(_db, "math_quiz_axis_results");
                if (!_infoMathQuizAxisResults.equals(_existingMathQuizAxisResults)) {
                    return new RoomOpenHelper.ValidationResult(false, "math_quiz_axis_results(br.org.ralretec.edu.data.model.MathQuizAxisResult).\n"
                            + " Expected:\n" + _infoMathQuizAxisResults + "\n"
                            + " Found:\n" + _existingMathQuizAxisResults);
                }
                // Last table checked: twelve columns and no foreign keys.
                final HashMap<String, TableInfo.Column> _columnsKidsSharedWith = new HashMap<String, TableInfo.Column>(12);
                _columnsKidsSharedWith.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsKidsSharedWith.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsKidsSharedWith.put("kidId", new TableInfo.Column("kidId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsKidsSharedWith.put("ownerId", new TableInfo.Column("ownerId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsKidsSharedWith.put("dest_userId", new TableInfo.Column("dest_userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsKidsSharedWith.put("role", new TableInfo.Column("role", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsKidsSharedWith.put("destUserEmail", new TableInfo.Column("destUserEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsKidsSharedWith.put("destUserAvatar", new TableInfo.Column("destUserAvatar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsKidsSharedWith.put("destUserName", new TableInfo.Column("destUserName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsKidsSharedWith.put("ownerName", new TableInfo.Column("ownerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsKidsSharedWith.put("ownerEmail", new TableInfo.Column("ownerEmail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsKidsSharedWith.put("ownerAvatar", new TableInfo.Column("ownerAvatar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysKidsSharedWith = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesKidsSharedWith = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoKidsSharedWith = new TableInfo("kids_shared_with", _columnsKidsSharedWith, _foreignKeysKidsSharedWith, _indicesKidsSharedWith);
                final TableInfo _existingKidsSharedWith = TableInfo.read(_db, "kids_shared_with");
                if (!_infoKidsSharedWith.equals(_existingKidsSharedWith)) {
                    return new RoomOpenHelper.ValidationResult(false, "kids_shared_with(br.org.ralretec.edu.data.model.MelvaTraWith).\n"
                            + " Expected:\n" + _infoKidsSharedWith + "\n"
                            + " Found:\n" + _existingKidsSharedWith);
                }
                // Reached only when all 38 tables matched, so the null message is never shown.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            // Nothing runs after migrations. With no FTS entity there are no FTS sync triggers to
            // restore.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }
        }, "21765c9fb836e157502d8d7f7ea5c69b", "e5f30c7fa32f99d00a69b97d8c887624");
        // Copies the context and file name from the configuration and attaches the Room callback.
        // With a null name, the helper works on an in-memory database instead of a file.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory comes from the configuration, so a different factory there changes how
        // SQLite is opened without any change to this class.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Empties every entity table but keeps the tables themselves and room_master_table, so the
     * file still opens as version 25 with no rebuild.
     */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the deletes, checkpoint and VACUUM below
        // do disk work. The check passes if main-thread queries were allowed in the configuration.
        super.assertNotMainThread();
        // Getting the writable database may first open the file, which runs creation or migration
        // through the callback above.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // API 21 is the first level whose bundled SQLite has defer_foreign_keys. Older devices
        // switch foreign keys off entirely instead.
        boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
        try {
            if (!_supportsDeferForeignKeys) {
                _db.execSQL("PRAGMA foreign_keys = FALSE");
            }
            // Room's own beginTransaction is used rather than the raw connection's, so its change
            // tracker is kept in step with the deletes.
            super.beginTransaction();
            if (_supportsDeferForeignKeys) {
                // defer_foreign_keys postpones every foreign key check to commit and turns itself
                // off when the transaction ends, so the delete order below does not matter. For
                // example, files is emptied before question_options, whose image_id may still
                // point at it. An immediate check would fail on the files delete, but a deferred
                // one only looks at commit, when both tables are empty.
                _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            }
            // Deletes follow the creation order. Each statement removes all rows of one table and
            // leaves the table in place.
            _db.execSQL("DELETE FROM `users`");
            _db.execSQL("DELETE FROM `kids`");
            _db.execSQL("DELETE FROM `axis`");
            _db.execSQL("DELETE FROM `domains`");
            _db.execSQL("DELETE FROM `files`");
            _db.execSQL("DELETE FROM `file_types`");
            // With foreign keys on, this also cascades into quiz_answer_histories, so its later
            // DELETE finds nothing. With enforcement off, no cascade fires, but that table still
            // gets its own DELETE.
            _db.execSQL("DELETE FROM `questions`");
            _db.execSQL("DELETE FROM `question_options`");
            _db.execSQL("DELETE FROM `question_option_types`");
            _db.execSQL("DELETE FROM `question_titles`");
            _db.execSQL("DELETE FROM `question_title_types`");
            _db.execSQL("DELETE FROM `question_types`");
            _db.execSQL("DELETE FROM `quiz_answer_histories`");
            _db.execSQL("DELETE FROM `quiz_axis_results`");
            _db.execSQL("DELETE FROM `quizzes`");
            _db.execSQL("DELETE FROM `quiz_axis_resumes`");
            _db.execSQL("DELETE FROM `awards`");
            // With foreign keys on, emptying da_bundles cascades to da_questions and
            // da_quiz_answers, and from da_questions to their options and titles. The DELETEs for
            // those tables that follow then find nothing.
            _db.execSQL("DELETE FROM `da_bundles`");
            _db.execSQL("DELETE FROM `da_quiz_answers`");
            _db.execSQL("DELETE FROM `da_questions`");
            _db.execSQL("DELETE FROM `da_question_options`");
            _db.execSQL("DELETE FROM `da_question_titles`");
            _db.execSQL("DELETE FROM `socioemotionals`");
            // da_quiz rows may still point at the bundles just removed. Under deferred checks that
            // is allowed until commit, and by then this delete has removed them.
            _db.execSQL("DELETE FROM `da_quiz`");
            _db.execSQL("DELETE FROM `recommendations`");
            _db.execSQL("DELETE FROM `da_files`");
            _db.execSQL("DELETE FROM `da_question_types`");
            _db.execSQL("DELETE FROM `sybeza_covid`");
            _db.execSQL("DELETE FROM `math_domains`");
            _db.execSQL("DELETE FROM `math_axis`");
            _db.execSQL("DELETE FROM `math_files`");
            _db.execSQL("DELETE FROM `math_models`");
            _db.execSQL("DELETE FROM `math_questions`");
            _db.execSQL("DELETE FROM `math_quiz_flow`");
            _db.execSQL("DELETE FROM `math_quiz_sync`");
            _db.execSQL("DELETE FROM `math_quiz_answer_histories`");
            _db.execSQL("DELETE FROM `math_quiz_axis_results`");
            _db.execSQL("DELETE FROM `kids_shared_with`");
            // Marks success only after every DELETE has run. If one throws, this is skipped and
            // endTransaction rolls all deletes back, leaving every table as it was.
            super.setTransactionSuccessful();
        } finally {
            // Commits or rolls back. The deferred foreign key checks run at this commit, and with
            // every table empty none can fail.
            super.endTransaction();
            if (!_supportsDeferForeignKeys) {
                _db.execSQL("PRAGMA foreign_keys = TRUE");
            }
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM fails inside a transaction, so it is skipped while the caller still holds an
            // outer one. The space freed by the deletes then stays in the file until a later
            // VACUUM.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Builds the change tracker over all 38 entity tables. Both maps are empty: no FTS table has
     * shadow tables, and no view reads these tables. A table made in createAllTables but left out
     * of this list could still be written, but its changes would not reach observers.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "users","kids","axis","domains","files","file_types","questions","question_options","question_option_types","question_titles","question_title_types","question_types","quiz_answer_histories","quiz_axis_results","quizzes","quiz_axis_resumes","awards","da_bundles","da_quiz_answers","da_questions","da_question_options","da_question_titles","socioemotionals","da_quiz","recommendations","da_files","da_question_types","sybeza_covid","math_domains","math_axis","math_files","math_models","math_questions","math_quiz_flow","math_quiz_sync","math_quiz_answer_histories","math_quiz_axis_results","kids_shared_with");
    }

    /**
     * For each DAO interface, tells Room which converter classes its implementation needs, read
     * from a static method on that implementation. Room checks these against the converters given
     * to the database and fails if one is missing. Each key is the interface type its getter
     * returns, such as UserSource for userDao.
     */
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(UserSource.class, UserFileDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(KidDao.class, KidDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(QuizRemoteSource.class, QuizDaoImpl2.getRequiredConverters());
        // The QuizDaoImpl entry calls getRequiredTypeConverters, and the MathQuizDaoImpl entry
        // below calls requiredConverters. These are the names those two classes expose, unlike the
        // getRequiredConverters that the other entries use.
        _typeConvertersMap.put(IxbeVikDao.class, QuizDaoImpl.getRequiredTypeConverters());
        _typeConvertersMap.put(SybeZaSource.class, SybeZaDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(MathDao.class, MathDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(MathQuizFlowSource.class, MathQuizDaoImpl2.getRequiredConverters());
        _typeConvertersMap.put(MathQuizRemoteSource.class, MathQuizDaoImpl.requiredConverters());
        _typeConvertersMap.put(MelvaTraWithDao.class, MelvaTraWithDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ClassroomDao.class, ClassroomDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    /**
     * Empty, so Room has no spec class to create or check.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    /**
     * An empty list means an older file reaches version 25 only through migrations set in the
     * configuration, or through the rebuild in dropAllTables where the configuration allows it.
     */
    @Override
    public List<Migration> getAutoMigrations(
            final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        return Arrays.asList();
    }

    /**
     * Double-checked creation. The first read takes no lock. Under the lock the field is read
     * again, because two threads can both have seen null. The lock is this database object, shared
     * by all ten getters, so at most one of them builds at a time, and each field is set only
     * once.
     */
    @Override
    public UserSource userDao() {
        // Fast path without the lock. Once the field is set, every later call returns the same
        // instance from here.
        if (quizAxisResumeDao != null) {
            return quizAxisResumeDao;
        } else {
            // Locks the database object itself, the monitor every DAO getter uses, so a slow
            // constructor in one getter holds up the first calls of the others.
            synchronized(this) {
                // Second check: another thread may have built the object while this one waited for
                // the lock.
                if(quizAxisResumeDao == null) {
                    // The implementation receives this database and runs its queries through it.
                    // It is built once and reused for the life of this database object.
                    quizAxisResumeDao = new UserFileDaoImpl(this);
                }
                // Returns inside the lock, so the value read is the one this thread wrote or found
                // after taking the monitor.
                return quizAxisResumeDao;
            }
        }
    }

    /**
     * Same locking as userDao. It builds a KidDaoImpl into quizDao on first call.
     */
    @Override
    public KidDao kidDao() {
        // Unlocked read of the volatile field. A non-null value here is the KidDaoImpl already
        // built.
        if (quizDao != null) {
            return quizDao;
        } else {
            synchronized(this) {
                // Two threads that both saw null reach this line in turn, and only the first one
                // constructs.
                if(quizDao == null) {
                    // The constructor runs while the shared lock is held, so no other getter can
                    // start building meanwhile.
                    quizDao = new KidDaoImpl(this);
                }
                return quizDao;
            }
        }
    }

    /**
     * Same locking as userDao. It builds a QuizDaoImpl2 into questionDao on first call.
     */
    @Override
    public QuizRemoteSource questionDao() {
        // Returns the cached QuizDaoImpl2 without locking once it exists.
        if (questionDao != null) {
            return questionDao;
        } else {
            synchronized(this) {
                if(questionDao == null) {
                    // QuizDaoImpl2 serves QuizRemoteSource here, while QuizDaoImpl serves
                    // IxbeVikDao in ixbeVikDao. They are separate objects kept in separate fields.
                    questionDao = new QuizDaoImpl2(this);
                }
                return questionDao;
            }
        }
    }

    /**
     * Same locking as userDao. It builds a QuizDaoImpl into daBundleDao on first call.
     */
    @Override
    public IxbeVikDao ixbeVikDao() {
        // A non-null field means the QuizDaoImpl already exists, so no lock is taken.
        if (daBundleDao != null) {
            return daBundleDao;
        } else {
            synchronized(this) {
                if(daBundleDao == null) {
                    // Built with this database, once, under the shared lock.
                    daBundleDao = new QuizDaoImpl(this);
                }
                return daBundleDao;
            }
        }
    }

    /**
     * Same locking as userDao. It builds a SybeZaDaoImpl into melvaTraWithDao on
     * first call.
     */
    @Override
    public SybeZaSource sybeZaDao() {
        // Unlocked fast path for the SybeZaDaoImpl.
        if (melvaTraWithDao != null) {
            return melvaTraWithDao;
        } else {
            synchronized(this) {
                if(melvaTraWithDao == null) {
                    // Only the first thread to find the field null under the lock builds the
                    // SybeZaDaoImpl.
                    melvaTraWithDao = new SybeZaDaoImpl(this);
                }
                return melvaTraWithDao;
            }
        }
    }

    /**
     * Same locking as userDao. It builds a MathDaoImpl into questionTitleDao on first call.
     */
    @Override
    public MathDao mathDao() {
        // Unlocked fast path for the MathDaoImpl.
        if (questionTitleDao != null) {
            return questionTitleDao;
        } else {
            synchronized(this) {
                if(questionTitleDao == null) {
                    // Built once with this database while the lock is held.
                    questionTitleDao = new MathDaoImpl(this);
                }
                return questionTitleDao;
            }
        }
    }

    /**
     * Same locking as userDao. It builds a MathQuizDaoImpl into sybeZaDao on first
     * call.
     */
    @Override
    public MathQuizRemoteSource mathQuizDao() {
        // Unlocked fast path for the MathQuizDaoImpl.
        if (sybeZaDao != null) {
            return sybeZaDao;
        } else {
            synchronized(this) {
                if(sybeZaDao == null) {
                    // MathQuizDaoImpl serves MathQuizRemoteSource here, while MathQuizDaoImpl2
                    // serves MathQuizFlowSource in mathQuizFlowDao. They are two objects in two
                    // fields.
                    sybeZaDao = new MathQuizDaoImpl(this);
                }
                return sybeZaDao;
            }
        }
    }

    /**
     * Same locking as userDao. It builds a MathQuizDaoImpl2 into mathQuizFlowSource on first
     * call.
     */
    @Override
    public MathQuizFlowSource mathQuizFlowDao() {
        // Unlocked fast path for the MathQuizDaoImpl2.
        if (mathQuizFlowSource != null) {
            return mathQuizFlowSource;
        } else {
            synchronized(this) {
                if(mathQuizFlowSource == null) {
                    // Built once, with this database, under the shared lock.
                    mathQuizFlowSource = new MathQuizDaoImpl2(this);
                }
                return mathQuizFlowSource;
            }
        }
    }

    /**
     * Same locking as userDao. It builds a MelvaTraWithDaoImpl into mathQuizFlowDao on
     * first call.
     */
    @Override
    public MelvaTraWithDao melvaTraWithDao() {
        // Unlocked fast path for the MelvaTraWithDaoImpl.
        if (mathQuizFlowDao != null) {
            return mathQuizFlowDao;
        } else {
            synchronized(this) {
                if(mathQuizFlowDao == null) {
                    // Only the first thread to find the field still null under the lock builds the
                    // MelvaTraWithDaoImpl.
                    mathQuizFlowDao = new MelvaTraWithDaoImpl(this);
                }
                return mathQuizFlowDao;
            }
        }
    }

    /**
     * Same locking as userDao. It builds a ClassroomDaoImpl into classroomDao on first call.
     */
    @Override
    public ClassroomDao classroomDao() {
        // The only getter whose field has the same name as the getter. It follows the same
        // unlocked first read.
        if (classroomDao != null) {
            return classroomDao;
        } else {
            synchronized(this) {
                if(classroomDao == null) {
                    // ClassroomDaoImpl is built with this database once, and every later call
                    // reuses it.
                    classroomDao = new ClassroomDaoImpl(this);
                }
                return classroomDao;
            }
        }
    }
}
