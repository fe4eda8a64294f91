/*
 * Two filter choices whose integer values match their ordinals: NAME is 0 and YEAR is 1.
 */
package br.org.ralretec.edu.domain.enums

enum class EnumFilter(val filter: Int) {
    NAME(0),
    YEAR(1)
}
