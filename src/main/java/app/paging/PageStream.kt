/*
 * Yields items lazily as a Sequence and reports their count.
 */
package app.paging

interface PageStream<T> {

    fun getPages(): Sequence<T>

    fun getCount(): Int

}
