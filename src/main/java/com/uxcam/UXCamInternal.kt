/*
 * Attaches text from a cross-platform caller to a recorded gesture at the same screen point. The
 * ScreenActionHub singleton is built lazily, along with the shared screenshot and screen-action
 * module singletons it needs. Content at a point inside a screenshot region is ignored. If stored
 * gestures match the point, their screen actions are renamed to the text; otherwise the content
 * waits in the setter's repository.
 */
package com.uxcam

import IL1Iii.IL1Iii.IL1Iii.IL1Iii.IL1Iii.`Ilil$$ExternalSyntheticOutline0`
import android.graphics.Rect
import com.uxcam.internals.GestureDataStore
import com.uxcam.internals.ScreenActionHub
import com.uxcam.screenaction.di.ScreenActionModule
import com.uxcam.screenaction.internal.GestureUIContentSetterImpl
import com.uxcam.screenaction.models.GestureData
import com.uxcam.screenaction.models.ScreenActionContentCrossPlatform
import com.uxcam.screenshot.di.ScreenshotModule

object UXCamInternal {

    @JvmStatic
    fun addGestureContent(startX: Int, startY: Int, content: String) {
        screenActionHub().session()
        val gestureUIContent = ScreenActionContentCrossPlatform(startX, startY, content)
        // gestures inside one of these regions get no content
        for (regionRect: Rect in
        screenshotModule().screenshotStateHolder.regions) {
            if (regionRect.contains(gestureUIContent.x, gestureUIContent.y)) {
                return
            }
        }
        val gestureDataList = (`Ilil$$ExternalSyntheticOutline0`.m(1, screenActionHub().gestureDataStores().list) as GestureDataStore).gestureDataList
        val gestureUIContentSetter: GestureUIContentSetterImpl =
            screenActionHub().screenActionModule.gestureUIContentSetter!!
        var addedToScreenAction: Boolean = false
        // Coordinates must match exactly, and every matching gesture is renamed, not only the
        // first one.
        for (gestureData: GestureData in gestureDataList) {
            if (gestureData.x == gestureUIContent.x && gestureData.y == gestureUIContent.y) {
                // The !! throws NullPointerException when a matching gesture has no screen action.
                gestureData.screenAction!!.name = gestureUIContent.content
                addedToScreenAction = true
            }
        }
        // Content is queued only when no stored gesture matched, so it is never both applied and
        // queued.
        if (!addedToScreenAction) {
            gestureUIContentSetter.repository.contents.add(gestureUIContent)
        }
    }

    /**
     * Returns the shared module and creates it on the first call.
     */
    private fun screenshotModule(): ScreenshotModule {
        if (ScreenshotModule.screenshotModule == null) {
            ScreenshotModule.screenshotModule = ScreenshotModule()
        }
        return ScreenshotModule.screenshotModule!!
    }

    private fun screenActionModule(): ScreenActionModule {
        if (ScreenActionModule.screenActionModule == null) {
            ScreenActionModule.screenActionModule = ScreenActionModule()
        }
        return ScreenActionModule.screenActionModule!!
    }

    /**
     * Reuses the shared hub once it exists, so the modules passed in here are used only on the
     * first call.
     */
    private fun screenActionHub(): ScreenActionHub {
        if (ScreenActionHub.instance == null) {
            ScreenActionHub.instance = ScreenActionHub(screenshotModule(), screenActionModule())
        }
        return ScreenActionHub.instance!!
    }
}
