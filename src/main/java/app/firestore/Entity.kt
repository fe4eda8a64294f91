package app.firestore

import com.google.firebase.firestore.DocumentId

/**
 * Represents any data entity from Firestore Collections.
 * @param <TKey> The type of the id or any primary key to identify the entity.
 */
interface Entity<out TKey> {
    /**
     * The document id of the firestore entry.
     */
    @get:DocumentId
    val id: TKey
}
