package br.org.ralretec.edu.data.local

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.data.classroom.AxisDao
import dao.ClassroomDao
import dao.DigitalActivityAltDao
import dao.DigitalActivityDao
import dao.KidDao
import dao.KidSharedWithDao
import app.data.classroom.QuestionDao
import app.data.classroom.UserDao
import app.database.migrations.AddAxisInfoColumn
import app.database.migrations.AddAxisToQuizAnswerHistories
import app.database.migrations.AddLastLoginToUsers
import app.database.migrations.AddNextBundleIdToDaBundles
import app.database.migrations.AddSchoolYearToQuizAnswerHistories
import app.database.migrations.AddTeacherClassIdToKids
import app.database.migrations.AddTeacherNameToTeacherClass
import app.database.migrations.BundleMinVersionCodeMigration
import migrations.CapitalizeCharacterDescription
import app.database.migrations.ClearDataTablesMigration
import app.database.migrations.ContentSeedMigration39To40
import app.database.migrations.CreateKidsSharedWithTable
import app.database.migrations.CreateTeacherClassTable
import app.database.migrations.DropMathTables
import migrations.FixCharacterDescription
import app.database.migrations.InsertBadgeAwards
import app.database.migrations.MathQuizTablesMigration
import migrations.Migration10To11
import migrations.Migration11To12
import migrations.Migration12To13
import migrations.Migration1To2
import migrations.Migration20To21
import migrations.Migration21To22
import migrations.Migration4To5
import migrations.Migration8To9
import migrations.Migration9To10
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

/**
 * This is the Room database for the app. Room generates the implementation of each abstract DAO
 * accessor.
 */
abstract class AppDatabase : RoomDatabase() {
  abstract fun userDao(): UserDao
  abstract fun kidDao(): KidDao
  abstract fun melvaTraWithDao(): KidSharedWithDao
  abstract fun axisDao(): AxisDao
  abstract fun classroomDao(): ClassroomDao
  abstract fun questionDao(): QuestionDao
  abstract fun ixbeVikDaoAlt(): DigitalActivityAltDao
  abstract fun ixbeVikDao(): DigitalActivityDao

  companion object {
    /**
     * This holds the single shared database, created on the first getDatabase call and reused
     * afterwards.
     */
    private var instance: AppDatabase? = null

    /**
     * Each migration object is created once and registered in getDatabase. Room selects migrations
     * by their start and end versions, not by their position in the list.
     */
    private val migration1To2 = Migration1To2()

    private val addSchoolYearToQuizAnswerHistories = AddSchoolYearToQuizAnswerHistories()

    private val addAxisInfoColumn = AddAxisInfoColumn()

    private val migration4To5 = Migration4To5()

    private val reorderSoundQuestion = ReorderSoundQuestion()

    private val recreateIxbeVikSchema = RecreateIxbeVikSchema()

    private val updateQuestionTitles = UpdateQuestionTitles()

    private val migration8To9 = Migration8To9()

    private val migration9To10 = Migration9To10()

    private val migration10To11 = Migration10To11()

    private val migration11To12 = Migration11To12()

    private val migration12To13 = Migration12To13()

    private val recommendationDescriptionsMigration = RecommendationDescriptionsMigration()

    private val questionOptionDescriptionsMigration = QuestionOptionDescriptionsMigration()

    private val bundleMinVersionCodeMigration = BundleMinVersionCodeMigration()

    private val userAnonymousFlagMigration = UserAnonymousFlagMigration()

    private val mathQuizTablesMigration = MathQuizTablesMigration()

    private val clearDataTablesMigration = ClearDataTablesMigration()

    private val recommendationImagesMigration = RecommendationImagesMigration()

    private val migration20To21 = Migration20To21()

    private val migration21To22 = Migration21To22()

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

    private val fixCharacterDescription = FixCharacterDescription()

    private val capitalizeCharacterDescription = CapitalizeCharacterDescription()

    private val contentSeedMigration39To40 = ContentSeedMigration39To40()

    /**
     * If the cached instance exists it is returned without locking. Otherwise the database is
     * built while holding the companion's lock and then cached.
     */
    fun getDatabase(context: Context): AppDatabase {
      return instance ?: synchronized(this) {
        // The on-device file is named edu.db. Room copies the bundled asset database/edu.db only
        // when no such file exists yet; existing installs are upgraded through the migrations
        // instead.
        val dbInstance = Room.databaseBuilder(context, AppDatabase::class.java, "edu.db")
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
                recreateKidsSharedWithTable, updateAxisInfoTexts, dropMathTables,
                addNextBundleIdToDaBundles,
                updateAwardTitles, addTeacherClassIdToKids, createTeacherClassTable,
                addTeacherNameToTeacherClass, addLastLoginToUsers,
                updateQuestionTexts, updateCorvoRaposaTexts, renameTeacherClassToClassrooms,
                addAxisToQuizAnswerHistories, insertBadgeAwards, fixCharacterDescription,
                capitalizeCharacterDescription, contentSeedMigration39To40
                      )
                      .build()
        val newInstance = dbInstance
        instance = newInstance

        // The synchronized block returns its last expression, so this value is the result of the
        // function.
        newInstance
      }
    }
  }
}
