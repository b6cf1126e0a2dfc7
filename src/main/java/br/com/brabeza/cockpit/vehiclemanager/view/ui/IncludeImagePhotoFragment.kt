/*
 * Shows a photo that was just captured, read from the fragment arguments under the "uri" key, and
 * lets the user either accept it or take another. Accepting stores that URI in the previous back
 * stack entry's saved state under "KEY_RETURN_PHOTO" and pops back. Retaking sets
 * takeAnotherPicture on the view model and navigates up. Both paths clear cameraIsOpen first.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import br.com.brabeza.cockpit.core.base.BaseFragment
import br.com.brabeza.cockpit.vehiclemanager.R
import br.com.brabeza.cockpit.vehiclemanager.databinding.FragmentIncludeImagePhotoBinding
import br.com.brabeza.cockpit.vehiclemanager.viewmodel.IncludeImageEditorViewModel

import javax.inject.Inject

class IncludeImagePhotoFragment: BaseFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The view model is scoped to the activity, so its flags are shared with the other fragments
     * hosted there. viewModelFactory must already be injected before the first access.
     */
    private val viewModel: IncludeImageEditorViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(IncludeImageEditorViewModel::class.java)
    }

    private val captureImageUri = "uri"
    private lateinit var binding: FragmentIncludeImagePhotoBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding outlives the view, so it is inflated only once and the same view tree is
        // returned each time the view is recreated.
        if (!::binding.isInitialized) {
            val view = layoutInflater.inflate(R.layout.fragment_include_image_photo, null, false)
            binding = FragmentIncludeImagePhotoBinding.bind(view)
        }
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationIcon(R.drawable.ic_close_black)
        binding.toolbar.setNavigationOnClickListener{ activity?.onBackPressed() }
        binding.btnUserPhoto.setOnClickListener {
            findNavController()
                .previousBackStackEntry
                ?.savedStateHandle?.set("KEY_RETURN_PHOTO", arguments?.get(captureImageUri) as Uri)

            // The result is written before the pop, so the previous entry can read it once it
            // resumes.
            viewModel.cameraIsOpen.value = false
            findNavController().popBackStack()
        }
        binding.btnUserAnotherPhoto.setOnClickListener {
            viewModel.takeAnotherPicture.value = true
            viewModel.cameraIsOpen.value = false

            findNavController().navigateUp()
        }
        binding.ivPhoto.setImageURI(arguments?.get(captureImageUri) as Uri)

        // Both flags are set to false every time the view is created, so the screen starts with no
        // retake requested and the camera marked closed.
        viewModel.takeAnotherPicture.value = false
        viewModel.cameraIsOpen.value = false
    }
}
