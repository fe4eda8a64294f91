/*
 * Declares the Koin module that tells the container how to build the app's database, one shared
 * Ktor HTTP client, one ExoPlayer and the ViewModels the screens request. Entries made with single
 * are built lazily on first request and then reused, while each viewModel entry builds a new
 * instance for every ViewModel owner that asks for it. Most dependencies are pulled in with get()
 * from other modules, since this module declares none of the use cases itself. Resolution needs
 * androidContext to have been given to Koin at startup, because both get<Context>() and
 * androidContext() read that binding.
 */
package app.di

import android.content.Context
import app.bundlelist.BundleViewModel
import app.caltalor.AdditionalMaterialViewModel
import app.classroom.ClassroomViewModel
import app.history.portuguese.PortuguesePageViewModel
import app.ixbevik.DigitalQuizViewModel
import app.melvatra.ui.MelvaTraViewModel
import app.math.sync.AwardUseCases
import app.math.sync.IxbeVikUseCase
import app.math.sync.IxbeVikUseCase2
import app.math.sync.GarrenorUseCase
import app.math.sync.ExtraUseCases
import app.math.sync.KidUseCase
import app.math.sync.MathQuizUseCase
import app.math.sync.GardeRelUseCases
import app.math.sync.QuizUseCases
import app.math.sync.SettingsUseCases
import app.math.sync.SybeZaUseCases
import app.math.sync.StringActionUseCase
import app.math.sync.UserUseCase
import app.math.sync.UserUseCases
import app.garderel.GardeRelViewModel
import app.garderel.QuizMathViewModel
import app.prefs.PreferenceStore
import app.prefs.SettingPrefs
import app.presentation.sybeza.SocioKidSelectViewModel
import app.presentation.sybeza.SocioSelectEmotionViewModel
import app.quiz.QuizViewModel
import app.settings.deleteaccount.DeleteViewModel
import app.settingsdata.SettingsDataViewModel
import app.sybeza.SybezaViewModel
import app.stringaction.StringActionViewModel
import app.verification.AuthViewModel
import br.org.ralretec.edu.data.local.AppDatabase
import com.google.android.exoplayer2.ExoPlayer
import app.video.VideosViewModel
import app.viewmodel2.AppUpdatesViewModel
import app.viewmodel2.MainViewModel
import aptitude.AptitudeViewModel
import awards.AwardViewModel
import com.google.firebase.firestore.FirebaseFirestore
import garrenor.fragment.GarrenorViewModel
import ixbevik.IxbeVikViewModel
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.features.logging.DEFAULT
import io.ktor.client.features.logging.LogLevel
import io.ktor.client.features.logging.Logger
import io.ktor.client.features.logging.Logging
import kids.KidDetailViewModel
import kids.KidEditViewModel
import kids.KidsViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import presentation.viewmodel.quiz.QuizKidSelectViewModel
import settings.ScopedSettingsViewModel
import settings.SettingViewModel
import ui.kids.requestmaterial.RequestMaterialViewModel
import viewmodel.EmailInputViewModel
import viewmodel.HomeViewModel
import viewmodel.MelvaTraRemoveUserViewModel

