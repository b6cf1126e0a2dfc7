package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.Manifest
import br.com.brabeza.cockpit.StartedProgramTest
import br.com.brabeza.cockpit.crm.openFromLeadsList
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import stubserver.text

/** The lead details' voice recording button. */
@RunWith(RobolectricTestRunner::class)
class AudioRecordViewTest : StartedProgramTest() {
    @Test
    fun aCancelledRecordingLeavesTheMicReadyForTheNextOne() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(300, 0) } // the screen's short sounds
        val mic = openFromLeadsList(3003).binding!!.recordingView
        mic.stopRecording(AudioRecordView.RecordingBehaviour.CANCELED) // the finger slid left past the cancel mark
        assertEquals(false, mic.binding!!.cvAudio.isEnabled)
        waitUntil { mic.binding!!.cvAudio.isEnabled && !mic.isDeleting } // once the bin has taken the recording away
    }

    @Test
    fun aRecordingIsWrittenInTheCacheFolderItself() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(300, 0) }
        val details = openFromLeadsList(3003)
        shadowOf(details.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        details.onRecordingStarted()
        assertEquals(details.externalCacheDir, File(details.filename).parentFile) // no folders of the date's own
    }

    @Test
    fun aWhatsAppLeadsRecordingIsSentAsRecorded() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(300, 0) }
        val details = openFromLeadsList(3003) // its WhatsApp integration (InfoBip) records aac
        shadowOf(details.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        details.onRecordingStarted()
        File(details.filename).writeBytes(ByteArray(64) { 1 }) // what the microphone wrote
        details.binding!!.sendRecordedAudio.performClick()
        waitUntil { server.store.table("{id}/crm/negociacao/{id}/audio").any { it.text("_path1") == "3003" && it.text("fileBytes") == "64" } }
    }
}
