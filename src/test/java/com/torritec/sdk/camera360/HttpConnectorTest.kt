/*
 * Checks HttpConnector against an OscCameraStandIn HTTP server started for each test, with the
 * connector finding it through the address saved in the default preferences. Each test builds
 * connectors at API level 1 or 2 and drives them through device info, capture, options, listing,
 * download and deletion. Events records what the connector reports, and the tests compare that
 * with the files and options the server keeps. Tests change the server's busy and sessionId fields
 * to reach the connector's error and recovery paths.
 */
package com.torritec.sdk.camera360

import android.content.Context
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.torritec.sdk.camera360.v2.network.HttpConnector
import com.torritec.sdk.camera360.v2.network.HttpDownloadListener
import com.torritec.sdk.camera360.v2.network.HttpEventListener
import com.torritec.sdk.common.R
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The 360-camera bridge (OSC API) against a stand-in camera whose address comes from the preferences. */
@RunWith(RobolectricTestRunner::class)
class HttpConnectorTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * JUnit builds a new test instance per test method, so every test gets its own server with no
     * files, options or sessions.
     */
    private val camera = OscCameraStandIn()

    /**
     * start() binds a free port before the address is read, and commit() writes synchronously, so
     * cameraAddress() sees the new value.
     */
    @Before
    fun pointThePreferenceAtTheStandIn() {
        camera.start()
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(context.getString(R.string.pref_key_ricoh_360_ip_address), camera.address).commit()
    }

    @After
    fun stopCamera() = camera.stop()

    /**
     * Reads the address back through the same preference key the setup wrote, falling back to the
     * default address resource.
     */
    private fun cameraAddress(): String = PreferenceManager.getDefaultSharedPreferences(context).getString(
        context.getString(R.string.pref_key_ricoh_360_ip_address), context.getString(R.string.pref_default_ricoh_360_ip_address))!!

    /**
     * Keeps every captured file id reported by onObjectChanged, whether onCompleted ran, and the
     * last error message.
     */
    private class Events : HttpEventListener {
        val fileIds = mutableListOf<String>()
        var completed = false
        var error: String? = null
        override fun onCheckStatus(isProcessing: Boolean) = Unit
        override fun onObjectChanged(latestCapturedFileId: String, fileGroup: Array<String>) { fileIds += latestCapturedFileId }
        override fun onCompleted() { completed = true }
        override fun onError(errorMessage: String) { error = errorMessage }
    }

    @Test
    fun connectsCapturesAndImportsAPhoto() {
        // The model and the levels [1, 2] come from the server's /osc/info answer.
        val info = HttpConnector(cameraAddress()).deviceInfo!!
        assertEquals("RICOH THETA V", info.model)
        assertArrayEquals(intArrayOf(1, 2), info.apiLevels)

        val connector = HttpConnector(cameraAddress(), 2, null)
        val events = Events()
        assertEquals(HttpConnector.OscResult.SUCCESS, connector.takePicture(events))
        assertTrue(events.completed)

        var total = 0L
        var received = 0
        // The listener adds up the chunk sizes, so the later check shows the reported total
        // matches the bytes actually delivered.
        val image = connector.getImage(events.fileIds.single(), object : HttpDownloadListener {
            override fun onTotalSize(totalSize: Long) { total = totalSize }
            override fun onDataReceived(bytesCount: Int) { received += bytesCount }
        })
        // One shot leaves exactly one stored file, and the download must equal it byte for byte.
        assertArrayEquals(camera.files.values.single(), image.rawData)
        assertEquals(total, received.toLong())

        connector.deleteFile(events.fileIds.single(), Events())
        assertTrue(camera.files.isEmpty())
    }

    @Test
    fun levelOneWorksInASessionAndSetsTheHdrFilter() {
        val connector = HttpConnector(cameraAddress(), 1, null)
        connector.setHdrMode(true)
        val events = Events()
        assertEquals(HttpConnector.OscResult.SUCCESS, connector.takePicture(events))
        // Reading "_filter" back as "hdr" from the server's options shows setHdrMode(true) was
        // sent to the camera as a setOptions call.
        assertEquals("hdr", connector.getDeviceOptions("_filter").getString("_filter"))
        assertEquals(listOf(events.fileIds.single()), connector.list.map { it.fileId })
        assertEquals(camera.files.getValue(events.fileIds.single()).size, connector.getImage(events.fileIds.single(), null).rawData.size)
    }

    @Test
    fun levelOneShootsAgainAfterTheCameraClosesTheSession() {
        val connector = HttpConnector(cameraAddress(), 1, null)
        assertEquals(HttpConnector.OscResult.SUCCESS, connector.takePicture(Events()))
        // With the session cleared, the server answers invalidSessionId to any request carrying
        // the old id. The second SUCCESS and the two stored files show the connector got past that
        // error.
        camera.sessionId = null
        assertEquals(HttpConnector.OscResult.SUCCESS, connector.takePicture(Events()))
        assertEquals(2, camera.files.size)
    }

    @Test
    fun aShotWithHdrOffTurnsTheCamerasHdrOff() {
        // As the camera page does, each shot through a new connector: one in HDR, then one without.
        HttpConnector(cameraAddress(), 2, null).apply { setHdrMode(true) }.takePicture(Events())
        assertEquals(HttpConnector.OscResult.SUCCESS, HttpConnector(cameraAddress(), 2, null).takePicture(Events()))
        // The server's options outlive both connectors, so "off" can only come from the second
        // connector's shot.
        assertEquals("off", camera.options.getString("hdr"))
    }

    @Test
    fun aBusyCameraIsReportedAsBusy() {
        camera.busy = true
        val events = Events()
        assertEquals(HttpConnector.OscResult.FAIL_DEVICE_BUSY, HttpConnector(cameraAddress(), 2, null).takePicture(events))
        // The server returns state "error" with code cameraInExclusiveUse, which the connector
        // reports as FAIL_DEVICE_BUSY and passes unchanged to onError.
        assertEquals("cameraInExclusiveUse", events.error)
    }
}
