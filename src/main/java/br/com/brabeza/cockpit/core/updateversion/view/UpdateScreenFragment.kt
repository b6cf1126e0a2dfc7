/*
 * Shows the app-update prompt as a Compose dialog whose look and exit behaviour follow the
 * decision held in UpdateScreenViewModel. When the view is built, it reads the view model's
 * current state once and uses it to make the window full screen, dim it as a dialog, or dismiss at
 * once. It then passes the state flow and two callbacks to UpdateVersionRoute. "Remember later"
 * stores the installed version name, which checkUpdate compares against to hold back the same
 * recommendation. On dismiss, FORCE and MANDATORY updates finish the host activity.
 */
package br.com.brabeza.cockpit.core.updateversion.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.base.DialogDismissListener
import br.com.brabeza.cockpit.core.di.ViewModelFactory
import br.com.brabeza.cockpit.core.updateversion.interactor.UpdateModel
import br.com.brabeza.cockpit.core.utils.extensions.fragmentComposeView
import br.com.brabeza.cockpit.core.utils.permissions.PlayStoreUtil
import dagger.android.support.DaggerDialogFragment
import javax.inject.Inject
import kotlin.system.exitProcess

class UpdateScreenFragment : DaggerDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Scoped to the host activity rather than the fragment, so it shares state with other
     * activity-scoped lookups; the first access needs viewModelFactory already injected.
     */
    val updateScreenViewModel: UpdateScreenViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory)[UpdateScreenViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = fragmentComposeView {
        // Only the value present when the view is built is read, so if checkUpdate has not yet
        // published a decision (null) no window setup or dismiss happens here.
        updateScreenViewModel.viewState.value?.let {
            when (it) {
                is UpdateScreenAction.Full -> {
                    dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                    dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }

                is UpdateScreenAction.Dialog -> {
                    dialog?.window?.apply {
                        addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                        val params = attributes

                        params.dimAmount = 0.8F
                        attributes = params
                    }

                    dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }

                is UpdateScreenAction.None -> {
                    dismiss()
                }
            }
        }

        UpdateVersionRoute(
            uiState = updateScreenViewModel.viewState,
            onClickRememberLater = {
                updateScreenViewModel.buildConstants.VERSION_NAME.apply {
                    updateScreenViewModel.sharedPreferencesUtils.save(
                        "br.com.brabeza.revendedor.version_remember_later",
                        this,
                    )
                }
                dismiss()
            },
            onClickUpdateVersion = {
                PlayStoreUtil.openPlayStore(requireContext())
                if (updateScreenViewModel.typeUpdate == UpdateModel.UpdateTypes.FORCE || updateScreenViewModel.typeUpdate == UpdateModel.UpdateTypes.MANDATORY) {
                    // For FORCE and MANDATORY the whole process ends after the store is launched,
                    // so the user cannot return to the outdated app; other types just close the
                    // prompt.
                    exitProcess(0)
                } else {
                    dismiss()
                }
            },
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        (parentFragment as? DialogDismissListener)?.onDialogDismissed()

        // typeUpdate decides this, not viewState; a NONE result does not reset typeUpdate, so an
        // earlier check's type would still apply.
        if (updateScreenViewModel.typeUpdate == UpdateModel.UpdateTypes.FORCE || updateScreenViewModel.typeUpdate == UpdateModel.UpdateTypes.MANDATORY) {
            requireActivity().finish()
        } else {
            if (updateScreenViewModel.typeUpdate == UpdateModel.UpdateTypes.RECOMMENDED) {
                updateScreenViewModel.buildConstants.VERSION_NAME.apply {
                    updateScreenViewModel.sharedPreferencesUtils.save(
                        "br.com.brabeza.revendedor.version_remember_later",
                        this,
                    )
                }

                dismiss()
            }
        }
    }

    /**
     * Assumes the host activity is a BaseActivity, otherwise the cast throws; its loading
     * indicator stops once the prompt is shown.
     */
    override fun onResume() {
        (requireActivity() as BaseActivity).stopLoading()
        super.onResume()
    }
}
