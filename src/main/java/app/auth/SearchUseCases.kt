package app.auth

import app.data.SearchFlow
import repository.SearchRepository

class SearchUseCases(private val repository: SearchRepository) {

    /**
     * Not suspending; the repository's SearchFlow is returned unwrapped.
     */
    fun search(searchString: String): SearchFlow = repository.search(searchString)
}
