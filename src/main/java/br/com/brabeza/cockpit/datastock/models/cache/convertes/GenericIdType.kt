/*
 * Gson type token for one GenericId, used by VehicleConverter.toGenericId.
 */
package br.com.brabeza.cockpit.datastock.models.cache.convertes

import br.com.brabeza.cockpit.datastock.models.db.GenericId

import com.google.gson.reflect.TypeToken

class GenericIdType: TypeToken<GenericId>()
