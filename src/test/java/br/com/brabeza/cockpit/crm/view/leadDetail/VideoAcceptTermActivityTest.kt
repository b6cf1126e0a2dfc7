/*
 * Takes a lead's online visit from start to end. The negotiation and a schedule with a meeting id
 * are seeded, and the camera icon in the details opens the term screen. Accepting the term starts
 * VideoActivity with a room name and an access token. The call then connects, mirrors the front
 * camera, switches to the back one and hangs up, and the server's meeting goes away.
 */
package br.com.brabeza.cockpit.crm.view.leadDetail

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.view.View
import android.widget.ImageView
import br.com.brabeza.cockpit.StartedProgramTest
import br.com.brabeza.cockpit.crm.negotiation
import br.com.brabeza.cockpit.crm.openFromLeadsList
import br.com.brabeza.cockpit.crm.started
import br.com.brabeza.webmotorsrevendedor.production.R
import com.twilio.video.Room
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCharacteristics
import stubserver.Tokens
import stubserver.json
import stubserver.text

/** The online visit of a lead, joined from its details once the user accepts the term, on Twilio's stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TwilioVideoStandIn.Service::class, TwilioVideoStandIn.Call::class, TwilioVideoStandIn.Microphone::class,
    TwilioVideoStandIn.Camera::class, TwilioVideoStandIn.Screen::class])
class VideoAcceptTermActivityTest : StartedProgramTest() {
    @Test
    fun theLeadsOnlineVisitIsJoinedWithTheSellersCameraAndEnded() {
        negotiation(3001).addProperty("AgendaVirtual", true)
        server.store.insert("agendamentos", "IdAgendamento", json("idCliente" to 101, "IdNegociacao" to 3001, "DataEvento" to "2026-12-20T10:00",
            "VisitaOnline" to json("MeetingId" to "visita-3001")))
        val details = openFromLeadsList(3001)
        val camera = details.findViewById<ImageView>(R.id.ivCallVideoConference)
        waitUntil { camera.visibility == View.VISIBLE }
        assertNotNull(camera.drawable) // an icon to see and tap
        camera.performClick()

        val term = details.started(VideoAcceptTermActivity::class.java)
        // The enter button stays disabled until the switch accepting the term is on.
        assertFalse(term.binding!!.btEnterVideoConference.isEnabled)
        term.binding!!.switchCompat.performClick()
        term.binding!!.btEnterVideoConference.performClick()

        waitUntil { term.isFinishing }
        // Started intents are drained in order until the video screen's, since the term screen may
        // start others first.
        val meeting = generateSequence { shadowOf(term).nextStartedActivity }.first { it.component?.className == VideoActivity::class.java.name }
        // The room name is the server's own id for the meeting created for this room, not the
        // schedule's meeting id.
        assertEquals(server.store.table("meetings").single { it.text("room") == "visita-3001" }.text("id"), meeting.getStringExtra("roomName"))
        // The token must verify against the server and name the schedule's room.
        assertEquals("visita-3001", Tokens.verify(meeting.getStringExtra("twilioAccessToken"))?.text("room"))

        // the phone's front and back cameras
        val cameras = shadowOf(term.getSystemService(CameraManager::class.java))
        // Adds two cameras with full hardware level, id 0 facing back and id 1 facing front, so
        // the capturer has both to choose from.
        for ((id, facing) in listOf("0" to CameraCharacteristics.LENS_FACING_BACK, "1" to CameraCharacteristics.LENS_FACING_FRONT))
            cameras.addCamera(id, ShadowCameraCharacteristics.newCameraCharacteristics().also { shadowOf(it).set(CameraCharacteristics.LENS_FACING, facing)
                shadowOf(it).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL) })
        val call = Robolectric.buildActivity(VideoActivity::class.java, meeting).setup().get()
        val room = call.room!!
        waitUntil { room.state == Room.State.CONNECTED }
        assertEquals(meeting.getStringExtra("roomName"), room.name)
        // the seller's front camera shows small, mirrored, and the switch turns to the back camera
        val own = call.binding!!.includeContentVideoTwilio.thumbnailVideoView
        // The own preview must be shown, its track enabled, and the preview among the renderers
        // the shadow camera records.
        assertTrue(own.isShown && call.localVideoTrack!!.isEnabled && own in Shadow.extract<TwilioVideoStandIn.Camera>(call.localVideoTrack).renderers)
        assertTrue(own.mirror)
        call.binding!!.ivSwitchCamera.performClick()
        // After the switch the capturer uses id 0, the back camera added above.
        assertEquals("0", call.cameraCapturerCompat!!.camera2Capturer!!.cameraId)
        assertFalse(own.mirror)

        call.binding!!.ivConnect.performClick()
        // Hanging up finishes the screen and disconnects the room at once, with no wait.
        assertTrue(call.isFinishing && room.state == Room.State.DISCONNECTED)
        // The server then drops the meeting.
        waitUntil { server.store.table("meetings").isEmpty() }
    }
}
