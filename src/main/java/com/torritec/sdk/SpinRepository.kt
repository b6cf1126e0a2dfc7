package com.torritec.sdk

import android.text.TextUtils
import android.util.Base64
import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException
import com.torritec.sdk.data.SdkError
import com.torritec.sdk.data.Spin
import com.torritec.sdk.data.error.TorriTecError
import com.torritec.sdk.log.Level
import com.torritec.sdk.log.LogHelper
import com.torritec.sdk.log.LogPacket
import com.torritec.sdk.repository.helper.JsonStorageHelper
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Date
import java.util.regex.Pattern
import timber.log.Timber

/**
 * Represents spin drive handling.
 *
 * @param path - path where spins are be stored.
 */
class SpinRepository(private val path: File) {

    /**
     * Fail fast at construction: every later load, save, rename and delete works on files directly
     * inside this directory.
     */
    init {
        require(path.isDirectory && path.canRead() && path.canWrite()) {
            "A directory with read/write access required!"
        }
    }

    /**
     * Get the file instance for the specified vin.
     *
     * @param vinStock - Vin of the spin
     * @return new instance of File to that spins
     */
    private fun getPathForVin(vinStock: String) = File(
        "$path${File.separator}${
            Base64.encodeToString(
                (SPIN_PREFIX + vinStock).toByteArray(),
                Base64.URL_SAFE
            ).trim()
        }$SPIN_SUFFIX"
    )

    /**
     * Reverse map of [.getPathForVin].
     *
     * @param file - to get VIN for
     * @return VIN (vinstock) for the specified file
     */
    // return the Vin from the filename if it follows the "spin_(vinstock).json" pattern
    private fun getVinForPath(file: File) = try {
        // Stays null when the decoded name lacks the "spin_" prefix, so foreign files in the
        // directory are skipped.
        var vin: String? = null
        // Strips ".json" then URL-safe Base64 decodes, reversing getPathForVin; a name that isn't
        // valid Base64 throws and yields null below.
        val fileName = String(
            Base64.decode(
                file.name.replace(SPIN_SUFFIX, ""),
                Base64.URL_SAFE
            )
        )
        // find() rather than matches(): the vin is everything after the first "spin_", even if
        // text was appended after it.
        val matcher = SPIN_FILE_PATTERN.matcher(fileName)
        if (matcher.find()) vin = matcher.group(1)
        vin
    } catch (e: Exception) {
        // Any decode failure means the file is not a spin file; null tells loadSpins to skip it.
        null
    }

    private fun postLoad(spin: Spin): Spin {
        // Spins saved without a created timestamp get one copied from timestamp; a new Date keeps
        // the two fields from sharing one mutable object.
        if (spin.createdTimestamp == null) spin.createdTimestamp = Date(spin.timestamp.time)
        return spin
    }

    /**
     * Load spin object for the specified vin.
     *
     * @param vinStock - Vin of the spin
     * @return Spin object
     */
    fun loadSpin(vinStock: String): Spin {
        return try {
            // A file that parses to null is treated like malformed JSON, error 56, rather than a
            // missing spin.
            val spin = JsonStorageHelper.getObject(getPathForVin(vinStock), Spin::class.java)
                ?: throw TorriTecError(56, getPathForVin(vinStock).path, JsonSyntaxException("empty json"))
            postLoad(spin)
            spin
        } catch (e: FileNotFoundException) {
            Timber.e(e)
            // A missing file becomes error 51 so callers can tell "no such spin" apart from a
            // corrupt file (56).
            throw TorriTecError(51, "spin with vin $vinStock does not exist")
        } catch (e: JsonSyntaxException) {
            Timber.e(e)
            throw TorriTecError(56, getPathForVin(vinStock).path, e)
        } catch (e: JsonIOException) {
            Timber.e(e)
            throw TorriTecError(56, getPathForVin(vinStock).path, e)
        }
    }

    /**
     * Load all spins.
     *
     * @param filter - optional filter for the spins to load
     * @param username - optional username the spins must belong to
     * @return List of spins
     */
    fun loadSpins(filter: VinFilter?, username: String?) = mutableListOf<Spin>().apply {
        // The vin is filtered before loading so non-matching files are never parsed.
        var vin: String?
        path.listFiles().orEmpty()
            .forEach { file ->
                vin = getVinForPath(file)
                // Filter applies only to names that decoded; a null filter accepts every vin.
                if (vin != null && (filter == null || filter.test(vin!!))) {
                    try {
                        // ensure we also require that we match the same user
                        val spin = loadSpin(vin!!)
                        // A null username returns spins of all users.
                        if (username == null || username == spin.username)
                            add(spin)
                    } catch (e: TorriTecError) {
                        // One unreadable spin is logged and skipped so the rest of the list still
                        // loads.
                        LogHelper.logIfEnabled(
                            Level.ERROR, e.cause,
                            LogPacket().setMessage("loadSpin failed entry:$file,vin:$vin, ${e.message}")
                                .setSdkError(SdkError.SPIN_LOAD).setStackTraceElements(e.cause?.stackTrace)
                        )
                    }
                }
            }
    }

    /**
     * Remove spin for the specified vin.
     *
     * @param vinStock - Vin of the spin
     * @return True if spin was successfully removed, false otherwise
     */
    @Throws(TorriTecError::class)
    fun removeSpin(vinStock: String): Boolean {
        return try {
            // Returns false rather than throwing when the file is absent or can't be deleted.
            getPathForVin(vinStock).delete()
        } catch (exc: IOException) {
            Timber.e(exc)
            throw TorriTecError(52, "error removing spin file", exc)
        }
    }

    /**
     * Rename spin to new vin.
     *
     * @param vinStockOld - Old vin of the spin to move
     * @param vinStockNew - New vin of the spin to replace the vinStock
     * @return True if spin was successfully renamed, false otherwise
     */
    fun renameSpin(vinStockOld: String, vinStockNew: String) =
        getPathForVin(vinStockOld).renameTo(getPathForVin(vinStockNew))

    /**
     * Save the spin.
     *
     * @param spin - Spin object to save
     */
    fun saveSpin(spin: Spin) {
        try {
            JsonStorageHelper.saveObject(getPathForVin(spin.vinStock), spin)
        } catch (e: IOException) {
            Timber.e(e)
            LogHelper.logIfEnabled(
                Level.ERROR, e,
                LogPacket().setSpin(spin).setMessage("Unable to save Spin:${spin.vinStock}")
            )
            throw TorriTecError(50, "Unable to save Spin:${spin.vinStock}", e)
        }
    }

    /**
     * check whether spin with specified vinstock exists
     * @param vinStock - spin's vin
     * @return true if spin exists
     */
    fun spinExists(vinStock: String): Boolean {
        // an empty vin never counts as an existing spin
        if (TextUtils.isEmpty(vinStock)) return false

        // Exists alone would also accept a directory with the encoded name.
        with(getPathForVin(vinStock)) {
            return exists() && isFile
        }
    }

    companion object {

        /**
         * Prefixed before encoding so getVinForPath can pick the vin out of the decoded name. For
         * example, vin "ABC" encodes "spin_ABC".
         */
        private const val SPIN_PREFIX = "spin_"
        private const val SPIN_SUFFIX = ".json"

        // search for any occurrence of the vin in the spin filename, regardless of where the name is
        // special case will "grab" the vin even if the spin filename has been appended
        private val SPIN_FILE_PATTERN = Pattern.compile("$SPIN_PREFIX(.+)")

    }
}
