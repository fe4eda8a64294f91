package app.constants

/**
 * Inteiro encapsulado sem alocação; os valores padrão vêm de [Defaults].
 */
@JvmInline
value class Constants(val value: Int) {

    /**
     * Both readers delegate to Defaults and never read value.
     */
    companion object Holder {
        fun readFirst(): Int {
            return Defaults.first()
        }

        fun readSecond(): Int {
            return Defaults.second()
        }
    }
}
