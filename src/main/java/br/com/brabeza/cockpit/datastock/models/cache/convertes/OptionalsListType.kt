/*
 * Keeps the List<OptionalsChildModel> element type so Gson rebuilds real child objects.
 */
package br.com.brabeza.cockpit.datastock.models.cache.convertes

import br.com.brabeza.cockpit.datastock.models.OptionalsModel

import com.google.gson.reflect.TypeToken

class OptionalsListType: TypeToken<List<OptionalsModel.OptionalsChildModel>>()
