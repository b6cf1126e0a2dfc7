/*
 * Gson strategy that skips every field annotated with Exclude and never skips a whole class.
 */
package br.com.brabeza.network.utils

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes

class BrabezaExclusionStrategy : ExclusionStrategy {

    override fun shouldSkipField(attributes: FieldAttributes?): Boolean {
        return (attributes?.getAnnotation(Exclude::class.java) != null)
    }

    override fun shouldSkipClass(clazz: Class<*>?): Boolean {
        return false
    }
}
