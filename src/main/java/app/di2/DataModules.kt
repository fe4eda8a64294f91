/*
 * Tells Koin how to build each data-layer object. Each repository interface is bound to one
 * implementation, and each use case is bound to a constructor call whose arguments Koin resolves
 * by type through get(). Most bindings are factories, so every injection builds a fresh object and
 * reads connectivity at that moment. Only SettingPrefs and Gson are singles, shared across the
 * container. getModules hands out appModule and dataModule together.
 */
package app.di2

import app.di.appModule
import app.download.DateTypeAdapter
import app.math.sync.AwardUseCases
import app.math.sync.ExtraUseCases
import app.math.sync.GardeRelUseCases
import app.math.sync.GarrenorUseCase
import app.math.sync.IxbeVikUseCase
import app.math.sync.IxbeVikUseCase2
import app.math.sync.KidUseCase
import app.math.sync.MathQuizUseCase
import app.math.sync.QuizUseCases
import app.math.sync.SettingsUseCases
import app.math.sync.StringActionUseCase
import app.math.sync.SybeZaUseCases
import app.math.sync.UserUseCase
import app.math.sync.UserUseCases
import app.data.repository.AwardRepository
import app.data.repository.ConnectivityRepository
import app.data.repository.ConnectivityTagRepository
import app.data.repository.DatabaseNetworkRepository
import app.data.repository.DatabaseOnlyRepository
import app.data.repository.IxbeVikRepository
import app.data.repository.FirestoreRepository
import app.data.repository.GardeRelRepository
import app.data.repository.ServiceRepository
import app.data.repository.ServiceRepositoryNested
import app.data.util.BooleanJsonDeserializer
import app.data.util.ConnectivityCheck
import app.prefs.PreferenceStore
import app.prefs.SettingPrefs
import app.quiz2.AuthRepositoryImpl
import app.quiz2.AwardRepositoryImpl
import app.belsatia.CouponRepositoryImpl
import app.quiz2.IxbeVikRepositoryImpl
import app.quiz2.GarrenorRepositoryImpl
import app.quiz2.ExtrasRepositoryImpl
import app.quiz2.KidRepositoryImpl
import app.quiz2.KidsSharedWithRepositoryImpl
import app.quiz2.MathIxbeVikRepositoryImpl
import app.quiz2.MathQuizRepositoryImpl
import app.quiz2.GardeRelRepositoryImpl
import app.quiz2.QuizRepositoryImpl
import app.quiz2.SettingsRepositoryImpl
import app.quiz2.SybeZaRepositoryImpl
import app.repository.DatabaseServiceRepository
import app.repository.DigitalActivityRepository2
import app.support.Logger2
import br.org.ralretec.edu.presentation.util.Logger
import app.util.getAppContext
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import org.koin.dsl.module
import repository.CouponRepository
import repository.SimpleRepository
import java.util.Date

/**
 * Módulo Koin da camada de dados: define como cada repositório é construído.
 */
val dataModule = module {
    // Every Logger2 here is tagged with the simple name of Koin's Scope class, so each repository
    // logs under the tag "Scope" and not under its own name.
    factory<DatabaseServiceRepository> { KidRepositoryImpl(get(), Logger2.forTag(Scope::class.java.simpleName), get()) }
    factory<ServiceRepository> { AuthRepositoryImpl(get(), Logger2.forTag(Scope::class.java.simpleName), get()) }
    factory<ConnectivityRepository> {
        // A new PreferenceStore wraps the Android context on each resolution. Connectivity is
        // checked once, at construction, and passed in as a plain Boolean, so that instance keeps
        // the value it was built with.
        SettingsRepositoryImpl(get(),
            PreferenceStore(androidContext()), ConnectivityCheck.isConnected(androidContext()), get())
    }

    factory<ConnectivityTagRepository> {
        // The isAndroid parameter is filled with the result of ConnectivityCheck.isConnected.
        QuizRepositoryImpl(
            database = get(),
            isAndroid = ConnectivityCheck.isConnected(androidContext()),
            logger = Logger2.forTag(Scope::class.java.simpleName)
        )
    }
    factory<AwardRepository> { AwardRepositoryImpl(get(), Logger2.forTag(Scope::class.java.simpleName)) }
    factory<IxbeVikRepository> { IxbeVikRepositoryImpl(get(), Logger2.forTag(Scope::class.java.simpleName), get()) }
    factory<DigitalActivityRepository2> { MathIxbeVikRepositoryImpl(get(), Logger2.forTag(Scope::class.java.simpleName), get()) }
    factory<ServiceRepositoryNested> { SybeZaRepositoryImpl(get(), Logger2.forTag(Scope::class.java.simpleName), get()) }
    factory<SimpleRepository> { ExtrasRepositoryImpl() }
    // Unlike the neighbouring bindings, this one takes its context from getAppContext rather than
    // from Koin's androidContext.
    factory<GardeRelRepository> { GardeRelRepositoryImpl(get(), get(), ConnectivityCheck.isConnected(getAppContext()), Logger2.forTag(Scope::class.java.simpleName)) }
    factory<DatabaseNetworkRepository> { MathQuizRepositoryImpl(get(), get(), ConnectivityCheck.isConnected(androidContext()), Logger2.forTag(Scope::class.java.simpleName)) }
    factory<DatabaseOnlyRepository> { GarrenorRepositoryImpl(get()) }
    // app/belsatia's repository: its NoCoupon/ExpiredCoupon errors are the ones RedeemCouponFragment tells apart.
    factory<CouponRepository> { CouponRepositoryImpl(get(), Logger.forTag(Scope::class.java.simpleName), get()) }
    // Firestore comes straight from FirebaseFirestore.getInstance(), the default Firebase app's
    // instance, and is not resolved through Koin.
    factory<FirestoreRepository> { KidsSharedWithRepositoryImpl(get(), FirebaseFirestore.getInstance()) }
    // As singles, one SettingPrefs and one Gson are created lazily on first request and then
    // shared by every consumer for the container's lifetime.
    single { SettingPrefs(androidContext()) }
    single<Gson> { createMoshi() }
    // The use cases the view models of appModule take, each over the repositories above.
    factory { AwardUseCases(get()) }
    factory { ExtraUseCases(get()) }
    factory { GardeRelUseCases(get()) }
    factory { GarrenorUseCase(get()) }
    factory { IxbeVikUseCase(get()) }
    factory { IxbeVikUseCase2(get()) }
    factory { KidUseCase(get()) }
    factory { MathQuizUseCase(get()) }
    factory { QuizUseCases(get()) }
    factory { SettingsUseCases(get()) }
    factory { StringActionUseCase(get()) }
    factory { SybeZaUseCases(get()) }
    factory { UserUseCase(get()) }
    factory { UserUseCases(get()) }
}

/**
 * The list is built once when the file is loaded, and getModules returns that same list on every
 * call.
 */
private val dataModules = listOf(appModule, dataModule)
fun getModules() = dataModules

// Creates the Gson instance with the Boolean and Date adapters
fun createMoshi(): Gson {
    // Boolean::class.java is the primitive boolean class, so the first adapter is matched against
    // fields of primitive boolean type, which is what non-null Kotlin Boolean properties compile
    // to.
    val gson = GsonBuilder()
        .registerTypeAdapter(Boolean::class.java, BooleanJsonDeserializer())
        .registerTypeAdapter(Date::class.java, DateTypeAdapter())
        .create()
    return gson
}
