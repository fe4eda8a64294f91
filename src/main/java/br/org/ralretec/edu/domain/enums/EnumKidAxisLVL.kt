/*
 * IDEAL is declared first and LVL0 to LVL6 follow, so IDEAL has the lowest ordinal. Every code
 * equals its constant name.
 */
package br.org.ralretec.edu.domain.enums

enum class EnumKidAxisLVL(var code: String) {
    IDEAL("IDEAL"),
    LVL0("LVL0"),
    LVL1("LVL1"),
    LVL2("LVL2"),
    LVL3("LVL3"),
    LVL4("LVL4"),
    LVL5("LVL5"),
    LVL6("LVL6")
}
