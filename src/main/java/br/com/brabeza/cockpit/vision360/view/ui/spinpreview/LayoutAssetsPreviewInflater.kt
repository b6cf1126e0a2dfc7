/*
 * Inflates the assets preview layout by hand, in the shape of a generated binding's inflate
 * function. The root must be a FragmentContainerView and fills both binding fields.
 */
package br.com.brabeza.cockpit.vision360.view.ui.spinpreview

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentContainerView

import br.com.brabeza.cockpit.vision360.databinding.LayoutAssetsPreviewBinding

internal object LayoutAssetsPreviewInflater : Function3<LayoutInflater, ViewGroup?, Boolean, LayoutAssetsPreviewBinding> {

    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): LayoutAssetsPreviewBinding {
        val root = inflater.inflate(
            br.com.brabeza.webmotorsrevendedor.production.R.layout.layout_assets_preview,
            container,
            false
        )
        // Inflation itself never attaches. The root is added only when asked, and a null container
        // then throws.
        if (attachToParent) {
            container!!.addView(root)
        }

        return LayoutAssetsPreviewBinding(
            root as FragmentContainerView,
            root
        )
    }

}
