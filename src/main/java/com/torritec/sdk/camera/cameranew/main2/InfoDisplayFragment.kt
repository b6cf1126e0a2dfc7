package com.torritec.sdk.camera.cameranew.main2

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Base for the info panel a camera activity hosts; the activity supplies the close action.
 */
abstract class InfoDisplayFragment: Fragment() {
    abstract fun setCloseButtonOnClickListener(listener: View.OnClickListener)

    /**
     * Child fragment shown as info content, if any.
     */
    var infoFragment: Fragment? = null
}
