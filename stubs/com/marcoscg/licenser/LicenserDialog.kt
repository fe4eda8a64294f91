// Stand-ins for com.marcoscg.licenser.LicenserDialog, Library and License (Licenser, a licence
// list dialog; JitPack only, not served): an alert dialog listing each library's name, address and
// licence, with the caller's button.
package com.marcoscg.licenser

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

class Library(val title: String, val url: String, val license: String)

object License {
    val APACHE2 = "Apache License 2.0"
    val BSD3 = "BSD 3-Clause License"
    val ISC = "ISC License"
    val MIT = "MIT License"
}

class LicenserDialog(private val context: Context) {

    private var title: CharSequence? = null
    private val libraries = mutableListOf<Library>()
    private var positiveText: CharSequence? = null
    private var positiveListener: DialogInterface.OnClickListener? = null

    fun setTitle(title: CharSequence): LicenserDialog = apply { this.title = title }

    fun setLibrary(library: Library): LicenserDialog = apply { libraries.add(library) }

    fun setPositiveButton(text: CharSequence, listener: DialogInterface.OnClickListener): LicenserDialog = apply {
        positiveText = text
        positiveListener = listener
    }

    fun show(): AlertDialog {
        val message = libraries.joinToString("\n\n") { "${it.title}\n${it.url}\n${it.license}" }
        val builder = AlertDialog.Builder(context).setTitle(title).setMessage(message)
        positiveText?.let { builder.setPositiveButton(it, positiveListener) }
        return builder.show()
    }
}
