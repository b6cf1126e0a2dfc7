package br.com.brabeza.cockpit.core.utils

import retrofit2.Response

/** ArraysUtilJVM's deserializers called on the response, as other callers do. */
fun Response<Any>.jsonObjectDeserializer() = ArraysUtilJVM.jsonObjectDeserializer(this)
fun Response<Any>.jsonFullObjectDeserializer() = ArraysUtilJVM.jsonFullObjectDeserializer(this)
fun Response<Any>.jsonArrayDeserializer() = ArraysUtilJVM.jsonArrayDeserializer(this)
fun Response<Any>.jsonMessageErrorDeserializer() = ArraysUtilJVM.jsonMessageErrorDeserializer(this)
