package com.torritec.sdk.camera360.vm

import android.graphics.Bitmap
import android.os.Looper
import com.torritec.sdk.camera360.state.ThetaClientState
import com.torritec.sdk.camera360.v2.network.DeviceInfo
import com.torritec.sdk.camera360.vm.service.ThetaClientService
import io.ktor.utils.io.core.ByteReadPacket
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The THETA live preview as ThetaClientFragment shows it: each frame that the view model hands
 * over goes on screen and stays there until the next one replaces it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ThetaClientViewModelTest {

    /** A camera whose live preview sends [count] JPEG frames, each once the one before is on screen. */
    private class PreviewCamera(private val count: Int, private val shown: List<Bitmap>) : ThetaClientService {
        override val livePreview: Flow<ByteReadPacket> = flow {
            repeat(count) { index ->
                val jpeg = ByteArrayOutputStream().also {
                    Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
                }.toByteArray()
                emit(ByteReadPacket(jpeg, 0, jpeg.size))
                while (shown.size <= index) delay(5)
            }
        }

        override suspend fun init(cameraIpAddress: String) = Unit
        override fun getDeviceInfo() = DeviceInfo("RICOH THETA V", "3.82.1", "00112233", listOf(2))
        override suspend fun takePhoto(destFile: File, hdrEnabled: Boolean, deleteFileAfterDownload: Boolean,
            onProgress: (Int) -> Unit, onSuccess: (File) -> Unit, onFailure: (Throwable) -> Unit) = Unit
    }

    @Test
    fun theFrameOnScreenIsNotRecycledBeforeTheNextOneReplacesIt() {
        val shown = CopyOnWriteArrayList<Bitmap>()
        val recycledOnScreen = mutableListOf<Boolean>()
        val viewModel = ThetaClientViewModel("127.0.0.1", PreviewCamera(3, shown))
        viewModel.stateLiveData.observeForever { state ->
            (state as ThetaClientState).previewFrame?.getValue()?.let { frame ->
                // What a redraw would draw up to this moment: the frame on screen so far.
                shown.lastOrNull()?.let { recycledOnScreen += it.isRecycled }
                shown += frame
            }
        }
        val end = System.currentTimeMillis() + 30_000
        while (shown.size < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertEquals(3, shown.size)
        assertFalse(recycledOnScreen.any { it })
    }
}
