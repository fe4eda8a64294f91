package app.support

import android.content.Context
import mb.a_2
import mb.b_2
import mb.e_2

object LicensesDialogHelper {

    fun showLicensesDialog(
        context: Context,
    ) {

        // Read once and reused for every entry below.
        val licenses = b_2.v

        // The dialog is built anew on every call. Entries appear in the order listed, and Glide is
        // listed twice with different license values.
        e_2(context)
            .i(context.getString(2131952214))
            .g(
                a_2(
                    "Alerter",
                    "https://github.com/Tapadoo/Alerter",
                    licenses.d(),
                ),
            )
            .g(
                a_2(
                    "AndroidSVG",
                    "https://github.com/BigBadaboom/androidsvg",
                    licenses.a(),
                ),
            )
            .g(
                a_2(
                    "AndroidxTestCore",
                    "https://github.com/android/android-test",
                    licenses.a(),
                ),
            )
            .g(
                a_2(
                    "Balloon",
                    "https://github.com/skydoves/Balloon",
                    licenses.a(),
                ),
            )
            .g(
                a_2(
                    "Bubble Navigation",
                    "https://github.com/gauravk95/bubble-navigation",
                    licenses.a(),
                ),
            )
            .g(
                a_2(
                    "Coil",
                    "https://github.com/coil-kt/coil",
                    licenses.a(),
                ),
            )
            .g(
                a_2(
                    "Emoji",
                    "https://developer.android.com/jetpack/androidx/releases/emoji",
                    licenses.a(),
                ),
            )
            .g(
                a_2(
                    "Espresso",
                    "https://github.com/android/android-test",
                    licenses.a(),
                ),
            )
            .g(
                a_2(
                    "ExoPlayer",
                    "https://github.com/google/ExoPlayer",
                    licenses.a(),
                ),
            )
            .g(
                a_2(
                    "Firebase Common",
                    "https://github.com/firebase/firebase-android-sdk/",
                    licenses.a(),
                ),
            )
            .g(
                a_2(
                    "FlexboxLayout",
                    "https://github.com/google/flexbox-layout",
                    licenses.a(),
                ),
            )
            .g(
                a_2(
                    "Glide",
                    "https://github.com/bumptech/glide",
                    licenses.d(),
                ),
            )
            .g(
                a_2(
                    "Glide",
                    "https://github.com/bumptech/glide",
                    licenses.a(),
                ),
            )
            .g(
                a_2(
                    "GlideToVectorYou",
                    "https://github.com/corouteam/GlideToVectorYou",
                    licenses.a(),
                ),
            )
            .g(
                a_2(
                    "Gson",
                    "https://github.com/google/gson",
                    licenses.a(),
                ),
            )
            .g(
                a_2(
                    "Koin",
                    "https://github.com/InsertKoinIO/koin",
                    licenses.a(),
                ),
            )
            .g(
                a_2(
                    "Konfetti",
                    "https://github.com/DanielMartinus/Konfetti",
                    licenses.c(),
                ),
            )
            .g(
                a_2(
                    "Licenser",
                    "https://github.com/marcoscgdev/Licenser",
                    licenses.d(),
                ),
            )
            .g(
                a_2(
                    "Lottie",
                    "https://github.com/airbnb/lottie-android",
                    licenses.a(),
                ),
            )
            .g(
                a_2(
                    "Material Dialogs",
                    "https://github.com/afollestad/material-dialogs",
                    licenses.a(),
                ),
            )
            .g(
                a_2(
                    "Material Tap Target Prompt",
                    "https://github.com/sjwall/MaterialTapTargetPrompt",
                    licenses.a(),
                ),
            )
            .g(
                a_2(
                    "MPAndroidChart",
                    "https://github.com/PhilJay/MPAndroidChart",
                    licenses.a(),
                ),
            )
            .g(
                a_2(
                    "PermissionX",
                    "https://github.com/guolindev/PermissionX",
                    licenses.a(),
                ),
            )
            .g(
                a_2(
                    "Runner",
                    "https://github.com/android/android-test",
                    licenses.a(),
                ),
            )
            .g(
                a_2(
                    "ShimmerLayout",
                    "https://github.com/rnpy/ShimmerLayout",
                    licenses.b(),
                ),
            )
            .g(
                a_2(
                    "Smart App Rate",
                    "https://github.com/codemybrainsout/smart-app-rate",
                    licenses.a(),
                ),
            )
            .g(
                a_2(
                    "Splitties",
                    "https://github.com/LouisCAD/Splitties",
                    licenses.a(),
                ),
            )
            .h("Fechar") { dialog, _ ->
                dialog.dismiss()
            }
            .j()

    }

}
