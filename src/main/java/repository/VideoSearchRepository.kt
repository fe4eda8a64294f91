/*
 * Turns a search string into a SearchFlow without suspending.
 */
package repository

import app.paging.SearchFlow
interface VideoSearchRepository {
    fun search(searchString: String): SearchFlow
}
