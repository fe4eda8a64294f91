/*
 * Turns a deep link URI into extras on the activity's current intent, and adds a back-press
 * helper. handleDeepLink joins the host and path into non-empty segments, picks a screen from the
 * first segment, and fills a Bundle with the keys that screen reads. Only the String and Int
 * values of that bundle are then copied to the intent. The share branch adds no keys and opens a
 * share chooser instead.
 */
package app.analytics

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.remote.FirebaseFunctions.Companion.logScore
import app.util.AnalyticsEvent
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.UserScore
import br.org.ralretec.edu.domain.enums.ExtraCategoryLabels
import androidx.activity.OnBackPressedCallback
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.UUID

fun Activity.handleDeepLink(data: Uri) {

        val b = Bundle()

        // A host starting with www is dropped, so the path alone names the screen; any other host
        // becomes the first segment. Example: host videos with path /42/1 joins to videos//42/1,
        // which gives videos, 42, 1 once the empty pieces are removed.
        val segments = "${
            data.host?.let {
                if (!it.startsWith("www")) {
                    "$it/"
                } else
                    ""
            } ?: ""
        }${data.path ?: ""}".split('/').filter { it.isNotEmpty() }

        // Needs at least one segment. A URI with no usable host and an empty path leaves segments
        // empty, and no branch matches.
        when (segments.getOrNull(0)) {
            "videos" -> {
                b.putString("screen", "videos")
                val key2 = segments.getOrNull(1)
                // After filterby, a known category label in the third segment becomes
                // filterCategory, with an optional fourth segment as filterName; any other third
                // segment is stored as filterName.
                if (key2 == "filterby") {
                    val key3 = segments.getOrNull(2)
                    if(key3 == ExtraCategoryLabels.HELP.label
                        || key3 == ExtraCategoryLabels.LETTERS.label
                        || key3 == ExtraCategoryLabels.EDUCATIONAL.label
                        || key3 == ExtraCategoryLabels.EDUCATOR.label) {
                        b.putString("filterCategory", key3)
                        segments.getOrNull(3)?.let {
                            b.putString("filterName", it)
                        }
                    } else {
                        b.putString("filterName", key3.toString())
                    }
                } else {
                    key2?.let {
                        b.putString("videoId", it)
                    }
                    val key3 = segments.getOrNull(2)
                    key3?.let {
                        // A third segment that starts with p or parses to the number 1 (1 or 01)
                        // gives p; anything else, such as 0 or land, gives l.
                        val orientation = it.startsWith("p") || it.toIntOrNull() == 1
                        b.putString("videoOrientation", if (orientation) {
                            "p"
                        } else {
                            "l"
                        })
                    }
                }
            }
            "kids" -> {
                b.putString("screen", "kids")
                segments.getOrNull(1)?.
                let {

                    // add_student is matched by prefix, so any second segment beginning with it
                    // sets the action instead of being read as a kid id.
                    if (it.startsWith("add_student")) {
                        b.putString("action", "add_student")
                    } else {
                        b.putString("kidId", it)
                    }
                }
                val key3 = segments.getOrNull(2)
                // The third segment picks the starting tab; sybeza maps to socio, and any other
                // value sets no tab.
                if (key3 == "awards") {
                    b.putString("tabStart", "awards")
                } else if (key3 == "sybeza") {
                    b.putString("tabStart", "socio")
                }
            }
            "materiaisadicionais" -> {
                b.putString("screen", "caltaLor")
                val key2 = segments.getOrNull(1)
                // Uses the same filterby layout as videos but a different set of labels; an
                // unknown third segment is kept as filterCategory, and a missing one as an empty
                // string.
                if (key2 == "filterby") {
                    val key3 = segments.getOrNull(2)
                    if(key3 == ExtraCategoryLabels.ACTIVITIES.label
                        || key3 == ExtraCategoryLabels.SUPPORT.label
                        || key3 == ExtraCategoryLabels.INFO.label
                        || key3 == ExtraCategoryLabels.SYBEZA.label
                        || key3 == ExtraCategoryLabels.EDUCATOR.label) {
                        b.putString("filterCategory", key3)
                        segments.getOrNull(3)?.let {
                            b.putString("filterName", it)
                        }
                    } else {
                        b.putString("filterCategory", key3 ?: "")
                    }
                }
                else {
                    key2?.let {
                        b.putString("materialId", it)
                    }
                }
            }
            "socioemocional" -> {
                b.putString("screen", "socioemocional")
                // Scans every segment, including the first. A segment starting with mode stores
                // the next segment as mode, or -1 when it is the last one; a segment that parses
                // as a UUID becomes kidId, and a later match overwrites an earlier one.
                segments.forEachIndexed { index, key ->
                    if (key.startsWith("mode")) {
                        b.putString("mode", segments.getOrNull(index + 1) ?: "-1")
                    } else {
                        val u: UUID? = try {
                            UUID.fromString(key)
                        } catch (e: Exception) {
                            null
                        }

                        if (key.length > 5 && u != null) {
                            b.putString("kidId", key)
                        }
                    }
                }
            }
            "help" -> {
                b.putString("screen", "help")
                segments.getOrNull(1)?.let {
                    // A comma-separated second segment is kept whole under articles; a single id
                    // goes under article.
                    if (it.contains(',')) b.putString("articles", it) else b.putString("article", it)
                }
            }
            "quiz" -> {
                b.putString("screen", "quiz")
                segments.getOrNull(1)?.let {
                    b.putString("kidId", it)
                }
            }
            "digital_activity" -> {
                b.putString("screen", "ixbeVik")
                // A missing second segment stores null, which the copy loop below skips.
                b.putString("kidId", segments.getOrNull(1))
            }
            "activate" -> {
                // No screen key is set here; only the code query parameter is passed on.
                b.putString("code", data.getQueryParameter("code"))
            }
            "share" -> {
                // The remote config share_message is used when it is non-empty, otherwise a
                // built-in message. Either way, a store link built from the package name, minus
                // any .dev suffix, is appended.
                val settings = FirebaseRemoteConfig.getInstance().getString("share_message")
                Intent().apply{
                    this.type = "text/plain"
                    this.action = Intent.ACTION_SEND
                    this.putExtra(
                        Intent.EXTRA_TEXT,
                        (settings.takeIf {
                            it.isNotEmpty()
                        } ?: "Olá! Estou usando o EduEdu e gostaria de compartilhar com você. Baixa lá e vamos usar.") + "\n\nhttps://play.google.com/store/apps/details?id=${
                            packageName.removeSuffix(
                                ".dev")}&referrer=utm_source%3DInAppShare%26utm_medium%3DShare"
                    )
                    this.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.test_share_mail_title).removePrefix("Test-"))

                    // The SHARE event and the SHARED_APP score are recorded before the chooser
                    // opens.
                    this@handleDeepLink.logActivityEvent(
                        AnalyticsEvent.SHARE, "${this@handleDeepLink.javaClass.name}.consumeIntent()")
                    this@handleDeepLink.logScore(UserScore.SHARED_APP)
                    startActivity(Intent.createChooser(this, getString(R.string.send_to)))
                }
            }
            "ciscoGarrenor" -> {
                b.putString("screen", "ciscoGarrenor")
                when {
                    segments.getOrNull(1) == "what" -> b.putString("frag", "what")
                    else -> b.putString("frag", "what")
                }
            }
            "settings" -> {
                b.putString("screen", "settings")
            }

        }

        // b is never null here. Values that are neither String nor Int, including nulls, are not
        // copied.
        b.toPairArray()!!.forEach {
            when(it.second) {
                is String -> {
                    intent.putExtra(it.first, it.second as String)
                }
                is Int -> {
                    intent.putExtra(it.first, it.second as Int)
                }
            }
        }

        // Set for every URI, whether or not any branch matched.
        intent.putExtra("consumed", true)
}
// Runs the block with the callback disabled, enabling it again afterwards
fun OnBackPressedCallback.runSilently(f: () -> Unit) {
    // The block runs only when isEnabled is true. If it throws, it is never enabled again.
    if(isEnabled) {
        isEnabled = false
        f()
        isEnabled = true
    }
}
