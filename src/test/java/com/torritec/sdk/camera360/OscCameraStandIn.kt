/*
 * Serves an Open Spherical Camera style HTTP API from an in-process HttpServer, routing each
 * request by path and, for /osc/commands/execute, by command name. Captured pictures, options, the
 * session id and the pending captures are fields that the handlers and the tests share. A
 * takePicture answers "inProgress" with an id, and the first status request for that id returns
 * where the file is. That location is a bare path when the request carried a sessionId, and a full
 * http URL when it did not. Tests read the files and options maps directly and set busy or
 * sessionId to force error answers.
 */
package com.torritec.sdk.camera360

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import javax.imageio.ImageIO
import org.json.JSONArray
import org.json.JSONObject

/**
 * A stand-in 360 camera for the tests: it answers the Open Spherical Camera HTTP API on
 * 127.0.0.1 (info, sessions, options, take picture with one status poll, get, list and delete
 * images) and keeps the pictures it takes, each a still JPEG frame, in memory.
 */
class OscCameraStandIn(private val model: String = "RICOH THETA V", private val apiLevels: List<Int> = listOf(1, 2)) {
    /**
     * Port 0 makes the system choose a free port, which address then reports.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * Keyed by path, for example "/files/100RICOH/R0000001.JPG". It is a concurrent map because
     * requests are handled on the server's thread while tests read it.
     */
    val files = ConcurrentHashMap<String, ByteArray>()
    /**
     * Merged into by setOptions and read by getOptions and by the tests.
     */
    val options = JSONObject()
    /**
     * When true, takePicture answers an error with code cameraInExclusiveUse and stores nothing.
     */
    var busy = false
    /** The open session (API level 1); null once the camera has closed it or it has timed out. */
    var sessionId: String? = null
    /**
     * Numbers session ids, so the first startSession gives "SID_0001".
     */
    private var sessions = 0
    /**
     * Numbers file names and capture ids, and also sets the blue level of each frame.
     */
    private var pictures = 0
    /**
     * Maps a capture id such as "fileUrl:1" to the file's location. The entry is removed by the
     * first status request for that id.
     */
    private val pendingCaptures = ConcurrentHashMap<String, String>()

    val address: String get() = "127.0.0.1:${server.address.port}"

    fun start() = apply {
        // The "/" context catches every path, and use closes the exchange once handle returns or
        // throws.
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        // The body is read fully even for GETs, where it is empty.
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        when {
            path == "/osc/info" -> json(exchange, JSONObject().put("manufacturer", "RICOH").put("model", model)
                .put("serialNumber", "00112233").put("firmwareVersion", "3.82.1").put("apiLevel", JSONArray(apiLevels)))
            path == "/osc/commands/execute" -> execute(exchange, JSONObject(body))
            path == "/osc/commands/status" -> {
                val id = JSONObject(body).getString("id")
                json(exchange, done(id.substringBefore(':'), JSONObject().put(id.substringBefore(':'), pendingCaptures.remove(id))))
            }
            // A plain GET of a stored path, as the full fileUrl produces, returns the JPEG bytes.
            files.containsKey(path) -> bytes(exchange, files.getValue(path))
            else -> exchange.sendResponseHeaders(404, -1)
        }
    }

    private fun execute(exchange: HttpExchange, command: JSONObject) {
        val name = command.getString("name")
        val parameters = command.optJSONObject("parameters") ?: JSONObject()
        // Only requests that carry a sessionId are checked, so level-2 calls without one always
        // pass. Once the tests set sessionId to null, every id a client sends fails.
        if (parameters.has("sessionId") && parameters.getString("sessionId") != sessionId) return json(exchange, JSONObject()
            .put("name", name).put("state", "error").put("error", JSONObject().put("code", "invalidSessionId")))
        when (name) {
            "camera.startSession" -> json(exchange, done(name, JSONObject().put("sessionId", "SID_%04d".format(++sessions).also { sessionId = it })))
            "camera.setOptions" -> {
                val values = parameters.getJSONObject("options")
                // Keys that are sent overwrite earlier values, and keys that are not sent keep
                // their old values.
                values.keys().forEach { options.put(it, values.get(it)) }
                json(exchange, done(name, JSONObject()))
            }
            "camera.getOptions" -> {
                val names = parameters.getJSONArray("optionNames")
                val answer = JSONObject()
                // opt gives null for an option never set, and put then leaves that name out of the
                // answer.
                for (i in 0 until names.length()) answer.put(names.getString(i), options.opt(names.getString(i)))
                json(exchange, done(name, JSONObject().put("options", answer)))
            }
            "camera.takePicture" -> {
                if (busy) return json(exchange, JSONObject().put("name", name).put("state", "error")
                    .put("error", JSONObject().put("code", "cameraInExclusiveUse").put("message", "busy")))
                // The counter is raised before formatting, so the first picture is R0000001.JPG.
                val path = "/files/100RICOH/R00%05d.JPG".format(++pictures)
                files[path] = stillFrame()
                // A sessionId marks a level-1 client, which gets a bare "fileUri" path. Other
                // clients get a full "fileUrl".
                val key = if (parameters.has("sessionId")) "fileUri" else "fileUrl"
                pendingCaptures["$key:$pictures"] = if (key == "fileUri") path else "http://$address$path"
                json(exchange, JSONObject().put("name", name).put("state", "inProgress").put("id", "$key:$pictures"))
            }
            "camera.getImage" -> bytes(exchange, files.getValue(parameters.getString("fileUri")))
            "camera.listImages" -> json(exchange, done(name, JSONObject().put("entries",
                JSONArray(files.map { (path, data) -> JSONObject().put("name", path.substringAfterLast('/')).put("uri", path).put("size", data.size) }))))
            "camera.delete" -> {
                // Level-2 clients send a fileUrls array, and level-1 clients send one fileUri
                // path.
                val urls = parameters.optJSONArray("fileUrls")
                if (urls == null) files.remove(parameters.getString("fileUri"))
                for (i in 0 until (urls?.length() ?: 0)) {
                    val url = urls!!.getString(i)
                    if (url == "image" || url == "all") files.clear() else files.remove(url.substringAfter(address))
                }
                json(exchange, done(name, JSONObject()))
            }
            else -> json(exchange, JSONObject().put("name", name).put("state", "error")
                .put("error", JSONObject().put("code", "unknownCommand")))
        }
    }

    /**
     * Builds the {"name", "state": "done", "results"} envelope for successful commands.
     */
    private fun done(name: String, results: JSONObject) = JSONObject().put("name", name).put("state", "done").put("results", results)

    private fun json(exchange: HttpExchange, answer: JSONObject) = bytes(exchange, answer.toString().toByteArray())

    private fun bytes(exchange: HttpExchange, data: ByteArray) {
        // The length is sent before the body, so the body must be written in full.
        exchange.sendResponseHeaders(200, data.size.toLong())
        exchange.responseBody.write(data)
    }

    private fun stillFrame(): ByteArray {
        val image = BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB)
        // Red rises with x, green with y, and blue with the picture count, so frames from
        // different shots differ.
        for (x in 0 until 64) for (y in 0 until 32) image.setRGB(x, y, (x * 4 shl 16) or (y * 8 shl 8) or pictures * 40)
        // ImageIO encodes the frame as a JPEG in memory.
        return ByteArrayOutputStream().also { ImageIO.write(image, "jpg", it) }.toByteArray()
    }
}
