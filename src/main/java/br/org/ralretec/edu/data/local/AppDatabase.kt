/*
 * Declares the app's Room database, its DAO accessors and one lazily built instance shared across
 * the process. getDatabase builds the database at most once under a lock. It seeds the database
 * from a bundled asset file and registers the chain of migrations held in the companion. Room
 * picks the upgrade path from each migration's own start and end versions, not from its place in
 * the addMigrations list. The one exception is that a later migration with the same start and end
 * replaces an earlier one. migration24To25 is built here from two other migrations and runs both
 * bodies as one step.
 */
package br.org.ralretec.edu.data.local

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.dao.MathDao
import app.data.classroom.ClassroomDao
import app.dao.MathQuizRemoteSource
import app.dao.IxbeVikDao
import app.dao.KidDao
import app.dao.MelvaTraWithDao
import app.dao.QuizRemoteSource
import app.dao.UserSource
import app.dao.MathQuizFlowSource
import app.dao.SybeZaSource
import app.database.migrations.AddAxisInfoColumn
import app.database.migrations.AddAxisToQuizAnswerHistories
import app.database.migrations.AddLastLoginToUsers
import app.database.migrations.AddNextBundleIdToDaBundles
import app.database.migrations.AddSchoolYearToQuizAnswerHistories
import app.database.migrations.AddTeacherClassIdToKids
import app.database.migrations.AddTeacherNameToTeacherClass
import app.database.migrations.BundleMinVersionCodeMigration
import app.database.migrations.CapitalizeJoaoDescription
import app.database.migrations.ClearDataTablesMigration
import app.database.migrations.ContentSeedMigration39To40
import app.database.migrations.CreateKidsSharedWithTable
import app.database.migrations.CreateTeacherClassTable
import app.database.migrations.DropMathTables
import app.database.migrations.FixJoaoDescription
import app.database.migrations.InsertBadgeAwards
import app.database.migrations.MathQuizTablesMigration
import app.database.migrations.RecommendationsInsertMigration
import app.database.migrations.UsersAnalyticsColumnsMigration
import app.database.migrations.QuestionTitlesUpdateMigration
import app.database.migrations.AwardsMigration1To2
import app.database.migrations.QuestionImagesMigration20To21
import app.database.migrations.SpellingImagesMigration21To22
import app.database.migrations.Migration4To5
import app.database.migrations.DatabaseMigration8To9
import app.database.migrations.Migration9To10
import app.database.migrations.QuestionOptionDescriptionsMigration
import app.database.migrations.RecommendationDescriptionsMigration
import app.database.migrations.RecommendationImagesMigration
import app.database.migrations.RecreateIxbeVikSchema
import app.database.migrations.RecreateKidsSharedWithTable
import app.database.migrations.RenameTeacherClassToClassrooms
import app.database.migrations.ReorderSoundQuestion
import app.database.migrations.UpdateAwardTitles
import app.database.migrations.UpdateAxisInfoTexts
import app.database.migrations.UpdateCorvoRaposaTexts
import app.database.migrations.UpdateQuestionTexts
import app.database.migrations.UpdateQuestionTitles
import app.database.migrations.UserAnonymousFlagMigration

abstract class AppDatabase : RoomDatabase() {
  /**
   * Room generates the implementations of these abstract getters when it builds the database
   * class.
   */
  abstract fun userDao(): UserSource
  abstract fun kidDao(): KidDao
  abstract fun melvaTraWithDao(): MelvaTraWithDao
  abstract fun mathDao(): MathDao
  abstract fun classroomDao(): ClassroomDao
  abstract fun questionDao(): QuizRemoteSource
  abstract fun mathQuizDao(): MathQuizRemoteSource
  abstract fun ixbeVikDao(): IxbeVikDao
  abstract fun mathQuizFlowDao(): MathQuizFlowSource
  abstract fun sybeZaDao(): SybeZaSource

