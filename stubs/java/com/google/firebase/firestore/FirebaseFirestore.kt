/*
 * A plain stand-in for Cloud Firestore (firebase-firestore is not served here), written for this
 * build: collections and documents kept in memory for the process, with the calls the app makes.
 */
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken

class FirebaseFirestore private constructor() {
    internal val documents = linkedMapOf<String, Map<String, Any>>()

    fun collection(collectionPath: String): CollectionReference = CollectionReference(this, collectionPath)

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = instance
    }
}

class CollectionReference internal constructor(private val firestore: FirebaseFirestore, val path: String) {
    fun document(documentPath: String): DocumentReference = DocumentReference(firestore, "$path/$documentPath")

    /** The documents directly under this collection, in the order they were first written. */
    fun get(): Task<QuerySnapshot> = synchronized(firestore) {
        val prefix = "$path/"
        val children = firestore.documents.filterKeys { it.startsWith(prefix) && !it.removePrefix(prefix).contains('/') }
        Tasks.forResult(QuerySnapshot(children.map { (key, data) -> DocumentSnapshot(key.substringAfterLast('/'), data) }))
    }
}

class DocumentReference internal constructor(private val firestore: FirebaseFirestore, val path: String) {
    val id: String get() = path.substringAfterLast('/')

    fun collection(collectionPath: String): CollectionReference = CollectionReference(firestore, "$path/$collectionPath")

    /** Stores the object's fields, as Gson maps them (whole numbers stay Long, as Firestore keeps them), replacing the document. */
    fun set(data: Any): Task<Void?> = synchronized(firestore) {
        val type = object : TypeToken<Map<String, Any>>() {}.type
        val gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
        firestore.documents[path] = gson.fromJson<Map<String, Any>>(Gson().toJson(data), type)
        Tasks.forResult(null)
    }

    fun get(): Task<DocumentSnapshot> = synchronized(firestore) {
        Tasks.forResult(DocumentSnapshot(id, firestore.documents[path]))
    }
}

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>) {
    fun isEmpty(): Boolean = documents.isEmpty()
}

class DocumentSnapshot internal constructor(val id: String, val data: Map<String, Any>?) {
    fun exists(): Boolean = data != null

    fun <T> toObject(valueType: Class<T>): T? = data?.let { Gson().fromJson(Gson().toJson(it), valueType) }
}

inline fun <reified T> DocumentSnapshot.toObject(): T? = toObject(T::class.java)
