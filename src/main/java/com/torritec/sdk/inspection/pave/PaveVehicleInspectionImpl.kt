/*
 * Creates and polls remote vehicle damage-inspection sessions for a spin, and keeps local state in
 * step with them. getCaptureUrl reuses a stored session's capture URL or creates a new session and
 * stores it by VIN. isInspectionCompleted looks up that stored session's status remotely and, once
 * complete, marks the spin as checked and deletes the session. Both remote calls are signed the
 * same way: a UTC timestamp is made once, an HMAC-SHA256 token is derived from it, and both are
 * sent together. Failed responses become TorriTecError, with the server's JSON error body turned
 * into readable text by parseError.
 */
package com.torritec.sdk.inspection.pave

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.torritec.sdk.SpinProvider
import com.torritec.sdk.UserAccountProvider
import com.torritec.sdk.data.Spin
import com.torritec.sdk.data.error.TorriTecError
import com.torritec.sdk.data.inspection.pave.DamageInspectionCredentials
import com.torritec.sdk.data.inspection.pave.DamageInspectionSession
import com.torritec.sdk.data.model.Data
import com.torritec.sdk.repository.inspection.DamageInspectionRepository
import io.dalmedor.networking.inspection.pave.api.PaveRestApi
import io.dalmedor.networking.inspection.pave.data.ErrorResponse
import io.dalmedor.networking.inspection.pave.data.Options
import io.dalmedor.networking.inspection.pave.data.Session
import io.dalmedor.networking.inspection.pave.data.SessionRequest
import io.dalmedor.networking.inspection.pave.data.Vehicle
import java.nio.charset.StandardCharsets
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

