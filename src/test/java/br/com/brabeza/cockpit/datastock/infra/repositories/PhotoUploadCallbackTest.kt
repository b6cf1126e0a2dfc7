/*
 * Drives PhotoUploadCallback directly with hand-built Retrofit responses and checks what it puts
 * into the LiveData it was given. The upload helper makes a fresh LiveData and image for each case
 * and lets the test call onResponse or onFailure. It then idles Robolectric's main looper so a
 * value posted from the callback is delivered before liveData.value is read. On success the posted
 * data must be the same image object, with resultUrl set and its position kept. An HTTP error or a
 * network failure must both give ERROR, and the failure's exception must be passed through.
 */
package br.com.brabeza.cockpit.datastock.infra.repositories

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import br.com.brabeza.cockpit.core.infra.Resource
import br.com.brabeza.cockpit.core.infra.Status
import br.com.brabeza.cockpit.datastock.models.PhotoUploadModel
import br.com.brabeza.cockpit.datastock.models.PhotoUploadResponse
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import java.io.IOException
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Timeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The upload answer of one photo decides its state in the gallery: sent (with its address) or failed. */
@RunWith(RobolectricTestRunner::class)
class PhotoUploadCallbackTest {

    /**
     * An inert Call that exists only to satisfy the callback's signature: nothing is sent, execute
     * throws and enqueue does nothing.
     */
    private val call = object : Call<PhotoUploadResponse> {
        override fun execute(): Response<PhotoUploadResponse> = throw UnsupportedOperationException()
        override fun enqueue(callback: Callback<PhotoUploadResponse>) = Unit
        override fun isExecuted() = true
        override fun cancel() = Unit
        override fun isCanceled() = false
        override fun clone() = this
        override fun request() = Request.Builder().url("http://localhost/vehicle/photo").build()
        override fun timeout() = Timeout.NONE
    }

    private fun upload(answer: (PhotoUploadCallback) -> Unit): Pair<PhotoUploadModel, Resource<PhotoUploadModel, StockErrorModel>?> {
        val liveData = MutableLiveData<Resource<PhotoUploadModel, StockErrorModel>>()
        // Position 2 is not the default-looking 0, so the success test can tell that the position
        // survived unchanged.
        val image = PhotoUploadModel("file:///photo1.jpg", 2)
        answer(PhotoUploadCallback(liveData, image))
        // A value set with postValue reaches the LiveData only when the main looper runs. Without
        // this idle, liveData.value could still be null.
        shadowOf(Looper.getMainLooper()).idle()
        // The image is returned alongside the result because the callback writes resultUrl into
        // this object, and the tests inspect it directly.
        return image to liveData.value
    }

    @Test
    fun storedPhotoKeepsItsAddressAndPosition() {
        val (image, result) = upload { it.onResponse(call, Response.success(PhotoUploadResponse("https://img.test/v/1.jpg"))) }
        assertEquals(Status.SUCCESS, result?.status)
        // assertSame: the posted data is the very instance handed to the callback, not a copy.
        assertSame(image, result?.data)
        assertEquals("https://img.test/v/1.jpg", image.resultUrl)
        assertEquals(2, result?.data?.position)
    }

    @Test
    fun refusedOrLostUploadIsAnError() {
        // A 500 with an empty JSON body takes the error path and leaves resultUrl null.
        val (refused, refusedResult) = upload { it.onResponse(call, Response.error(500, "{}".toResponseBody())) }
        assertEquals(Status.ERROR, refusedResult?.status)
        assertNull(refused.resultUrl)

        val lost = IOException("connection reset")
        val (_, lostResult) = upload { it.onFailure(call, lost) }
        assertEquals(Status.ERROR, lostResult?.status)
        // The original IOException instance is forwarded into the error model.
        assertSame(lost, lostResult?.error?.throwable)
    }
}
