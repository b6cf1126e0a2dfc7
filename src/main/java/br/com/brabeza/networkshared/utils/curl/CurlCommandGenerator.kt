/*
 * Builds one shell line from a request: curl, -X and the method, one -H per header value, a -d
 * body only when the body is TextContent, then the quoted URL, all joined by single spaces.
 */
package br.com.brabeza.networkshared.utils.curl

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.content.TextContent

/**
 * Writes a Ktor request as the curl command that repeats it, for the request log.
 */
class CurlCommandGenerator(private val configuration: Configuration) {

    fun generate(request: HttpRequestBuilder): String {
        val parts = mutableListOf("curl", "-X", request.method.value)
        request.headers.entries().forEach { (name, values) ->
            values.forEach { parts += "-H \"$name: $it\"" }
        }
        (request.body as? TextContent)?.text?.let { body ->
            val text = if (configuration.limit > 0) body.take(configuration.limit) else body
            // Each single quote becomes '\'' so the body stays one single-quoted shell word; it's
            // turns into it'\''s.
            parts += "-d '${text.replace("'", "'\\''")}'"
        }
        parts += "\"${request.url.buildString()}\""
        return parts.joinToString(" ")
    }
}
