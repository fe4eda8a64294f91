package app.firestore

import com.google.firebase.firestore.j_2

/**
 * Represents any data entity from Firestore Collections.
 * @param <TKey> The type of the id or any primary key to identify the entity.
 */
interface Entity<out TKey> {
    /**
     * The document id of the firestore entry.
     */
    @get:j_2
    val id: TKey
}
