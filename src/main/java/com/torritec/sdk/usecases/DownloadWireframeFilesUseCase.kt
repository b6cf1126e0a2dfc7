/*
 * Downloads wireframe images into the app's external Pictures directory through the system
 * DownloadManager. invoke moves to the dispatcher and passes the first map to downloadFiles, which
 * builds a relative path for each wireframe. It skips paths that resolve outside Pictures and
 * files newer than the server timestamp, then enqueues the rest. Downloads run asynchronously, so
 * invoke returns once the requests are queued, not when the files arrive.
 */
package com.torritec.sdk.usecases

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import com.torritec.sdk.R
import com.torritec.sdk.common.PhotoSettings
import com.torritec.sdk.common.usecases.BaseUseCase
import com.torritec.sdk.common.util.FileUtil
import com.torritec.sdk.data.api.response.wireframes.WireframeGroup
import com.torritec.sdk.data.api.response.wireframes.WireframeItem
import com.torritec.sdk.log.Level
import com.torritec.sdk.log.LogHelper
import com.torritec.sdk.log.LogPacket
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class DownloadWireframeFilesUseCase(
    private val context: Context,
    private val photoSettings: PhotoSettings,
    private val downloadManager: DownloadManager,
    private val logHelper: LogHelper? = null,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) :  BaseUseCase<Map<String, WireframeGroup?>, Unit> {
    /**
     * Returns the DownloadManager id. destPath is relative to the Pictures directory, and the
     * notification title shows fileNumber.
     */
    private fun downloadFile(fileSrc: Uri, destPath:String, fileNumber: Int) =
        downloadManager.enqueue(
            DownloadManager.Request(fileSrc)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                    .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_PICTURES, destPath)
                    .also {
                        it.setTitle(
                            context.getString(R.string.photo_guide_downloading, fileNumber)
                        )
                    }
        )

    private fun downloadFiles(wireframesGroupList: Map<String, WireframeGroup?>) {
        // Counts every wireframe across all groups, skipped ones included, so titles number the
        // files in map order.
        var fileNumber = 0

        wireframesGroupList
                .filterKeys { it.isNotEmpty() && it != "-1" }
                .entries
                .forEach { wireframeGroupEntry ->
                    wireframeGroupEntry.value?.wireframes.orEmpty().forEach { wireframe ->
                        fileNumber++
                        val modelSegment = if(wireframe.model==null){File.separator}else{File.separator+wireframe.model+File.separator}

                        val fileExtension = wireframe.url?.let { url -> FileUtil().getFileExtension(url) }
                        val wireFramePath = getWireframeFilesDir(wireframeGroupEntry, modelSegment)
                        // For example, root wf, key 12, group sedan, model x, name front and
                        // extension png give wf/12/sedan/x/front.png.
                        val wireFrameFilePath = getWireframeFilePath(wireFramePath, wireframe, fileExtension)
                        val picturesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                        val wireFrameFile = File(
                            picturesDir,
                            wireFrameFilePath
                        )
                        val wireFrameDir = File(picturesDir, wireFramePath)

                        // Canonical paths resolve .. and symlinks, so a name or group that climbs
                        // out of Pictures is skipped rather than written elsewhere.
                        if (!isInsideDir(picturesDir, wireFrameDir) || !isInsideDir(picturesDir, wireFrameFile)) {
                            Timber.w("Skipping wireframe outside of media folder: %s", wireFrameFilePath)
                            return@forEach
                        }

                        // Elvis binds tighter than >, so a missing timestamp compares against 0
                        // and any existing file counts as current.
                        if (wireFrameFile.exists() && wireFrameFile.lastModified() > wireframe.modifiedTimestamp?.time ?: 0) {
                            // Do Nothing, file up-to-date
                        } else {
                            // The stale copy is deleted and the folder is created before
                            // enqueueing, so the download writes to a fresh path in an existing
                            // directory.
                            wireFrameFile.delete()
                            wireFrameDir.mkdirs()
                            val wireframeUri = Uri.parse(wireframe.url)
                            downloadFile(wireframeUri, File.separator + wireFrameFilePath, fileNumber)
                        }
                    }

                }
    }

    private fun isInsideDir(baseDir: File?, file: File): Boolean {
        val basePath = (baseDir ?: File("")).canonicalFile.path
        val targetPath = file.canonicalFile.path
        // The trailing separator stops a sibling such as /pics2 from matching the base /pics. A
        // null baseDir falls back to the canonical working directory.
        return targetPath == basePath || targetPath.startsWith(basePath.trimEnd(File.separatorChar) + File.separator)
    }

    private fun getWireframeFilePath(wireframeFileDir:String, wireframe: WireframeItem, fileExtension: String?) = wireframeFileDir + wireframe.name + "." + fileExtension

    private fun getWireframeFilesDir(wireframeGroupEntry: Map.Entry<String, WireframeGroup?>, productInformationPath: String?) =
        photoSettings.wireframesMediaRoot + File.separator + wireframeGroupEntry.key + File.separator + wireframeGroupEntry.value?.groupName + productInformationPath


    override suspend operator fun invoke(
        vararg params: Map<String, WireframeGroup?>
    ): Unit = withContext(dispatcher) {
        try{
            // Only the first map is used. An empty vararg throws here and is logged like any other
            // failure, and a failure partway through leaves earlier downloads queued.
            downloadFiles(params.first())
        }catch (error: Throwable){
            Timber.e(error)
            logHelper?.logIfEnabled(
                Level.ERROR,
                error,
                LogPacket().setMessage("DownloadWireframe " + error.message).setStackTraceElements(error.cause?.stackTrace)
            )
        }
    }
}
