/*
 * A single root directory name that ends in a slash, so a relative name appended to it yields a
 * path inside it.
 */
package br.org.ralretec.edu.domain.enums

enum class EnumFolder(var dir: String) {
    ROOT("EduEdu/")
}
