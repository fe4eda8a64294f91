/*
 * Holds a file's name, optional path and optional type; typeId defaults to 1.
 */
package br.org.ralretec.edu.data.model

data class File(
        var id: Int = 0,
        var name : String = "",
        var path:String? = null,
        var typeId: Int = 1,
        var type: FileType? = null
)
