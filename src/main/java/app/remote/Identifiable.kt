package app.remote

import com.google.firebase.firestore.Exclude

/**
 * Toda entidad persistible debe tener un identificador.
 * */
interface Identifiable<TKey> {
    /**
     * El Id de la entidad.
     * */
    @get:Exclude val id: TKey
}
