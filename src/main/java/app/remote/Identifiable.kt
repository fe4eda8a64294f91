package app.remote

import app.firestore.Entity
import com.google.firebase.firestore.Exclude

/**
 * Toda entidad persistible debe tener un identificador.
 * */
interface Identifiable<TKey> : Entity<TKey> {
    /**
     * El Id de la entidad.
     * */
    @get:Exclude override val id: TKey
}