  companion object {
    /**
     * Volatile, so a thread taking the unlocked path in getDatabase sees the instance only once it
     * has been fully assigned.
     */
    @Volatile
    private var instance: AppDatabase? = null

    /**
     * Each migration object is created once, when the companion is first used, and is reused by
     * getDatabase. The start and end versions each one handles are set inside its own class.
     */
    private val migration1To2 = AwardsMigration1To2()

    private val addSchoolYearToQuizAnswerHistories = AddSchoolYearToQuizAnswerHistories()

    private val addAxisInfoColumn = AddAxisInfoColumn()

    private val migration4To5 = Migration4To5()

    private val reorderSoundQuestion = ReorderSoundQuestion()

    private val recreateIxbeVikSchema = RecreateIxbeVikSchema()

    private val updateQuestionTitles = UpdateQuestionTitles()

    private val migration8To9 = DatabaseMigration8To9()

    private val migration9To10 = Migration9To10()

    private val migration10To11 = RecommendationsInsertMigration()

    private val migration11To12 = UsersAnalyticsColumnsMigration()

    private val migration12To13 = QuestionTitlesUpdateMigration()

    private val recommendationDescriptionsMigration = RecommendationDescriptionsMigration()

    private val questionOptionDescriptionsMigration = QuestionOptionDescriptionsMigration()

    private val bundleMinVersionCodeMigration = BundleMinVersionCodeMigration()

    private val userAnonymousFlagMigration = UserAnonymousFlagMigration()

    private val mathQuizTablesMigration = MathQuizTablesMigration()

    private val clearDataTablesMigration = ClearDataTablesMigration()

    private val recommendationImagesMigration = RecommendationImagesMigration()

    private val migration20To21 = QuestionImagesMigration20To21()

    private val migration21To22 = SpellingImagesMigration21To22()

    private val createKidsSharedWithTable = CreateKidsSharedWithTable()

    private val recreateKidsSharedWithTable = RecreateKidsSharedWithTable()

    private val updateAxisInfoTexts = UpdateAxisInfoTexts()

    private val dropMathTables = DropMathTables()

    private val addNextBundleIdToDaBundles = AddNextBundleIdToDaBundles()

    private val updateAwardTitles = UpdateAwardTitles()

    private val addTeacherClassIdToKids = AddTeacherClassIdToKids()

    private val createTeacherClassTable = CreateTeacherClassTable()

    private val addTeacherNameToTeacherClass = AddTeacherNameToTeacherClass()

    private val addLastLoginToUsers = AddLastLoginToUsers()

    private val updateQuestionTexts = UpdateQuestionTexts()

    private val updateCorvoRaposaTexts = UpdateCorvoRaposaTexts()

    private val renameTeacherClassToClassrooms = RenameTeacherClassToClassrooms()

    private val addAxisToQuizAnswerHistories = AddAxisToQuizAnswerHistories()

    private val insertBadgeAwards = InsertBadgeAwards()

    private val fixCharacterDescription = FixJoaoDescription()

    private val capitalizeCharacterDescription = CapitalizeJoaoDescription()

    private val contentSeedMigration39To40 = ContentSeedMigration39To40()

    /**
     * Version 25 keeps a kid's classes: its step runs the axis texts' update of 24 to 25 and adds
     * the kids' teacherClassId column.
     */
    private val migration24To25 = object : Migration(24, 25) {
      // Runs both bodies directly on the same database handle, in this order. An exception from
      // either escapes migrate and makes the upgrade from 24 fail.
      override fun migrate(database: SupportSQLiteDatabase) {
        updateAxisInfoTexts.migrate(database)
        addTeacherClassIdToKids.migrate(database)
      }
    }

    /**
     * Returns the single shared database, building it on the first call with double-checked
     * locking. The unlocked read returns an existing instance. The second read inside synchronized
     * stops two threads that both saw null from each building one.
     */
    fun getDatabase(context: Context): AppDatabase {
      return instance ?: synchronized(this) {
        // build() only prepares the database, and Room opens the file on first use. If no file
        // named edu.db exists yet, Room first copies assets/database/edu.db and upgrades that copy
        // if needed. No destructive fallback is set, so opening a database with no migration path
        // to the current version throws IllegalStateException instead of wiping data.
        val dbInstance = instance ?: Room.databaseBuilder(context, AppDatabase::class.java, "edu.db")
                      .createFromAsset("database/edu.db")
                      .addMigrations(
                migration1To2, addSchoolYearToQuizAnswerHistories, addAxisInfoColumn, migration4To5,
                reorderSoundQuestion, recreateIxbeVikSchema, updateQuestionTitles,
                migration8To9, migration9To10, migration10To11, migration11To12,
                migration12To13, recommendationDescriptionsMigration,
                questionOptionDescriptionsMigration, bundleMinVersionCodeMigration,
                userAnonymousFlagMigration, mathQuizTablesMigration, clearDataTablesMigration,
                recommendationImagesMigration, migration20To21, migration21To22,
                createKidsSharedWithTable,
                recreateKidsSharedWithTable, migration24To25, dropMathTables,
                addNextBundleIdToDaBundles,
                updateAwardTitles, addTeacherClassIdToKids, createTeacherClassTable,
                addTeacherNameToTeacherClass, addLastLoginToUsers,
                updateQuestionTexts, updateCorvoRaposaTexts, renameTeacherClassToClassrooms,
                addAxisToQuizAnswerHistories, insertBadgeAwards, fixCharacterDescription,
                capitalizeCharacterDescription, contentSeedMigration39To40
                      )
                      .build()
        // Stored only after build succeeds and while still inside the lock, so later calls return
        // it from the unlocked path. If build throws, instance stays null and the next call tries
        // again.
        instance = dbInstance

        // The block's value, and so getDatabase's result, whether this thread built the instance
        // or found it on the recheck.
        dbInstance
      }
    }
  }
}
