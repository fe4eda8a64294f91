/*
 * Mood levels on a 1–5 scale, plus a worry scale on 1–3 that reuses the same numbers.
 */
package br.org.ralretec.edu.domain.enums

enum class EnumSybeza(var code: Int) {
    VERY_SAD(1),
    SAD(2),
    INDIFFERENT(3),
    HAPPY(4),
    VERY_HAPPY(5),

    /**
     * These codes repeat 1–3, so a code alone cannot tell WORRIED from VERY_SAD.
     */
    WORRIED(1),
    LITTLE_WORRIED(2),
    CALM(3);

    companion object {
        /**
         * This returns only mood constants. Code 3, and any unknown code such as 0 or 6, gives
         * INDIFFERENT, and worry codes 1 and 2 map to VERY_SAD and SAD.
         */
        fun fromInt(code: Int) = when (code) {
            1 -> VERY_SAD
            2 -> SAD
            4 -> HAPPY
            5 -> VERY_HAPPY
            else -> INDIFFERENT
        }
    }
}
