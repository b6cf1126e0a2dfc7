/*
 * Wraps the shared WMJson instance in an object that exposes it as json.
 */
package br.com.brabeza.networkshared

import kotlinx.serialization.json.Json

val WMKMMJson = object {
    val json: Json = WMJson
}
