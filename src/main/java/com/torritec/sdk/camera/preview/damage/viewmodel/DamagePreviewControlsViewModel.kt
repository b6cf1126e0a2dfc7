/*
 * A preview controls view model that also carries damage info, which starts empty and can be
 * overridden by subclasses.
 */
package com.torritec.sdk.camera.preview.damage.viewmodel

import com.torritec.sdk.camera.preview.viewmodel.PreviewControlsViewModel
import com.torritec.sdk.data.damagetag.DamageInfo

open class DamagePreviewControlsViewModel : PreviewControlsViewModel() {
    open var damageInfo : DamageInfo = DamageInfo()
}
