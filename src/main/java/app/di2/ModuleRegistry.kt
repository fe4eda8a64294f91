/*
 * Sets up the Koin dependency graph for this stack: one shared Gson and one shared SettingPrefs,
 * plus interface-to-implementation bindings for the repositories and the use cases built over
 * them. Because most entries are factories, every get() builds fresh objects, and collaborators
 * such as PreferenceStore, DADownloadManager and loggers are created inline rather than resolved.
 * Koin resolves each get() lazily at resolution time, so the order of definitions inside the
 * module does not matter. The modules list is what gets loaded into Koin, combining this module
 * with appModule.
 */
package app.di2

import app.auth.AuthUseCases
import app.auth.AwardUseCases
import app.auth.ClassroomUseCase
import app.auth.CouponUseCases
import app.auth.ExtraContentUseCases
import app.auth.GarrenorUseCase
import app.auth.IxbeVikUseCase
import app.auth.KidUseCases
import app.auth.KidsSharedWithUseCase
import app.auth.QuizUseCases
import app.auth.SettingsUseCases
import app.auth.SybezaUseCases
import app.di.appModule
import app.download.BooleanAdapter
import app.download.DADownloadManager
import app.download.DateTypeAdapter
import app.state.StateHandler
import app.tts.AzureTtsEngine
import app.tts.GoogleTtsEngine
import android.os.Build
import br.org.ralretec.edu.data.local.AppDatabase
import br.org.ralretec.edu.presentation.util.Logger
import app.belsatia.AuthRepositoryImpl
import app.belsatia.ClassroomRepositoryImpl
import app.belsatia.ContentRepositoryImpl
import app.belsatia.CouponRepositoryImpl
import app.belsatia.IxbeVikRepositoryImpl
import app.belsatia.GarrenorRepositoryImpl
import app.belsatia.ExtrasRepositoryImpl
import app.belsatia.KidRepositoryImpl
import app.belsatia.QuizRepositoryImpl
import app.belsatia.SettingsRepositoryImpl
import app.belsatia.SybezaRepositoryImpl
import app.belsatia.VideoSearchRepositoryImpl
import repository.AuthRepository
import repository.ClassroomRepository
import repository.ContentRepository
import repository.CouponRepository
import repository.DigitalActivityRepository
import repository.DyslexiaRepository
import repository.ExtraContentRepository
import repository.KidRepository
import repository.KidsRepository
import repository.QuizRepository
import repository.SettingsRepository
import repository.SocioemotionalRepository
import repository.VideoSearchRepository
import app.data.util.ConnectivityCheck
import app.prefs.PreferenceStore
import app.prefs.SettingPrefs
import app.util.getAppContext
import data.KidsSharedWithRepositoryImpl
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import org.koin.dsl.module
import java.util.Date

/**
 * Repositories resolve AppDatabase from whatever definitions Koin has loaded; if none provides it,
 * get<AppDatabase>() throws when that repository is requested.
 */
val cacheModule = module {
    // Single, so every Gson injected through get<Gson>() or gson = get() is this one instance with
    // the custom adapters.
    single {
        createJsonConverter()
    }
    factory<KidRepository> {
        KidRepositoryImpl(
            get<AppDatabase>(),
            get<Gson>()
        )
    }
    factory<AuthRepository> {
        // The logger tag is Koin's Scope class simple name, so each repository built with this
        // pattern logs under the same tag, "Scope".
        AuthRepositoryImpl(
            get<AppDatabase>(),
            Logger.forTag(Scope::class.java.simpleName),
            gson = get()
        )
    }
    factory<SettingsRepository> {
        SettingsRepositoryImpl(
            get<AppDatabase>(),
            PreferenceStore(androidContext()),
            get<SettingPrefs>()
        )
    }
    // Connectivity is checked each time a QuizRepository is resolved, because this is a
    // factory.
    factory <QuizRepository>{
        // The Boolean passed here is a snapshot taken at creation and stays fixed for the life of
        // that repository instance.
        QuizRepositoryImpl(
            get<AppDatabase>(),
            ConnectivityCheck.isConnected(androidContext()),
            Logger.forTag(Scope::class.java.simpleName)
        )
    }
    factory <VideoSearchRepository>{
        VideoSearchRepositoryImpl()
    }
    factory <DigitalActivityRepository>{
        // Mixes a positional argument after named ones, which Kotlin accepts only if it stays in
        // its own parameter position.
        IxbeVikRepositoryImpl(
            get<AppDatabase>(),
            Logger.forTag(Scope::class.java.simpleName),
            gson = get(),
            daDownloadManager = DADownloadManager(getAppContext()),
            PreferenceStore(androidContext())
        )
    }
    // Declared after repositories that request it, which works because Koin looks definitions up
    // only when get() runs.
    single <SettingPrefs>{
        SettingPrefs(androidContext())
    }
    factory<StateHandler>{
        // Below API 31 the Azure engine is used, otherwise the Google one
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.S) AzureTtsEngine()
        else GoogleTtsEngine(androidContext())
    }
    factory<CouponRepository>{
        CouponRepositoryImpl(
            get<AppDatabase>(),
            Logger.forTag(Scope::class.java.simpleName),
            get<SettingPrefs>()
        )
    }
    factory<KidsRepository>{
        // Uses the default Firestore instance directly, so it is not replaceable through Koin in
        // tests.
        KidsSharedWithRepositoryImpl(
            get<AppDatabase>(),
            FirebaseFirestore.getInstance()
        )
    }
    factory<ClassroomRepository>{
        // Takes two DAOs from the same database plus the Application context rather than the
        // database itself.
        ClassroomRepositoryImpl(
            get<AppDatabase>().classroomDao(),
            get<AppDatabase>().kidDao(),
            androidApplication()
        )
    }
    factory <ExtraContentRepository>{
        ExtrasRepositoryImpl()
    }
    factory <DyslexiaRepository>{
        GarrenorRepositoryImpl(
            get<AppDatabase>()
        )
    }
    factory <SocioemotionalRepository>{
        SybezaRepositoryImpl(
            get<AppDatabase>(),
            Logger.forTag(Scope::class.java.simpleName),
            get<Gson>()
        )
    }
    factory<ContentRepository>{
        ContentRepositoryImpl(
            get<AppDatabase>()
        )
    }
    // The use cases the view models of this stack take, each over the repositories above.
    factory { AuthUseCases(get()) }
    // Each use case gets its constructor arguments by type inference on get(), so the matching
    // repository binding above must exist for that type.
    factory { AwardUseCases(get()) }
    factory { ClassroomUseCase(get()) }
    factory { CouponUseCases(get()) }
    factory { ExtraContentUseCases(get()) }
    factory { app.auth.SearchUseCases(get()) }
    factory { GarrenorUseCase(get()) }
    // Takes two dependencies, both inferred from its constructor parameter types.
    factory { IxbeVikUseCase(get(), get()) }
    factory { KidUseCases(get(), get()) }
    factory { KidsSharedWithUseCase(get()) }
    factory { QuizUseCases(get()) }
    factory { SettingsUseCases(get()) }
    factory { SybezaUseCases(get()) }
}

/**
 * Both modules must be loaded together for the cross-module gets to resolve.
 */
val modules = listOf(
    appModule,
    cacheModule
)

/**
 * Registers the adapters on a builder and then creates an immutable Gson, so these adapters take
 * the place of Gson's default handling of Boolean and Date values.
 */
fun createJsonConverter(): Gson {
    return GsonBuilder().apply {
        registerTypeAdapter(Boolean::class.java, BooleanAdapter())
        registerTypeAdapter(Date::class.java, DateTypeAdapter())
    }.create()
}
