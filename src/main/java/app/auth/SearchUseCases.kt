/*
 * Passes a search string straight to the video search repository and returns its SearchFlow
 * unchanged.
 */
package app.auth

import app.paging.SearchFlow
import repository.VideoSearchRepository

class SearchUseCases(private val repository: VideoSearchRepository) {

    fun search(searchString: String): SearchFlow = repository.search(searchString)
}
