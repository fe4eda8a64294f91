/*
 * Describes a file type by id, code and description; id defaults to 1.
 */
package br.org.ralretec.edu.data.model

data class FileType(
        var id: Int = 1,
        var code: String = "",
        var description: String = ""
)
