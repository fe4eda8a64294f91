package app.firestore

import com.google.firebase.firestore.Exclude

/**
 * Represents any data entity from Firestore Collections.
 * @param <TKey> The type of the id or any primary key to identify the entity.
 */
interface Entity<out TKey> {
    /**
     * The document id of the firestore entry.
     */
    @get:Exclude
    val id: TKey
}
