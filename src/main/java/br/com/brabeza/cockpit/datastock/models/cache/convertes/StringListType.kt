/*
 * Keeps List<String> available at runtime for Gson list deserialization of strings.
 */
package br.com.brabeza.cockpit.datastock.models.cache.convertes

import com.google.gson.reflect.TypeToken

class StringListType : TypeToken<List<String>>()
