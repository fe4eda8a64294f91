/*
 * Three axes whose codes equal their constant names, so the name and the code can stand for each
 * other.
 */
package br.org.ralretec.edu.domain.enums

enum class EnumAxis(var code: String) {
    ES("ES"),
    EA("EA"),
    LC("LC")
}
