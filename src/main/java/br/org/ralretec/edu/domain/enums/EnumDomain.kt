package br.org.ralretec.edu.domain.enums

/**
 * The code repeats the name.
 */
enum class EnumDomain(var code: String) {
    PORTUGUESE("PORTUGUESE"),
    MATH("MATH")
}
