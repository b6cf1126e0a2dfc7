package br.com.brabeza.cockpit.crm.viewmodel.leadDetailsCRM

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.cockpit.core.base.BuildConstants
import br.com.brabeza.cockpit.crm.domain.leadDetail.VideoCallResponseModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.OnlineVisit
import br.com.brabeza.cockpit.crm.legadojava.CrmScreenTestApp.Companion.waitUntil
import br.com.brabeza.cockpit.crm.loginToStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.PlatformServer

/** The video meeting of a lead: joining hands the room's access token to the video screen. */
@RunWith(RobolectricTestRunner::class)
class VideoCallViewModelTest {

    private val server = PlatformServer(0).start()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() = server.stop()

    @Test
    fun joiningAMeetingGivesTheRoomAndItsAccessToken() {
        loginToStandIn(server, app)
        val constants = BuildConstants(BASE_URL_VIDEOMEETING = server.baseUrl)
        val viewModel = VideoCallViewModel()

        viewModel.joinMeeting(app, OnlineVisit(meetingId = "3001"), constants)
        waitUntil { viewModel.connectToRoom.value != null }

        val room = viewModel.connectToRoom.value as VideoCallResponseModel
        assertTrue(room.joinInfo.attendee.jwtToken.isNotEmpty())
        assertEquals("3001", room.joinInfo.sid)
    }
}
