package app.util

import android.text.Editable
import android.widget.EditText
import androidx.appcompat.widget.SearchView

/**
 * Registra um ouvinte de alterações de texto no campo.
 */
fun EditText.setTextChangeListener(listener: (Editable?) -> Unit) {
    // Each call adds another watcher, and earlier ones stay registered.
    addTextChangedListener(TextChangedWatcher(listener))
}

/**
 * Registra um ouvinte de alterações de texto na SearchView, sem tratar o envio da consulta.
 */
fun SearchView.setQueryListener(listener: (String) -> Unit) {
    setOnQueryTextListener(object : SearchView.OnQueryTextListener {
        // Returning true marks submit as handled, so the SearchView takes no default action on it.
        override fun onQueryTextSubmit(query: String): Boolean = true
        override fun onQueryTextChange(newText: String): Boolean {
            listener(newText)
            return true
        }
    })
}