internal class PaveVehicleInspectionImpl(
    private val paveRestApi: PaveRestApi,
    private val paveRepository: DamageInspectionRepository,
    private val spinManager: SpinProvider,
    private val accountManager: UserAccountProvider,
    private val damageInspectionCredentials: DamageInspectionCredentials
) : VehicleInspection {

    /**
     * Builds the current time in UTC, so the XXX offset in DATA_FORMAT always prints as "Z".
     */
    private fun apiTimestamp(): String {
        val zoneOffset = ZoneOffset.UTC
        val now = OffsetDateTime.of(LocalDateTime.now(zoneOffset), zoneOffset)
        val formatter = DateTimeFormatter.ofPattern(DATA_FORMAT)

        return now.format(formatter)
    }

    /**
     * The signed message is "username:apiKey@timestamp", keyed with apiSecret, so the same
     * timestamp string must also be sent with the request or the token will not match it.
     */
    private fun apiToken(timestamp: String): String {
        val requestUrl = "${damageInspectionCredentials.username}:${damageInspectionCredentials.apiKey}@$timestamp"
        return hmacSha256(requestUrl, damageInspectionCredentials.apiSecret)
    }

    @Suppress("MagicNumber")
    private fun bytesToHex(bytes: ByteArray): String {
        return bytes.joinToString(separator = "") { "%02x".format(it) }
    }

    private fun hmacSha256(message: String, key: String): String {
        val algorithm = "HmacSHA256"
        val secretKey = SecretKeySpec(key.toByteArray(StandardCharsets.UTF_8), algorithm)
        val mac = Mac.getInstance(algorithm)
        mac.init(secretKey)
        val hmacBytes = mac.doFinal(message.toByteArray(StandardCharsets.UTF_8))

        return bytesToHex(hmacBytes)
    }

    /**
     * Builds one readable text from a JSON error body: the message field, then one " key: v1, v2"
     * line per entry in errors.
     */
    private fun parseError(errorString: String?): String {
        var errorMessage = ""

        errorString?.let {
            try {
                val errorResponse = Gson().fromJson(errorString, ErrorResponse::class.java)
                errorResponse.message?.let {
                    errorMessage = it // override with error message
                }
                errorResponse.errors?.let { error ->
                    for (entry in error) {
                        // Appended after any message, for example
                        // {"errors":{"vin":["bad","short"]}} adds " vin: bad, short" plus a
                        // newline.
                        errorMessage += " ${entry.key}: ${entry.value.joinToString(", ")}\n"
                    }
                }
            } catch (e: JsonSyntaxException) {
                // ignore
            }
        }

        // Used when there is no body, or it yields no message and no errors; a null body gives
        // "pave session error null".
        return errorMessage.ifBlank { "pave session error $errorString" }
    }

    @Throws(TorriTecError::class)
    override suspend fun getCaptureUrl(spin: Spin, redirectUrl: String): String {
        // The VIN or stock value keys the stored session; a missing value becomes an empty key.
        val vin = spin.vinStock.orEmpty()
        val sessionData = paveRepository.getSession(vin)
        if (sessionData is Data.Success) {
            // A session already stored for this VIN is reused, so no new remote session is
            // created.
            sessionData.value?.captureUrl?.let { return it } // session exists already, return capture url
        }

        val timestamp = apiTimestamp()
        val token = apiToken(timestamp)

        // The spin's own customer wins; the signed-in account's customer is the fallback.
        val customerId = spin.customerId ?: accountManager.account.customerId

        val customerVehicles = accountManager.getCustomerVehicles(customerId, vin)
        // vinStock may hold either a VIN or a stock number, so both fields are matched, ignoring
        // case.
        val sourceVehicle = customerVehicles?.vehicles?.find { vehicle ->
            vehicle.vin.equals(spin.vinStock, true) || vehicle.stock.equals(spin.vinStock, true)
        }

        // use info for vehicle name
        val vehicle = Vehicle(
            vin,
            sourceVehicle?.year,
            sourceVehicle?.make,
            sourceVehicle?.model
        )

        // The customer id is also sent as the external vehicle id.
        val session = Session(
            externalVehicleId = customerId,
            redirectUrl = redirectUrl
        )

        val options = Options(customerId = customerId)

        val sessionRequest = SessionRequest(vehicle, session, options)

        try {
            val sessionResponse = paveRestApi.paveRemoteDataSource.createSession(
                clientId = damageInspectionCredentials.apiKey,
                token = token,
                timestamp = timestamp,
                sessionRequest = sessionRequest
            ).execute()

            val sessionBody = sessionResponse.body()

            // A successful status with an empty body is treated as an error too, so sessionBody is
            // non-null below.
            if (!sessionResponse.isSuccessful || sessionBody == null) {
                val serverError = sessionResponse.errorBody()?.string()
                val errorMessage = parseError(serverError)

                throw TorriTecError(
                    63,
                    errorMessage,
                    sessionResponse.code().toString()
                )
            }

            // Runs only after a session is created, resetting the checked flag so a new inspection
            // starts unchecked.
            spinManager.setSpinInspectionChecked(vin, false) // clear any previous inspection state

            // just store the session information in the database
            paveRepository.saveSession(
                DamageInspectionSession(
                    micId = vin,
                    sessionKey = sessionBody.sessionKey,
                    captureUrl = sessionBody.captureUrl
                )
            )

            return sessionBody.captureUrl

        } catch (e: TorriTecError) {
            throw e
        } catch (e: Throwable) {
            throw TorriTecError(
                32,
                "PAVE inspection",
                e
            )
        }
    }

    @Throws(TorriTecError::class)
    override suspend fun isInspectionCompleted(spin: Spin): Boolean {
        val vin = spin.vinStock.orEmpty()
        val sessionData = paveRepository.getSession(vin)
        // Without a successful local read there is nothing to poll, so the answer is false.
        if (sessionData !is Data.Success) return false

        try {
            // With no stored session, the spin's own checked flag is the answer and no remote call
            // is made.
            val paveSession = sessionData.value ?: return spin.inspectionChecked

            val timestamp = apiTimestamp()
            val token = apiToken(timestamp)

            val sessionResponse = paveRestApi.paveRemoteDataSource.getSessionData(
                clientId = damageInspectionCredentials.apiKey,
                token = token,
                timestamp = timestamp,
                sessionKey = paveSession.sessionKey
            ).execute()

            val sessionBody = sessionResponse.body()

            if (!sessionResponse.isSuccessful || sessionBody == null) {
                val serverError = sessionResponse.errorBody()?.string()
                val errorMessage = parseError(serverError)

                throw TorriTecError(
                    63,
                    errorMessage,
                    sessionResponse.code().toString()
                )
            }

            val status = sessionBody.status
            // Only the status "COMPLETE", in any letter case, counts as done.
            val isCompleted = status.equals("COMPLETE", true)

            if (isCompleted) {
                // Marks the spin checked and then drops the stored session, so a later call that
                // finds no stored session answers from that flag.
                spinManager.setSpinInspectionChecked(vin)
                paveRepository.deleteSession(vin)
            }

            return isCompleted

        } catch (e: TorriTecError) {
            throw e
        } catch (e: Throwable) {
            throw TorriTecError(
                32,
                "PAVE inspection",
                e
            )
        }
    }

    companion object {
        /**
         * Produces ISO-8601 seconds with an offset, for example "2000-01-01T00:00:00Z" here, as
         * apiTimestamp always uses UTC.
         */
        private const val DATA_FORMAT = "yyyy-MM-dd'T'HH:mm:ssXXX"
        private const val SHA256 = "HmacSHA256"
    }
}
