/*
 * Keeps List<GenericId> available at runtime so Gson builds GenericId elements, not maps.
 */
package br.com.brabeza.cockpit.datastock.models.cache.convertes

import br.com.brabeza.cockpit.datastock.models.db.GenericId

import com.google.gson.reflect.TypeToken

class GenericIdListType: TypeToken<List<GenericId>>()
