/*
 * Base activity that holds one CockpitLoader, a loading flag and the loader's tag; nothing in this
 * class updates the flag.
 */
package br.com.brabeza.cockpit.vision360.view.ui

import androidx.appcompat.app.AppCompatActivity
import br.com.brabeza.design.components.loader.CockpitLoader

abstract class BaseVision360Activity : AppCompatActivity() {

    val loader = CockpitLoader()
    var isLoading: Boolean = false

    val LOADER_TAG = "loaderTag"

}
