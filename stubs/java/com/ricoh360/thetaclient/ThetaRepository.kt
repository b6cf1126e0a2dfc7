/*
 * A plain stand-in, written for this build, for the RICOH THETA client library
 * (com.ricoh360.thetaclient), which no registry serves: the members that the camera SDK calls,
 * working over the camera's Open Spherical Camera HTTP API (API level 2) at the given endpoint.
 */
package com.ricoh360.thetaclient

import com.ricoh360.thetaclient.capture.PhotoCapture
import io.ktor.utils.io.core.ByteReadPacket
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.json.JSONArray
import org.json.JSONObject

class ThetaRepository private constructor(val endpoint: String) {

    class ThetaRepositoryException(message: String, cause: Throwable? = null) : Exception(message, cause)

    data class ThetaInfo(
        val manufacturer: String,
        val model: String,
        val serialNumber: String,
        val firmwareVersion: String,
        val apiLevel: List<Int>
    )

    enum class ThetaModel(val value: String) {
        THETA_S("RICOH THETA S"),
        THETA_SC("RICOH THETA SC"),
        THETA_V("RICOH THETA V"),
        THETA_Z1("RICOH THETA Z1"),
        THETA_X("RICOH THETA X"),
        THETA_SC2("RICOH THETA SC2")
    }

    enum class ExposureProgramEnum(val value: Int) { MANUAL(1), NORMAL_PROGRAM(2), APERTURE_PRIORITY(3), SHUTTER_PRIORITY(4), ISO_PRIORITY(9) }

    enum class WhiteBalanceEnum(val value: String) { AUTO("auto"), DAYLIGHT("daylight"), SHADE("shade"), CLOUDY_DAYLIGHT("cloudy-daylight") }

    /**
     * Only three whole-stop values are listed here, while the library's enum spans the camera's
     * full compensation range in third-stop steps.
     */
    enum class ExposureCompensationEnum(val value: Float) { M1_0(-1.0f), ZERO(0.0f), P1_0(1.0f) }

    enum class IsoAutoHighLimitEnum(val value: Int) { ISO_100(100), ISO_400(400), ISO_800(800), ISO_1600(1600) }

    enum class FilterEnum(val value: String) { OFF("off"), NOISE_REDUCTION("Noise Reduction"), HDR("hdr") }

    enum class ExposureDelayEnum(val value: Int) { DELAY_OFF(0), DELAY_1(1), DELAY_2(2), DELAY_5(5) }

    enum class PhotoFileFormatEnum(val width: Int, val height: Int) {
        IMAGE_2K(2048, 1024), IMAGE_5K(5376, 2688), IMAGE_5_5K(5504, 2752), IMAGE_6_7K(6720, 3360)
    }

    /**
     * This call blocks the calling thread on the HTTP request, whereas the library's getThetaInfo
     * is a suspending function. The same holds for deleteFiles below.
     */
    fun getThetaInfo(): ThetaInfo {
        val info = JSONObject(String(request("GET", "/osc/info", null)))
        val levels = info.optJSONArray("apiLevel") ?: JSONArray()
        return ThetaInfo(
            info.optString("manufacturer"), info.optString("model"), info.optString("serialNumber"),
            info.optString("firmwareVersion"), (0 until levels.length()).map { levels.getInt(it) }
        )
    }

    /** The live preview: one packet per JPEG frame of the camera's MJPEG stream. */
    val livePreview: Flow<ByteReadPacket>
        get() = flow {
            val connection = open("POST", "/osc/commands/execute", command("camera.getLivePreview", JSONObject()))
            connection.readTimeout = 0
            BufferedInputStream(connection.inputStream).use { input ->
                val frame = ByteArrayOutputStream()
                var previous = -1
                var inFrame = false
                while (true) {
                    val current = input.read()
                    if (current == -1) break
                    if (!inFrame && previous == 0xFF && current == 0xD8) {
                        inFrame = true
                        frame.reset()
                        frame.write(0xFF)
                    }
                    if (inFrame) frame.write(current)
                    if (inFrame && previous == 0xFF && current == 0xD9) {
                        inFrame = false
                        val bytes = frame.toByteArray()
                        emit(ByteReadPacket(bytes, 0, bytes.size))
                    }
                    previous = current
                }
            }
        }.flowOn(Dispatchers.IO)

    fun getPhotoCaptureBuilder(): PhotoCapture.Builder = PhotoCapture.Builder(this)

    fun deleteFiles(fileUrls: List<String>) {
        val answer = execute("camera.delete", JSONObject().put("fileUrls", JSONArray(fileUrls)))
        errorOf(answer)?.let { throw ThetaRepositoryException(it) }
    }

    /** Runs an OSC command and waits until the camera has finished it. */
    fun execute(name: String, parameters: JSONObject): JSONObject {
        var answer = JSONObject(String(request("POST", "/osc/commands/execute", command(name, parameters))))
        while (answer.optString("state") == "inProgress") {
            Thread.sleep(STATUS_POLL_MS)
            answer = JSONObject(String(request("POST", "/osc/commands/status", JSONObject().put("id", answer.optString("id")).toString())))
        }
        return answer
    }

    fun errorOf(answer: JSONObject): String? =
        if (answer.optString("state") == "error") answer.optJSONObject("error")?.optString("code") ?: "error" else null

    private fun command(name: String, parameters: JSONObject) =
        JSONObject().put("name", name).put("parameters", parameters).toString()

    private fun request(method: String, path: String, body: String?): ByteArray {
        val connection = open(method, path, body)
        try {
            if (connection.responseCode / 100 != 2) {
                throw ThetaRepositoryException("$method $path: ${connection.responseCode}")
            }
            return connection.inputStream.use { it.readBytes() }
        } finally {
            connection.disconnect()
        }
    }

    private fun open(method: String, path: String, body: String?): HttpURLConnection {
        val connection = URL(endpoint.trimEnd('/') + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.connectTimeout = TIMEOUT_MS
        connection.readTimeout = TIMEOUT_MS
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json;charset=utf-8")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        return connection
    }

    companion object {
        private const val TIMEOUT_MS = 10_000
        private const val STATUS_POLL_MS = 500L

        /** A repository for the camera at [endpoint]; it asks the camera for its info first. */
        fun newInstance(endpoint: String): ThetaRepository =
            ThetaRepository(endpoint).also { it.getThetaInfo() }
    }
}
