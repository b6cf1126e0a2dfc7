package br.com.brabeza.cockpit.crm.viewmodel.leadDetailsCRM

import android.app.Application
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.cockpit.core.base.BuildConstants
import br.com.brabeza.cockpit.crm.domain.leadDetail.VideoCallResponseModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.OnlineVisit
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
    fun stop() {
        ArchTaskExecutor.getInstance().setDelegate(null)
        server.stop()
    }

    @Test
    fun joiningAMeetingGivesTheRoomAndItsAccessToken() {
        loginToStandIn(server, app)
        val constants = BuildConstants(BASE_URL_VIDEOMEETING = server.baseUrl)
        // Retrofit answers on its own thread here (on a device, on the main thread): let LiveData take it there
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
        val viewModel = VideoCallViewModel()

        viewModel.joinMeeting(app, OnlineVisit(meetingId = "3001"), constants)
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.connectToRoom.value == null && System.currentTimeMillis() < deadline) Thread.sleep(20)

        val room = viewModel.connectToRoom.value as VideoCallResponseModel
        assertTrue(room.joinInfo.attendee.jwtToken.isNotEmpty())
        assertEquals("3001", room.joinInfo.sid)
    }
}
