/*
 * Keeps List<Channel> available at runtime so Gson builds Channel elements, not maps.
 */
package br.com.brabeza.cockpit.datastock.models.cache.convertes

import br.com.brabeza.cockpit.datastock.models.db.Channel

import com.google.gson.reflect.TypeToken

class ChannelListType: TypeToken<List<Channel>>()
