/*
 * Defines the tutorial page kinds as a closed set of singleton objects, so a when over them can be
 * exhaustive without an else branch.
 */
package com.torritec.sdk.camera.instructions

sealed class WATutorialPageType {
    data object DisableIfNonAuto : WATutorialPageType()

    data object KeepWithin : WATutorialPageType()

    data object MoveContinuously : WATutorialPageType()

    data object ContactToEnable : WATutorialPageType()

    data object StartFrom : WATutorialPageType()

    data object StartFromRightHanded : WATutorialPageType()
}
