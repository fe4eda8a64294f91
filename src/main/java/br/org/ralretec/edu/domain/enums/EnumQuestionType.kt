/*
 * Question layout types whose codes all equal their constant names, so a stored code matches a
 * name exactly. The list holds three groups: the QME, QMES and QORD variants, then the mixed-case
 * ModelNN entries, then the upper-case MODELNN entries.
 */
package br.org.ralretec.edu.domain.enums

enum class EnumQuestionType(var code: String) {
    QME1x4("QME1x4"),
    QME2x2("QME2x2"),
    QME2x2Video("QME2x2Video"),
    QMES2x3("QMES2x3"),
    QMES3x2("QMES3x2"),
    QMES5("QMES5"),
    QORD1x3("QORD1x3"),
    QORD3x2("QORD3x2"),
    QORD3x2Fill("QORD3x2Fill"),
    QMES2x3Video("QMES2x3Video"),
    QORD1x2Fill("QORD1x2Fill"),
    QME1x4Video("QME1x4Video"),
    QMES2x3Video2("QMES2x3Video2"),
    QME2x2Image("QME2x2Image"),
    QME2x2Text("QME2x2Text"),
    QME2x2Text2("QME2x2Text2"),

    QME2x2Audio("QME2x2Audio"),
    /**
     * Model21 and MODEL21 are separate constants with separate codes, because name and string
     * matching are case-sensitive.
     */
    Model21("Model21"),
    Model22("Model22"),
    Model23("Model23"),
    Model24("Model24"),
    Model25("Model25"),
    /**
     * The mixed-case series goes from Model25 to Model27, with no Model26 constant.
     */
    Model27("Model27"),
    Model28("Model28"),

    MODEL1("MODEL1"),
    MODEL2("MODEL2"),
    MODEL3("MODEL3"),
    MODEL4("MODEL4"),
    MODEL5("MODEL5"),
    MODEL6("MODEL6"),
    MODEL7("MODEL7"),
    MODEL8("MODEL8"),
    MODEL9("MODEL9"),
    MODEL10("MODEL10"),
    MODEL11("MODEL11"),
    MODEL12("MODEL12"),
    MODEL13("MODEL13"),
    MODEL14("MODEL14"),
    MODEL15("MODEL15"),
    MODEL16("MODEL16"),
    MODEL17("MODEL17"),
    MODEL18("MODEL18"),
    MODEL19("MODEL19"),
    MODEL20("MODEL20"),
    MODEL21("MODEL21"),
    MODEL22("MODEL22"),
    MODEL23("MODEL23"),
    MODEL24("MODEL24"),
    MODEL25("MODEL25"),
    MODEL26("MODEL26"),
    MODEL27("MODEL27"),
    MODEL28("MODEL28"),
    MODEL29("MODEL29"),
    MODEL30("MODEL30"),
    MODEL31("MODEL31"),
    MODEL32("MODEL32"),
    MODEL33("MODEL33"),
    MODEL34("MODEL34"),
    MODEL35("MODEL35"),
    MODEL36("MODEL36"),
    /**
     * The upper-case series goes from MODEL36 to MODEL38, with no MODEL37 constant.
     */
    MODEL38("MODEL38"),
    MODEL39("MODEL39"),
    MODEL40("MODEL40"),
    MODEL41("MODEL41"),
    MODEL42("MODEL42"),
    MODEL43("MODEL43"),
    MODEL44("MODEL44"),
    MODEL45("MODEL45"),
    MODEL46("MODEL46"),
    MODEL47("MODEL47"),
    MODEL48("MODEL48"),
    MODEL49("MODEL49"),
    MODEL50("MODEL50"),
    MODEL51("MODEL51"),
    MODEL52("MODEL52"),
    MODEL53("MODEL53"),
    MODEL54("MODEL54"),
    MODEL55("MODEL55"),
    MODEL56("MODEL56"),
    /**
     * The trailing comma after the last constant is allowed in a Kotlin enum that has no body.
     */
    MODEL57("MODEL57"),
}
