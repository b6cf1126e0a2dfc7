/*
 * Exercises ExportUtils.exportImage and StitchUtils.generateHDR on small solid-gray images written
 * into a JUnit temporary folder. jpeg writes the inputs, and export runs one export with a
 * Recorder that logs each callback as a string. export then polls the main looper for up to 60 s
 * until a success or a failure has been logged. Tests compare the whole event sequence or its last
 * entry, so the order of progress and result callbacks is checked too.
 */
package com.melsatra.sdkmedia.export

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import com.melsatra.sdkmedia.stitch.StitchUtils
import com.melsatra.sdkmedia.work.WorkWrapper
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Exporting a captured panorama, and merging an HDR bracket, as the bridge does after download. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExportUtilsTest {

    @get:Rule
    val folder = TemporaryFolder()

    private fun jpeg(name: String, gray: Int, width: Int = 8, height: Int = 4): String {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.rgb(gray, gray, gray))
        val file = folder.newFile(name)
        // The bytes are PNG whatever the file name; PNG is lossless, so every pixel keeps the
        // exact gray value.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absolutePath
    }

    /**
     * Turns each callback into a string so that a whole sequence can be compared in one assertion.
     * Only success and fail end the wait in export.
     */
    private class Recorder : IExportCallback {
        val events = mutableListOf<String>()
        override fun onSuccess() { events.add("success") }
        override fun onFail(errorCode: Int, errorMsg: String) { events.add("fail $errorCode") }
        override fun onCancel() { events.add("cancel") }
        override fun onProgress(progress: Float) { events.add("progress $progress") }
    }

    private fun export(work: WorkWrapper, params: ExportImageParamsBuilder): Recorder {
        val recorder = Recorder()
        ExportUtils.exportImage(work, params, recorder)
        val end = System.currentTimeMillis() + 60_000
        // Stops at success or any fail. Otherwise it gives up after 60 s and returns whatever was
        // recorded.
        while (recorder.events.none { it == "success" || it.startsWith("fail") } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return recorder
    }

    @Test
    fun exportsPanoramaAtTheGivenSizeWithProgress() {
        val source = jpeg("IMG_1.jpg", 128, 16, 8)
        val target = File(folder.root, "out.jpg")
        // A 16×8 source exported at 8×4: the output size comes from setWidth and setHeight, not
        // from the source.
        val recorder = export(WorkWrapper(source), ExportImageParamsBuilder()
            .setExportMode(ExportUtils.ExportMode.PANORAMA)
            .setTargetPath(target.absolutePath)
            .setWidth(8)
            .setHeight(4))
        // Progress is reported at half and at the end, before success, and nothing else is logged.
        assertEquals(listOf("progress 0.5", "progress 1.0", "success"), recorder.events)
        val out = WorkWrapper(target.absolutePath)
        assertEquals(8, out.width)
        assertEquals(4, out.height)
        assertTrue(out.isPanoramaFile)
    }

    @Test
    fun exportOfAnUnreadableSourceFails() {
        // No file exists at this path, so the only event is the decode error, with no progress
        // before it.
        val recorder = export(WorkWrapper(File(folder.root, "missing.jpg").absolutePath),
            ExportImageParamsBuilder().setTargetPath(File(folder.root, "x.jpg").absolutePath))
        assertEquals(listOf("fail ${ExportUtils.ERROR_DECODE}"), recorder.events)
    }

    @Test
    fun exportOfARawOnlyWorkFails() {
        // This .dng path does not exist either, and the export ends with the same decode error.
        val recorder = export(WorkWrapper(File(folder.root, "IMG_1.dng").absolutePath),
            ExportImageParamsBuilder().setTargetPath(File(folder.root, "x.jpg").absolutePath))
        assertEquals(listOf("fail ${ExportUtils.ERROR_DECODE}"), recorder.events)
    }

    @Test
    fun hdrMergeAveragesTheBracketAndIsExportedInPlaceOfTheFirstFile() {
        // Grays of 60, 120 and 180 average to 120.
        val bracket = arrayOf(jpeg("a.jpg", 60), jpeg("b.jpg", 120), jpeg("c.jpg", 180))
        val merged = File(folder.root, "hdr_temp.jpg").absolutePath
        assertTrue(StitchUtils.generateHDR(WorkWrapper(bracket), merged))
        val target = File(folder.root, "pano.jpg")
        // The work still wraps the three originals; setUrlForExport makes the merged file the one
        // that is exported.
        val recorder = export(WorkWrapper(bracket), ExportImageParamsBuilder()
            .setTargetPath(target.absolutePath).setUrlForExport(merged))
        assertEquals("success", recorder.events.last())
        val pixel = WorkWrapper.decodeFile(target.absolutePath).getPixel(1, 1)
        // A tolerance of 4 allows for rounding when the images are encoded and decoded.
        assertEquals(120.0, Color.red(pixel).toDouble(), 4.0)
    }
}
