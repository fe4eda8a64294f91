package br.org.ralretec.edu.presentation.util

/**
 * A screen inside MainActivity's nav host that handles the back press itself.
 */
interface OnBackPressed {
    fun onBackPressed()
}
