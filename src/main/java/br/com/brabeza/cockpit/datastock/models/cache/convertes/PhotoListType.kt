/*
 * Keeps List<Photo> available at runtime so Gson builds Photo elements, not maps.
 */
package br.com.brabeza.cockpit.datastock.models.cache.convertes

import br.com.brabeza.cockpit.datastock.models.db.Photo

import com.google.gson.reflect.TypeToken

class PhotoListType: TypeToken<List<Photo>>()