val appModule: Module = module {
    // The Context comes from the container, so the database is built once, on first injection,
    // with the context given to Koin at startup.
    single { AppDatabase.getDatabase(get<Context>()) }

    // One HttpClient is shared by IxbeVikViewModel and GardeRelViewModel, so no ViewModel
    // should close it.
    single { createHttpClient() }

    // A new PreferenceStore object is made each time this ViewModel is built, rather than one
    // shared PreferenceStore being taken from the container.
    viewModel { AuthViewModel(get<UserUseCases>(), PreferenceStore(androidContext())) }

    viewModel {
        // Firestore is taken from FirebaseFirestore.getInstance() instead of from the container,
        // so replacing this module's bindings cannot swap it.
        KidsViewModel(
            get<KidUseCase>(),
            get<AwardUseCases>(),
            FirebaseFirestore.getInstance(),
            get<IxbeVikUseCase>(),
            get<UserUseCase>()
        )
    }

    // The untyped get() takes its type from SettingViewModel's first constructor parameter, and
    // Koin resolves that type from whatever module provides it.
    viewModel { SettingViewModel(get(), PreferenceStore(androidContext()), get<SettingPrefs>()) }

    viewModel { QuizViewModel(get<QuizUseCases>()) }

    viewModel { AptitudeViewModel(get<KidUseCase>()) }

    // get<HttpClient>() returns the single client from createHttpClient declared above, not a new
    // one.
    viewModel {
        IxbeVikViewModel(
            get<IxbeVikUseCase>(),
            get<IxbeVikUseCase2>(),
            get<HttpClient>(),
            PreferenceStore(androidContext())
        )
    }

    viewModel { DigitalQuizViewModel(get<IxbeVikUseCase>(), PreferenceStore(androidContext())) }

    viewModel { SybezaViewModel(get<KidUseCase>(), get<SybeZaUseCases>()) }

    viewModel { VideosViewModel(get<ExtraUseCases>()) }

    viewModel { AdditionalMaterialViewModel(get()) }

    viewModel { GardeRelViewModel(get<GardeRelUseCases>(), get<HttpClient>(), PreferenceStore(androidContext())) }

    viewModel { QuizMathViewModel(get<MathQuizUseCase>(), get<IxbeVikUseCase>(), PreferenceStore(androidContext())) }

    viewModel { GarrenorViewModel(get<GarrenorUseCase>()) }

    viewModel { SettingsDataViewModel(get<SettingsUseCases>()) }

    viewModel { MainViewModel(get<SettingsUseCases>()) }

    viewModel { StringActionViewModel(get<StringActionUseCase>()) }

    viewModel { MelvaTraViewModel(get<UserUseCase>()) }

    viewModel { EmailInputViewModel() }

    viewModel { MelvaTraRemoveUserViewModel(get<UserUseCase>(), get<KidUseCase>(), get<SettingsUseCases>()) }

    viewModel { AppUpdatesViewModel() }

    // The view models the screens of the other stack ask for, over the use cases of cacheModule.
    viewModel { presentation.ui.auth.AuthViewModel(get()) }
    // A bare get() lets Kotlin infer each type from the constructor. Classes here share simple
    // names with earlier ones but live in other packages, and Koin keys definitions by the full
    // class, so they do not clash.
    viewModel { app.kids.KidsViewModel(get(), get(), get(), get()) }
    viewModel { KidDetailViewModel(get(), get(), get(), get()) }
    viewModel { KidEditViewModel(get()) }
    viewModel { AwardViewModel(get(), get()) }
    viewModel { RequestMaterialViewModel(get()) }
    viewModel { HomeViewModel(get(), get()) }
    viewModel { ScopedSettingsViewModel(get(), get()) }
    viewModel { DeleteViewModel(get()) }
    viewModel { presentation.viewmodel.quiz.QuizViewModel(get(), get()) }
    viewModel { QuizKidSelectViewModel(get()) }
    // This IxbeVikViewModel gets no HttpClient, unlike the one registered above, even though both
    // share a simple name.
    viewModel { app.ixbevik.IxbeVikViewModel(get(), PreferenceStore(androidContext())) }
    viewModel { app.ui.digitalquiz.DigitalQuizViewModel(get(), PreferenceStore(androidContext())) }
    viewModel { BundleViewModel(get()) }
    viewModel { app.garrenor.ui.GarrenorViewModel(get()) }
    viewModel { melvatra.MelvaTraViewModel(get()) }
    viewModel { video.ui.VideosViewModel(get()) }
    viewModel { br.org.ralretec.edu.presentation.ui.storiesInVideo.VideosViewModel(get()) }
    viewModel { ClassroomViewModel(get()) }
    viewModel { PortuguesePageViewModel(get(), get()) }
    viewModel { SocioKidSelectViewModel(get(), get()) }
    viewModel { SocioSelectEmotionViewModel(get()) }
    viewModel { app.update.AppUpdatesViewModel() }

    // One ExoPlayer, built with the application context, lives as long as the container and is
    // handed to every consumer, so releasing it from one consumer affects all the others.
    single { ExoPlayer.Builder(androidContext()).build() }
}

/**
 * Builds a Ktor client on the OkHttp engine with the Logging feature, where LogLevel.ALL sends
 * headers and bodies of every request and response to Logger.DEFAULT. The module calls this once
 * inside single, and any other direct call creates a separate client.
 */
fun createHttpClient(): HttpClient {
    return HttpClient(OkHttp) {
        install(Logging) {
            logger = Logger.DEFAULT
            level = LogLevel.ALL
        }
    }
}
