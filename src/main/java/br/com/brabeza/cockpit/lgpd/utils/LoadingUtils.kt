/*
 * Shows or hides one CockpitLoader dialog in the given activity, according to Boolean values fed
 * to initialLoader.
 */
package br.com.brabeza.cockpit.lgpd.utils

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import br.com.brabeza.design.components.loader.CockpitLoader

class LoadingUtils(
    activity: FragmentActivity,
) {
    val loader = CockpitLoader()

    /**
     * Meant to observe a loading LiveData. True shows the dialog under the tag Loader, and false
     * dismisses the same instance.
     */
    val initialLoader = Observer { isLoading: Boolean ->
        if (isLoading) loader.show(activity.supportFragmentManager, "Loader")
        else loader.dismiss()
    }
}
