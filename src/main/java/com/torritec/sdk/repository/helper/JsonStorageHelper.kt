/*
 * Writes objects to files as JSON and reads them back into a given class, using one lazily created
 * Gson instance.
 */
package com.torritec.sdk.repository.helper

import com.google.gson.Gson
import com.google.gson.JsonNull
import com.google.gson.internal.Primitives
import com.google.gson.reflect.TypeToken
import java.io.BufferedWriter
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException

/**
 * Provide helpful methods to store JSON-safe classes
 */
internal object JsonStorageHelper {
    val gson: Gson by lazy {
        Gson()
    }

    @Throws(IOException::class)
    fun <T> saveObject(path: File, obj: T?) {
        if (!path.exists()) {
            path.createNewFile()
        }
        // FileWriter truncates the file, so each save replaces its content. The object's runtime
        // class drives serialization, and a null object is written as JSON null.
        BufferedWriter(FileWriter(path)).use { writer ->
            obj?.let {
                it.javaClass.let { clazz ->
                    gson.toJson(it, clazz, gson.newJsonWriter(writer))
                }
            } ?: gson.toJson(JsonNull.INSTANCE, gson.newJsonWriter(writer))
        }
    }

    /**
     * Primitives.wrap lets a primitive class such as Int's be passed, because the cast is made to
     * its boxed type.
     */
    @Throws(IOException::class)
    fun <T> getObject(path: File, clazz: Class<T>) =
        FileReader(path).use { reader ->
            gson.fromJson(reader, clazz.let { TypeToken.get(it) }).let { Primitives.wrap(clazz).cast(it) }
        }
}
