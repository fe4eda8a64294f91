/*
 * Kinds of extra content; ExtraCategory defaults its type to VIDEO.
 */
package br.org.ralretec.edu.data.model

enum class ExtraType {
    VIDEO,
    MATERIAL
}
