/*
 * Shared Json setup that ignores unknown keys and leaves null fields out.
 */
package br.com.brabeza.networkshared

import kotlinx.serialization.json.Json

val WMJson = Json {
    ignoreUnknownKeys = true
    explicitNulls = false
}
