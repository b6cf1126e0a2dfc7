/*
 * Base for fragments that show capture info, keeping an optional nested info fragment reference
 * for the host. Each subclass decides how the close listener is attached.
 */
package com.torritec.sdk.camera.cameranew.main2

import android.view.View
import androidx.fragment.app.Fragment

abstract class InfoDisplayFragment: Fragment() {
    abstract fun setCloseButtonOnClickListener(listener: View.OnClickListener)

    private var storedInfoFragment: Fragment? = null

    open fun getInfoFragment(): Fragment? = storedInfoFragment

    open fun setInfoFragment(infoFragment: Fragment?) {
        storedInfoFragment = infoFragment
    }
}
