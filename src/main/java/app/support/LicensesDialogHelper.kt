/*
 * Shows a dialog listing third-party libraries, each with its project link and license, plus a
 * close button. The LicenserDialog chain adds one entry per setLibrary call, then attaches the
 * button, and calls show last, so the dialog appears only after every entry has been added.
 */
package app.support

import android.content.Context
import com.marcoscg.licenser.Library
import com.marcoscg.licenser.License
import com.marcoscg.licenser.LicenserDialog

/**
 * Holds no state, so callers use it directly from anywhere that has a Context; each call builds
 * and shows a new dialog and keeps no reference to it.
 */
object LicensesDialogHelper {

    /**
     * The context supplies both the title string, read from its resources by numeric id, and the
     * host for the dialog. Entries are kept in case-insensitive alphabetical order of name, so a
     * new library goes in at its alphabetical place.
     */
    fun showLicensesDialog(
        context: Context,
    ) {

        // Binds the License object to a short local name; each entry reads its license constant,
        // MIT, APACHE2, ISC or BSD3, through it.
        val licenses = License

        // Each Library takes a display name, a project link and a license constant, in that order.
        // Several entries may share one link under different names, and one name may appear with
        // two licenses as two entries. The positive button's lambda receives the dialog and
        // dismisses it, ignoring the button index.
        LicenserDialog(context)
            .setTitle(context.getString(2131952214))
            .setLibrary(
                Library(
                    "Alerter",
                    "https://github.com/Tapadoo/Alerter",
                    licenses.MIT,
                ),
            )
            .setLibrary(
                Library(
                    "AndroidSVG",
                    "https://github.com/BigBadaboom/androidsvg",
                    licenses.APACHE2,
                ),
            )
            .setLibrary(
                Library(
                    "AndroidxTestCore",
                    "https://github.com/android/android-test",
                    licenses.APACHE2,
                ),
            )
            .setLibrary(
                Library(
                    "Balloon",
                    "https://github.com/skydoves/Balloon",
                    licenses.APACHE2,
                ),
            )
            .setLibrary(
                Library(
                    "Bubble Navigation",
                    "https://github.com/gauravk95/bubble-navigation",
                    licenses.APACHE2,
                ),
            )
            .setLibrary(
                Library(
                    "Coil",
                    "https://github.com/coil-kt/coil",
                    licenses.APACHE2,
                ),
            )
            .setLibrary(
                Library(
                    "Emoji",
                    "https://developer.android.com/jetpack/androidx/releases/emoji",
                    licenses.APACHE2,
                ),
            )
            .setLibrary(
                Library(
                    "Espresso",
                    "https://github.com/android/android-test",
                    licenses.APACHE2,
                ),
            )
            .setLibrary(
                Library(
                    "ExoPlayer",
                    "https://github.com/google/ExoPlayer",
                    licenses.APACHE2,
                ),
            )
            .setLibrary(
                Library(
                    "Firebase Common",
                    "https://github.com/firebase/firebase-android-sdk/",
                    licenses.APACHE2,
                ),
            )
            .setLibrary(
                Library(
                    "FlexboxLayout",
                    "https://github.com/google/flexbox-layout",
                    licenses.APACHE2,
                ),
            )
            .setLibrary(
                Library(
                    "Glide",
                    "https://github.com/bumptech/glide",
                    licenses.MIT,
                ),
            )
            .setLibrary(
                Library(
                    "Glide",
                    "https://github.com/bumptech/glide",
                    licenses.APACHE2,
                ),
            )
            .setLibrary(
                Library(
                    "GlideToVectorYou",
                    "https://github.com/corouteam/GlideToVectorYou",
                    licenses.APACHE2,
                ),
            )
            .setLibrary(
                Library(
                    "Gson",
                    "https://github.com/google/gson",
                    licenses.APACHE2,
                ),
            )
            .setLibrary(
                Library(
                    "Koin",
                    "https://github.com/InsertKoinIO/koin",
                    licenses.APACHE2,
                ),
            )
            .setLibrary(
                Library(
                    "Konfetti",
                    "https://github.com/DanielMartinus/Konfetti",
                    licenses.ISC,
                ),
            )
            .setLibrary(
                Library(
                    "Licenser",
                    "https://github.com/marcoscgdev/Licenser",
                    licenses.MIT,
                ),
            )
            .setLibrary(
                Library(
                    "Lottie",
                    "https://github.com/airbnb/lottie-android",
                    licenses.APACHE2,
                ),
            )
            .setLibrary(
                Library(
                    "Material Dialogs",
                    "https://github.com/afollestad/material-dialogs",
                    licenses.APACHE2,
                ),
            )
            .setLibrary(
                Library(
                    "Material Tap Target Prompt",
                    "https://github.com/sjwall/MaterialTapTargetPrompt",
                    licenses.APACHE2,
                ),
            )
            .setLibrary(
                Library(
                    "MPAndroidChart",
                    "https://github.com/PhilJay/MPAndroidChart",
                    licenses.APACHE2,
                ),
            )
            .setLibrary(
                Library(
                    "PermissionX",
                    "https://github.com/guolindev/PermissionX",
                    licenses.APACHE2,
                ),
            )
            .setLibrary(
                Library(
                    "Runner",
                    "https://github.com/android/android-test",
                    licenses.APACHE2,
                ),
            )
            .setLibrary(
                Library(
                    "ShimmerLayout",
                    "https://github.com/rnpy/ShimmerLayout",
                    licenses.BSD3,
                ),
            )
            .setLibrary(
                Library(
                    "Smart App Rate",
                    "https://github.com/codemybrainsout/smart-app-rate",
                    licenses.APACHE2,
                ),
            )
            .setLibrary(
                Library(
                    "Splitties",
                    "https://github.com/LouisCAD/Splitties",
                    licenses.APACHE2,
                ),
            )
            .setPositiveButton("Fechar") { dialog, _ ->
                dialog.dismiss()
            }
            .show()

    }

}
