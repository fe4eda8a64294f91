/*
 * Robolectric tests of the Room database that AppDatabase.getDatabase opens. The cases cover
 * opening from the asset shipped with the app, migrating an older file built by hand, and loading
 * a downloaded bundle's JSON data. Each test calls getDatabase on the application context and
 * works through the DAOs, with runBlocking for the suspend calls and flows.
 */
package br.org.ralretec.edu.data.local

import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.MelvaTraWith
import br.org.ralretec.edu.data.model.digital_activity.DABundle
import br.org.ralretec.edu.host.AppTest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import android.content.Context

/** The app's Room database as AppDatabase.getDatabase builds it. */
class AppDatabaseTest : AppTest() {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun opensFromTheShippedAssetAndKeepsAKid() = runBlocking {
        // The first open starts from the shipped asset, so reference data such as the Portuguese
        // axes is present while the user table is empty.
        val db = AppDatabase.getDatabase(context)

        assertEquals(listOf("ES", "EA", "LC"), db.questionDao().getAxesByDomain("PORTUGUESE").map { it.axis!!.code })
        assertNull(db.userDao().getUser())

        // Kid gets an id without one being passed, and the awards list is stored in a TEXT column
        // and read back as the same list.
        val kid = Kid(userId = "u1", name = "Ana Maria", schoolYear = 2, awards = listOf("aptitude"))
        db.kidDao().insertKids(listOf(kid))
        val stored = db.kidDao().getKidById(kid.id)!!
        assertEquals("Ana Maria", stored.name)
        assertEquals(2, stored.schoolYear)
        assertEquals(listOf("aptitude"), stored.awards)
    }

    @Test
    fun migratesAnOlderFileUpToTheCurrentSchema() = runBlocking {
        // A version 22 file: the shipped one as it was before kids_shared_with existed and before
        // a kid kept its classes (teacherClassId), with a kid.
        val file = context.getDatabasePath("edu.db")
        file.parentFile!!.mkdirs()
        // The asset is copied to the path getDatabase opens, so Room finds an existing file
        // instead of building a new one.
        context.assets.open("database/edu.db").use { input -> file.outputStream().use { input.copyTo(it) } }
        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READWRITE).use {
            // kids_shared_with is dropped and kids is rebuilt without teacher_class_id, which
            // shapes the file as version 22.
            it.execSQL("DROP TABLE kids_shared_with")
            it.execSQL("DROP TABLE kids")
            it.execSQL("CREATE TABLE kids (id TEXT NOT NULL, user_id TEXT NOT NULL, created_at TEXT, name TEXT NOT NULL, avatar TEXT, school_year INTEGER NOT NULL, aptitude_test INTEGER NOT NULL, aptitude_result INTEGER NOT NULL, awards TEXT, PRIMARY KEY(id))")
            it.execSQL("INSERT INTO kids (id, user_id, name, school_year, aptitude_test, aptitude_result) VALUES ('k1', 'u1', 'Ana', 2, 0, 0)")
            // With user_version set to 22, Room must migrate the file up to its current version
            // when it opens it.
            it.version = 22
        }

        val db = AppDatabase.getDatabase(context)
        val share = MelvaTraWith(kidId = "k1", ownerId = "o1", destUserId = "d1", role = "VIEWER",
            destUserAvatar = "ic_avatar1", ownerEmail = "o@x.org", ownerAvatar = "ic_avatar2")
        db.melvaTraWithDao().insert(share)

        // The test pins the migrated version at 25, so a newer schema version needs this number
        // raised.
        assertEquals(25, db.openHelper.readableDatabase.version)
        // The migrated share table works, since the inserted share comes back in the flow's first
        // emission.
        assertEquals(listOf(share.id), db.melvaTraWithDao().observeByKidId("k1").first().map { it.id })
        // Saving the kid with teacherClassId shows that the migrated kids table now has that
        // column.
        db.kidDao().insertKids(listOf(db.kidDao().getKidById("k1")!!.copy(teacherClassId = listOf("c1"))))
        assertEquals(listOf("c1"), db.kidDao().getKidById("k1")!!.teacherClassId)
    }

    @Test
    fun storesADownloadedBundleWithItsQuestions() = runBlocking {
        val db = AppDatabase.getDatabase(context)
        val bundle = DABundle(id = "b1", title = "Rimas", axisCode = "ES", level = 1, position = 1)
        db.ixbeVikDao().insertBundle(bundle)
        // The data file of a downloaded bundle, as the zip brings it.
        val data = java.io.File(context.filesDir, "b1.json").apply {
            writeText("""{"files":[{"id":"f1","path":"f1.mp3","type":"AUDIO"}],
                "questions":[{"id":"q1","title":"","description":"","rules":"","position":1,"schoolYear":1,"bundle":"b1","questionType":"MODEL8"}],
                "titles":[{"id":"t1","position":0,"description":"intro","question":"q1","file":"f1","titleType":"AUDIO"}],
                "options":[{"id":"o1","description":"mão","isCorrect":true,"position":0,"question":"q1"}]}""")
        }

        // insertBundleData reads the JSON file at the given path and stores its files, questions,
        // titles and options for the bundle.
        db.ixbeVikDao().insertBundleData(bundle, data.path)

        // map() resolves the title's file id f1 to its file, which is how the path f1.mp3 comes
        // through.
        val question = db.ixbeVikDao().getQuestionByPosition(1, "b1")!!.map()!!
        assertEquals("f1.mp3", question.titles!!.single().file!!.path)
        assertEquals(listOf("mão"), question.options!!.map { it.description })
        // Storing the data also clears needDownload on the stored bundle.
        assertEquals(false, db.ixbeVikDao().getBundleById("b1")!!.needDownload)
    }
}
