/*
 * Award kinds, each mapped to a string code. Most codes are Portuguese words that differ from the
 * constant names, so matching a stored value needs the code, not the name.
 */
package br.org.ralretec.edu.domain.enums

enum class EnumAward(var code: String) {
    APTITUDE("aptitude"),
    FIRST_QUIZ("first_quiz"),
    FIFTH_QUIZ("fifth_quiz"),
    EASY_PEASY("easy_peasy"),
    FIGHTER("fighter"),

    ASTRO("astro"),
    /**
     * SOCIO's code is "sybeza", not its own name, and it equals the SYBEZA label in
     * ExtraCategoryLabels.
     */
    SOCIO("sybeza"),
    HAPPY("happy"),
    MOTIVATED("motivado"),
    WORKER("trabalhador"),
    MAESTRO("maestro"),
    READER("leitor"),
    WRITER("escritor"),

    CONFIDENT("confiante"),
    BRAVE("corajoso"),
    SENSIBLE("sensivel"),
    WISE("sabio"),
    FANTASTIC("fantastico"),
    COMBATANT("lutador"),
    SUPER("super"),
    INCREDIBLE("incrivel"),
    EXCELLENT("excelente"),
    BRIGHT("brilhante"),
    GIANT("gigante"),
    COMPETENT("competente"),
    BOMBASTIC("bombastico"),
    SENSATIONAL("sensacional"),
    PERFECT("perfeito");
}
