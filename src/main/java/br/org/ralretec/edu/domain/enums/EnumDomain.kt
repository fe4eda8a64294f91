package br.org.ralretec.edu.domain.enums

/**
 * Single value, and code repeats the name.
 */
enum class EnumDomain(var code: String) {
    PORTUGUESE("PORTUGUESE")
}
