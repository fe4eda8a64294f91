package app.remote

import android.util.Log
import app.firestore.Entity
import app.support.Logger2
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.google.firebase.firestore.Query
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.SetOptions

/**
 * A repository used for performing CRUD operations on a collection and它的 underlying entities
 * de una base de datos Firestore ([FirebaseFirestore]). Note que esta clase genérica es una clase
 * reutilizable y envoltorio unificado de una instancia [CollectionReference] para ejecutar operaciones
 * comunes en una colección cuyas entidades son de la clase [TEntity], la cual asume que tiene
 * definido su valor de id.
 *
 * @property entityClass The default constructor class of [TEntity]; this will be used to convert
 * documents and to create the instance when getting a document that does not exist.
 * @property collectionName The name of the collection the operations are going to be performed on.
 * It may be a path that alternates collection and document names.
 *
 * @param TEntity The entity type of the objects we are going to read/write to/from the database.
 */
class FirestoreRepository<TEntity : Entity<String>>(
    val entityClass: Class<TEntity>,
    val collectionName: String
) {
    val collection: CollectionReference

    init {
        val db = FirebaseFirestore.getInstance()
        val settings = FirebaseFirestoreSettings.Builder()
            .setPersistenceEnabled(true)
            .build()
        // Persistence is enabled on the shared instance every time a repository is built.
        db.firestoreSettings = settings

        // A path with no slash is used as one collection name. Otherwise the first two segments
        // are taken before the loop, so at least two segments are needed.
        collection = if (collectionName.contains("/")) {
            // The path alternates collection and document names; the last collection is used.
            val path: MutableList<String> = mutableListOf()
            path.addAll(collectionName.split("/"))
            var df = db.collection(path.removeAt(0))
            var dg = df.document(path.removeAt(0))

            // After those two, even positions go through collection() and become df, and odd
            // positions only update dg. For "a/b/c" the result is collection "c" under "a" and
            // "b". For "a/b/c/d" the trailing "d" leaves the result at "c".
            for ((count, dr) in path.withIndex()) {
                if (count % 2 == 0) df = dg.collection(dr)
                else dg = df.document(dr)
            }

            df
        } else {
            db.collection(collectionName)
        }
    }

    val logger = Logger2.forTag(collectionName)

    // WRITE //

    /**
     * Crear el documento [entity] en su correspondiente colección [collectionName] de esta instancia
     * reutilizable del repositorio.
     * @param entity La instancia de [TEntity] a crear.
     * @return La tarea de la operación.
     */
    fun create(entity: TEntity): Task<Void> {
        // The entity's id is the document name, so it must be set before create or update.
        val docName = entity.id
        val doc = collection.document(docName)
        logger.log("Creating '$docName' in '$collectionName'.")
        return doc
            .set(entity)
            .addOnFailureListener { it.printStackTrace() }
    }

    // DELETE //

    fun delete(id: String): Task<Void> {
        val doc = collection.document(id)
        logger.log("Deleting '$id' in '$collectionName'.")
        return doc
            .delete()
            .addOnFailureListener {
                logger.log("There was an error deleting '$id' in '$collectionName'.")
                    .logException(it)
            }
    }

    // READ //

    /**
     * Obtiene el documento [id]; si no existe, devuelve una nueva instancia de [TEntity].
     * */
    fun get(id: String): Task<TEntity> {
        val doc = collection.document(id)
        logger.log("Getting '$id' in '$collectionName'.", Log.INFO)
        return doc
            .get()
            .continueWith {
                it.result
                    .let { snap ->
                        val snapshot = snap!!
                        // A missing document is not an error. The caller gets a fresh default
                        // instance, which cannot be told apart from an empty stored one.
                        if (snapshot.exists())
                            snapshot.toObject(entityClass) as TEntity
                        else {
                            logger.log("Document '$id' does not exist in '$collectionName'.")
                            // This needs entityClass to have an accessible no-argument
                            // constructor, or the reflective call throws.
                            entityClass.newInstance()
                        }
                    }
            }
    }

    /**
     * Busca los documentos cuyo campo [field] es igual a [value].
     * @see get
     * */
    fun search(field: String, value: String, limit: Long? = null): Task<List<TEntity>> {
        val query = collection.whereEqualTo(field, value).let { q -> limit?.let(q::limit) ?: q }
        return query.get()
            .continueWith {
                it.result?.toObjects(entityClass) as List<TEntity>
            }
    }

    /**
     * Busca los documentos que cumplen todas las condiciones (campo, valor, operador) de [conditions].
     * */
    fun search(conditions: List<Triple<String, Any?, String>>, limit: Long? = null): Task<List<TEntity>> {
        // Conditions are combined with AND in list order. Only ">" and "<=" are recognised, and
        // any other operator, including "<" or ">=", becomes an equality test. An empty list
        // queries the whole collection.
        val query: Query = conditions.fold(collection as Query) { acc, triple ->
            val field = triple.first
            val value = triple.second
            val operator = triple.third
            when (operator) {
                ">" -> acc.whereGreaterThan(field, value!!)
                "<=" -> acc.whereLessThanOrEqualTo(field, value!!)
                else -> acc.whereEqualTo(field, value)
            }
        }.let {
            limit?.let(it::limit) ?: it
        }

        return query.get()
            .continueWith {
                it.result?.toObjects(entityClass) as List<TEntity>
            }
    }

    // UPDATE //

    /**
     * Actualiza un documento de la colección [collectionName] alimentando con el objeto de datos,
     * [TEntity], especificado por [entity].
     *
     * En caso de que no se pueda cumplir la operación se registra el incidente en el log.
     * */
    fun update(entity: TEntity): Task<Void> {
        val docName = entity.id
        val doc = collection.document(docName)
        logger.log("Updating '$docName' in '$collectionName'.", Log.INFO)
        // Unlike create, set is given SetOptions.merge() as a second argument.
        return doc
            .set(entity, SetOptions.merge())
            .addOnFailureListener {
                logger.log("There was an error updating '$docName' in '$collectionName'.")
                    .logException(it)
            }
    }

    /**
     * Combina los campos de [map] en el documento [docId].
     * */
    fun updateMap(map: Map<String, Any?>, docId: String): Task<Void> {
        val doc = collection.document(docId)
        logger.log("Updating '$docId' in '$collectionName'.", Log.INFO)
        return doc
            .set(map, SetOptions.merge())
            .addOnFailureListener {
                logger.log("There was an error updating '$docId' in '$collectionName'.")
                    .logException(it)
            }
    }
}
