package app.remote

import lj.h_2

/**
 * Toda entidad persistible debe tener un identificador.
 * */
interface Identifiable<TKey> {
    /**
     * El Id de la entidad.
     * */
    @get:h_2 val id: TKey
}
