/*
 * Shows a photo preview: a cropper for the selected image above a reorder strip whose clicks
 * arrive through provideClick. onCreateView inflates the layout once and binds its three required
 * children, throwing if any is missing. onViewCreated then registers the fragment as the strip's
 * click listener. A click on an integer position records it, notifies onSelectItem and loads that
 * entry of imageList into the cropper. A click on a placeholder reports the current position to
 * onAddMorePhotos, but only for damage and close-up captures. Callers set imageList, typeCapture
 * and the callbacks.
 */
package br.com.brabeza.cockpit.vision360.view.ui.spinpreview

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import br.com.brabeza.cockpit.vision360.databinding.ImageSliderFragmentBinding
import br.com.brabeza.cockpit.vision360.domain.CaptureType
import br.com.brabeza.design.imageeditor.model.ImageModel
import br.com.brabeza.design.imageeditor.model.PlaceholderModel
import br.com.brabeza.design.imageeditor.view.CropperView
import br.com.brabeza.design.imageeditor.view.ReorderView
import br.com.brabeza.webmotorsrevendedor.production.R

import androidx.viewbinding.ViewBindings

import java.io.File

class AssetsPreviewFragment: Fragment(), CropperView.ClickProvider, CropperView.ReorderProvider {
    var binding: ImageSliderFragmentBinding? = null
    /**
     * Entries at positions the strip reports must be ImageModel, or the cast in provideClick
     * fails.
     */
    var imageList : ArrayList<Any> = arrayListOf()
    /**
     * Last position chosen in the strip; it is also the value passed to onAddMorePhotos on
     * placeholder clicks.
     */
    var actualPosition: Int = 0

    var onSelectItem = { position: Int -> }

    var onAddMorePhotos = { position: Int -> } // pass the position that user add more photos

    var typeCapture: CaptureType? = null // define the type of capture to behave to fragment

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is kept after the first inflation, so later calls return the same root instead
        // of inflating again.
        if (binding == null) {
            val view = inflater.inflate(R.layout.image_slider_fragment, container, false)
            // id of the next required child view, reported if it is missing
            var id = R.id.cvImageCropper
            val cvImageCropper = ViewBindings.findChildViewById<CropperView>(view, R.id.cvImageCropper)
            if (cvImageCropper != null) {
                id = R.id.irImageReorder
                val irImageReorder = ViewBindings.findChildViewById<ReorderView>(view, R.id.irImageReorder)
                if (irImageReorder != null) {
                    id = R.id.lnNoImageToEdit
                    val lnNoImageToEdit = ViewBindings.findChildViewById<LinearLayout>(view, R.id.lnNoImageToEdit)
                    if (lnNoImageToEdit != null) {
                        binding = ImageSliderFragmentBinding(view as ConstraintLayout, cvImageCropper, irImageReorder, lnNoImageToEdit)
                        return binding?.rootView
                    }
                }
            }
            // Reached only when a lookup returned null; id then names the first missing child,
            // e.g. irImageReorder when the cropper was found but the reorder view was not.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return binding?.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this registration, clicks on the strip would not reach provideClick.
        binding?.irImageReorder?.setClickListener(this)
    }

    override fun provideClick(model: Any) {
        if (model is PlaceholderModel) {
            when (typeCapture){
                // Placeholder clicks are ignored for every other capture type, including a null
                // typeCapture.
                CaptureType.DAMAGE,CaptureType.CLOSEUP-> {
                    onAddMorePhotos(actualPosition)
                }
                else -> {
                    //Do nothing
                }
            }
        }else if (model is Int) {
            // The position is stored first, so a later placeholder click reports this selection.
            actualPosition = model
            onSelectItem(model)
            // The ImageModel url is treated as a local file path; a position outside imageList
            // throws here.
            val uri = Uri.fromFile(File((imageList[model] as ImageModel).url))
            uri?.let {
                binding?.cvImageCropper?.setImageUri(it)
            }
        }
    }

    /**
     * Reorder events are accepted but change nothing here.
     */
    override fun provideReorder(model: Any) {
    }
}
