/*
 * Turns a deep-link URI into string extras on the activity's current intent. The host (unless it
 * starts with "www") and the path segments form a route list: the first item picks a screen, and
 * later items fill screen-specific keys. Values are gathered in a temporary Bundle, copied onto
 * intent, and then marked with consumed = true. The share route instead logs an event and a score
 * and launches a chooser. logActivityError logs through a Logger2 tagged with the activity's class
 * name.
 */
package app.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.remote.FirebaseFunctions.Companion.logScore
import app.support.Logger2
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.UserScore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.UUID

// Turns the deep link route into extras of the activity's intent and marks it as consumed.
fun Activity.handleDeepLink(deepLink: Uri) {
    val bundle = Bundle()

    val device = if (deepLink.host?.startsWith("www") == false) "${deepLink.host}/" else ""

    "$device${deepLink.path ?: ""}"
        .split('/')
        .filter { it.isNotEmpty() }
        .also { routes ->
            when (routes.getOrNull(0)) {
                "activate" -> {
                    // A missing code puts null here, and the copy loop later drops it because only
                    // String and Int values reach intent.
                    bundle.putString("code", deepLink.getQueryParameter("code"))
                }

                "help" -> {
                    bundle.putString("screen", "help")
                    // A comma in the second segment marks a list stored under "articles";
                    // otherwise it is a single "article".
                    when (val value = routes.getOrNull(1)) {
                        null -> Unit
                        else -> bundle.putString(
                            if (value.contains(',')) "articles" else "article",
                            value
                        )
                    }
                }

                "kids" -> {
                    bundle.putString("screen", "kids")
                    when (val value = routes.getOrNull(1)) {
                        null -> Unit
                        else -> {
                            // A segment starting with "add_student" becomes an action instead of a
                            // kidId.
                            if (value.startsWith("add_student")) {
                                bundle.putString("action", "add_student")
                            } else {
                                bundle.putString("kidId", value)
                            }
                        }
                    }
                    // The third segment picks the starting tab, and "sybeza" is stored as "socio".
                    when (routes.getOrNull(2)) {
                        "awards" -> bundle.putString("tabStart", "awards")
                        "sybeza" -> bundle.putString("tabStart", "socio")
                        else -> Unit
                    }
                }

                "videos" -> {
                    bundle.putString("screen", "videos")
                    // "filterby" switches to filtering; any other second segment is taken as a
                    // videoId.
                    when (val value = routes.getOrNull(1)) {
                        "filterby" -> {
                            when (val category = routes.getOrNull(2)) {
                                null -> Unit
                                "EA", "help", "LC", "ES" -> {
                                    bundle.putString("filterCategory", category)
                                    when (val name = routes.getOrNull(3)) {
                                        null -> Unit
                                        else -> bundle.putString("filterName", name)
                                    }
                                }
                                else -> bundle.putString("filterName", category)
                            }
                        }
                        else -> {
                            if (value != null) bundle.putString("videoId", value)
                            when (val orientationValue = routes.getOrNull(2)) {
                                null -> Unit
                                else -> {
                                    // "portrait" and "1" both give "p", while "0" or "landscape"
                                    // give "l".
                                    val orientation = when {
                                        orientationValue.startsWith("p") -> "p"
                                        // 1 stands for portrait
                                        orientationValue.toIntOrNull() == 1 -> "p"
                                        else -> "l"
                                    }
                                    bundle.putString("videoOrientation", orientation)
                                }
                            }
                        }
                    }
                }

                "materiaisadicionais" -> {
                    bundle.putString("screen", "caltaLor")
                    when (val value = routes.getOrNull(1)) {
                        "filterby" -> {
                            when (val category = routes.getOrNull(2)) {
                                null -> bundle.putString("filterCategory", "")

                                "info",
                                "sybeza",
                                "games" -> {
                                    bundle.putString("filterCategory", category)
                                    when (val name = routes.getOrNull(3)) {
                                        null -> Unit
                                        else -> bundle.putString("filterName", name)
                                    }
                                }
                                "others" -> {
                                    // The "others" segment is stored as "other", not as typed.
                                    bundle.putString("filterCategory", "other")
                                    when (val name = routes.getOrNull(3)) {
                                        null -> Unit
                                        else -> bundle.putString("filterName", name)
                                    }
                                }
                                else -> bundle.putString("filterCategory", category)
                            }
                        }
                        // With no second segment, only the screen extra is set.
                        null -> Unit
                        else -> bundle.putString("materialId", value)
                    }
                }

                "quiz" -> {
                    bundle.putString("screen", "quiz")
                    when (val value = routes.getOrNull(1)) {
                        null -> Unit
                        else -> bundle.putString("kidId", value)
                    }
                }

                "digital_activity" -> {
                    bundle.putString("screen", "ixbeVik")
                    // A missing second segment stores null, which the copy loop skips.
                    bundle.putString("kidId", routes.getOrNull(1))
                }

                "socioemocional" -> {
                    bundle.putString("screen", "socioemocional")
                    // Every segment is scanned: one starting with "mode" takes the next segment,
                    // or "-1" if there is none; other segments that UUID.fromString accepts and
                    // are longer than five characters become kidId, later ones overwriting
                    // earlier. For ["socioemocional", "mode", "2"], mode is "2", and the other
                    // segments fail UUID parsing.
                    routes.forEachIndexed { index, s ->
                        when {
                            s.startsWith("mode") -> {
                                bundle.putString("mode", routes.getOrNull(index + 1) ?: "-1")
                            }
                            else -> {
                                val isGuid = try { UUID.fromString(s) } catch (e: Exception) { null }
                                if (s.length > 5 && isGuid != null) {
                                    bundle.putString("kidId", s)
                                }
                            }
                        }
                    }
                }

                "share" -> {
                    // An empty remote value falls back to the built-in Portuguese message.
                    val message = FirebaseRemoteConfig.getInstance().getString("share_message")
                        .ifEmpty { "Olá! Estou usando o EduEdu e gostaria de compartilhar com você. Baixa lá e vamos usar." }

                    val shareIntent = Intent()
                        .setType("text/plain")
                        .setAction(Intent.ACTION_SEND)
                        .putExtra(
                            Intent.EXTRA_TEXT,
                            "$message\n\nhttps://play.google.com/store/apps/details?id=${packageName.removeSuffix(".dev")}&referrer=utm_source%3DInAppShare%26utm_medium%3DShare"
                        )
                        .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name).removePrefix("Test-"))

                    logActivityEvent(AnalyticsEvent.SHARE, "${javaClass.name}.consumeIntent()")

                    logScore(UserScore.SHARED_APP)

                    startActivity(Intent.createChooser(shareIntent, getString(R.string.share)))
                }

                "ciscoGarrenor" -> {
                    bundle.putString("screen", "ciscoGarrenor")
                    // frag is "what" whatever the second segment holds.
                    when (val value = routes.getOrNull(1)) {
                        "what" -> bundle.putString("frag", "what")
                        else -> bundle.putString("frag", "what")
                    }
                }

                "settings" -> {
                    bundle.putString("screen", "settings")
                }
            }

            // The !! holds because bundle is never null here.
            bundle.toPairArray()!!.forEach { (key, value) ->
                when (value) {
                    is String -> this.intent.putExtra(key, value)
                    is Int -> this.intent.putExtra(key, value)
                }
            }

            // Set even when the first route matched no case and no other extras were added.
            this.intent.putExtra("consumed", true)
        }
}

/**
 * The exception, when given, is logged after the message on the same tagged logger.
 */
fun Activity.logActivityError(msg: String, level: Int = android.util.Log.DEBUG, exception: Exception? = null) {
    Logger2.forTag(this::class.java.simpleName).apply {
        log(message = msg, level = level)
        exception?.let { logException(it) }
    }
}
