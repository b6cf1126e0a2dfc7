/*
 * Keeps List<Media> available at runtime so Gson builds Media elements, not maps.
 */
package br.com.brabeza.cockpit.datastock.models.cache.convertes

import br.com.brabeza.cockpit.datastock.models.db.Media

import com.google.gson.reflect.TypeToken

class MediaListType: TypeToken<List<Media>>()
