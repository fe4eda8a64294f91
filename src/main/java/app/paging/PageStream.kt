package app.paging

import values.ValueSequence

/**
 * Exposes a sequence of values and, separately, a count.
 */
interface PageStream<T> {

    fun getPages(): ValueSequence<T>

    fun getCount(): Int

}
