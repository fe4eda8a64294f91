/*
 * File kinds, each with a code identical to its constant name.
 */
package br.org.ralretec.edu.domain.enums

enum class EnumFile(var code: String) {
    VIDEO("VIDEO"),
    AUDIO("AUDIO"),
    TEXT("TEXT"),
    IMAGE("IMAGE"),
    LOTTIE("LOTTIE"),
    REF("REF")
}
