/*
 * Keeps List<Long> available at runtime so Gson yields Long values, not Doubles.
 */
package br.com.brabeza.cockpit.datastock.models.cache.convertes

import com.google.gson.reflect.TypeToken

class LongListType: TypeToken<List<Long>>()
