/*
 * Saves an object's @Persist-annotated fields, including those of its superclasses, into a Bundle
 * as Gson JSON strings, and later writes them back into an object. save encodes the declaring
 * class, field type name and field name into each key. restore parses the keys back with PATTERN,
 * keeps those whose declaring class is the target's class or one of its supertypes, and sets each
 * field reflectively. Gson rebuilds object-typed fields, while primitive fields fall through to
 * setValueToField, which parses the JSON text directly.
 */
package com.torritec.sdk.common.misc

import android.os.Bundle
import com.google.gson.Gson
import java.lang.reflect.Field
import java.util.regex.Pattern
import timber.log.Timber

class BundlePersisterImpl(
    private val gson: Gson
) {
    fun save(entity: Any, bundle: Bundle) {
        collectFields(entity.javaClass).forEach {
            try {
                it.isAccessible = true
                val obj = it.get(entity)
                // For example, an int field n declared in a.B gives the key PREFIX followed by
                // a.B*int*n.
                val key = "$PREFIX${it.declaringClass.name}*${it.type.name}*${it.name}"
                bundle.putString(key, gson.toJson(obj))
            } catch (e: IllegalAccessException) {
                Timber.e(e)
            }
        }
    }

    fun restore(entity: Any, bundle: Bundle) {
        val fieldsToRestoreKeys = bundle.keySet()
            .map { PATTERN.matcher(it) to it }
            .filter {
                try {
                    // matches() must succeed before group() is read, and keys that fail to match
                    // or whose class fails to load are dropped by the catch.
                    it.first.matches() &&
                        Class.forName(it.first.group(1)!!).isAssignableFrom(entity.javaClass)
                } catch (e: Exception) {
                    false
                }
            }
        fieldsToRestoreKeys.forEach {
            val matcher = it.first
            val key = it.second
            // Class and field names contain no asterisk, so each of the three groups maps to
            // exactly one part of the key.
            val classDeclaringFieldName = matcher.group(1) ?: ""
            val fieldTypeStr = matcher.group(2) ?: ""
            val fieldName = matcher.group(3) ?: ""
            val classDeclaringField = Class.forName(classDeclaringFieldName)
            val fieldToRetrieve: Field = classDeclaringField.getDeclaredField(fieldName)
            fieldToRetrieve.isAccessible = true
            try {
                // Class.forName cannot load primitive names such as int, so primitive fields
                // always reach the catch below.
                val fieldType = Class.forName(fieldTypeStr)
                val value = bundle.getString(key)
                fieldToRetrieve.set(entity, gson.fromJson(value, fieldToRetrieve.genericType))
            } catch (e: ClassNotFoundException) {
                // either a primitive type or Class has been renamed and this could result in broken
                // partial restore such as when some fields are primitive and some not
                setValueToField(fieldToRetrieve, bundle, key, entity)
            }
        }
    }

    /**
     * Recurses up to the class whose superclass is null, listing the subclass's own fields before
     * the inherited ones.
     */
    private fun collectFields(type: Class<*>): MutableList<Field> {
        val clazzFields = type.declaredFields
        val result: MutableList<Field> = clazzFields.filter {
            it.isAnnotationPresent(Persist::class.java)
        }.toMutableList()

        if (type.superclass != null) {
            result.addAll(collectFields(type.superclass!!))
        }
        return result
    }

    private fun setValueToField(
        field: Field,
        bundle: Bundle,
        key: String,
        restoreIn: Any
    ): Boolean {
        val fieldClass = field.type
        // Returns true without touching the field when the key holds no string.
        val stringToConvert: String = bundle.getString(key) ?: return true
        when {
            fieldClass == Boolean::class.javaPrimitiveType -> {
                field.setBoolean(restoreIn, stringToConvert.toBoolean())
            }
            fieldClass == Byte::class.javaPrimitiveType -> {
                field.setByte(restoreIn, stringToConvert.toByte())
            }
            fieldClass == Char::class.javaPrimitiveType -> {
                field.setChar(restoreIn, gson.fromJson(stringToConvert, Char::class.javaObjectType))
            }
            fieldClass == Short::class.javaPrimitiveType -> {
                field.setShort(restoreIn, stringToConvert.toShort())
            }
            fieldClass == Int::class.javaPrimitiveType -> {
                // Gson writes an int as plain digits, for example 42, so toInt parses the text
                // back.
                field.setInt(restoreIn, stringToConvert.toInt())
            }
            fieldClass == Long::class.javaPrimitiveType -> {
                field.setLong(restoreIn, stringToConvert.toLong())
            }
            fieldClass == Float::class.javaPrimitiveType -> {
                field.setFloat(restoreIn, stringToConvert.toFloat())
            }
            fieldClass == Double::class.javaPrimitiveType -> {
                field.setDouble(restoreIn, stringToConvert.toDouble())
            }
        }
        return false
    }

    companion object {
        /**
         * Must equal the literal at the start of PATTERN, or restore finds no keys.
         */
        private const val PREFIX = "pErsIster213312"
        private const val DELIM = "*"
        private val PATTERN: Pattern = Pattern.compile("pErsIster213312(\\S+)\\*(\\S+)\\*(\\S+)")
    }
}
