/*
 * Bundle helpers: a key check, and conversion of each entry to a key and value pair, with a null
 * bundle giving null.
 */
package app.analytics

import android.os.Bundle

fun Bundle.hasKey(key: String): Boolean {
    return containsKey(key)
}
fun Bundle?.toPairArray(): Array<Pair<String, Any?>>? {
    if (this == null) return null
    val list: ArrayList<Pair<String, Any?>> = arrayListOf()
    for (key in keySet()) {

        list.add(Pair(key, get(key)))

    }
    return list.toTypedArray()
}
