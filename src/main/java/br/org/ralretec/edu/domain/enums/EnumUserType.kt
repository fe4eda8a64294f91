/*
 * Two account kinds whose codes equal their constant names.
 */
package br.org.ralretec.edu.domain.enums

enum class EnumUserType(var code: String) {
    PARENTS("PARENTS"),
    ORGANIZATIONS("ORGANIZATIONS")
}
