/*
 * Extra category keys as lowercase labels. The SYBEZA label is the same string as the SOCIO award
 * code.
 */
package br.org.ralretec.edu.domain.enums

enum class ExtraCategoryLabels(val label: String) {
    HELP("help"),
    LETTERS("letters"),
    EDUCATIONAL("educational"),
    EDUCATOR("educator"),
    ACTIVITIES("activities"),
    INFO("info"),
    SUPPORT("support"),
    SYBEZA("sybeza")
}
