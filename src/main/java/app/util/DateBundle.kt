/*
 * Shifts a Date by whole minutes and turns a nullable Bundle into key and value pairs.
 */
package app.util

import android.os.Bundle
import java.util.Date

fun Date.addMinutes(minutes: Int): Date = Date(time + (minutes * 60000L))

fun Bundle.containsKey(key: String): Boolean = containsKey(key)

/**
 * Gives null for a null bundle, otherwise one pair per key, with values that may be null.
 */
internal fun Bundle?.toPairArray() =
    this?.let { bundle ->
        bundle.keySet().map { it to bundle[it] }.toTypedArray()
    }
