/*
 * File record whose type string defaults to IMAGE and whose description and path may be null.
 */
package br.org.ralretec.edu.data.model.digital_activity

data class DAFile(
    var id: String = "",
    var description: String? = null,
    var path: String? = null,
    var type: String = "IMAGE"
)
