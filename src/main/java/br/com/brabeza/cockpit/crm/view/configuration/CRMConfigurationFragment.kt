/*
 * Drives the CRM configuration screen: each time the view is created it asks the shared
 * ConfigurationCRMViewModel to load data, then hosts a Compose route whose callbacks are this
 * fragment's private handlers. Handlers either write preferences through the view model's
 * sharedPreferencesUtil or post copied view states. Store selection and alert disabling appear as
 * Compose overlays added to the host BaseActivity, and those overlays reach the same view model
 * through this fragment. Opening the system notification settings sets a flag that onResume uses
 * to resync the notification toggle when the user comes back.
 */
package br.com.brabeza.cockpit.crm.view.configuration

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.base.BaseFragment
import br.com.brabeza.cockpit.core.legado.model.configuration.ConfigurationAlertsCRMModel
import br.com.brabeza.cockpit.core.utils.extensions.fragmentComposeView
import br.com.brabeza.cockpit.crm.models.Store
import br.com.brabeza.cockpit.crm.params.ParamsCellConfigStore
import br.com.brabeza.cockpit.crm.params.ParamsConfigCRMRoute
import br.com.brabeza.cockpit.crm.viewmodel.configuration.ConfigurationCRMViewModel
import br.com.brabeza.cockpit.crm.viewmodel.configuration.ItemMenuConfig
import br.com.brabeza.webmotorsrevendedor.production.R

class CRMConfigurationFragment : BaseFragment() {

    /**
     * Set only after the system notification settings are launched; onResume clears it, so the
     * permission is re-read once per visit rather than on every resume.
     */
    var isNotificationSettingsOpened = false

    /**
     * Scoped to the activity and created lazily, so this fragment, the store sheet and the confirm
     * dialog all share one instance that outlives the fragment's view.
     */
    val configurationViewModel: ConfigurationCRMViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory)[ConfigurationCRMViewModel::class.java]
    }
    /**
     * Passed as both identifier arguments of updateAlertCheckBox, both here and from
     * DisableConfirmAlertDialog.
     */
    val idNotification: Int = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        configurationViewModel.loadConfigurationData()

        return fragmentComposeView {
            ConfigurationCRMRoute(
                ParamsConfigCRMRoute(
                    ::onNotificationCheckBoxClick,
                    onComponentClick = ::onComponentClick,
                    onSwitchClick = ::onSwitchClick,
                    viewModel = configurationViewModel,
                    navController = findNavController(),
                    paramsStore = ParamsCellConfigStore(
                        textStore = configurationViewModel.sharedPreferencesUtil.get(
                            "br.com.brabeza.revendedor.grupo-vision.store-name",
                            ""
                        ),
                        onComponentClickStore = ::onClickStore,
                        isLoadingShimmerButton = ::isLoadingShimmerButton,
                        // The store icon is shown only for user roles 1 and 11
                        showIcon = Integer.valueOf(
                            configurationViewModel.sharedPreferencesUtil.get(
                                "br.com.brabeza.revendedor.user-role",
                                "2"
                            )
                        ) == 1
                                || Integer.valueOf(
                            configurationViewModel.sharedPreferencesUtil.get(
                                "br.com.brabeza.revendedor.user-role",
                                "2"
                            )
                        ) == 11
                    ),
                    onShowBottomSheetStore = ::showBottomSheetStore
                )
            )
        }
    }

    /**
     * Raises the view model's showStoreBottomSheet flag and requests the store list; the sheet
     * itself is composed by showBottomSheetStore, which the route receives as
     * onShowBottomSheetStore.
     */
    private fun onClickStore() {
        with(configurationViewModel) {
            showStoreBottomSheet = true
            getListStore()
        }
    }

    /**
     * Maps the store button's loading state to the BaseFragment spinner: true starts it and false
     * stops it.
     */
    private fun isLoadingShimmerButton(isLoading: Boolean) =
        if (isLoading) startLoadingSpinner() else stopLoadingSpinner()

    private fun onNotificationCheckBoxClick(alert: ConfigurationAlertsCRMModel) {
        configurationViewModel.updateNotificationCheckBox(
            alert.idAlerta,
            alert.idAlerta,
            alert.isAtivo
        )
    }

    /**
     * Dispatches on the item's title string resource; any title other than the three handled below
     * does nothing.
     */
    private fun onComponentClick(viewState: ItemMenuConfig) {
        with(viewState) {
            when (title) {
                R.string.title_biometric -> {
                    configurationViewModel.sharedPreferencesUtil.save(
                        "br.com.brabeza.cockpit.ask-biometric",
                        isChecked
                    )
                }

                // Flips a "0"/"1" string flag without looking at isChecked: a stored "1" becomes
                // "0", and anything else, including the "0" default when nothing is stored,
                // becomes "1".
                R.string.title_internet -> {
                    configurationViewModel.sharedPreferencesUtil.run {
                        save(
                            "br.com.brabeza.revendedor.wifi-configuration",
                            if (get(
                                    "br.com.brabeza.revendedor.wifi-configuration",
                                    "0"
                                ) != "1"
                            ) "1"
                            else "0"
                        )
                    }

                }

                // Posts the tapped state at once, then opens this app's system notification page;
                // the flag set after startActivity lets onResume replace that posted value with
                // the real permission state.
                R.string.title_default_configuration -> {
                    configurationViewModel.postViewState {
                        it.copy(isNotificationEnabled = isChecked)
                    }
                    Intent().apply {
                        action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                        putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }.also {
                        requireContext().startActivity(it)
                        isNotificationSettingsOpened = true
                    }
                }
            }
        }
    }

    /**
     * Posts the new switch state at once. Turning alerts on sends the update directly, while
     * turning them off defers the update to DisableConfirmAlertDialog, whose cancel button sets
     * isAlertEnabled back to true.
     */
    private fun onSwitchClick(isChecked: Boolean) {
        configurationViewModel.run {
            postViewState {
                it.copy(isAlertEnabled = isChecked)
            }
        }
        if (isChecked) {
            run {
                configurationViewModel.updateAlertCheckBox(idNotification, idNotification, isChecked)
            }
        } else {
            (activity as? BaseActivity)?.addComposeViewToActivity {
                DisableConfirmAlertDialog(this, isChecked)
            }
        }
    }

    /**
     * Hands the loaded stores to BottomSheetStoreContent, composed as an overlay on the host
     * activity; nothing is shown if the activity is not a BaseActivity.
     */
    private fun showBottomSheetStore(listStore: List<Store>) {
        (activity as? BaseActivity)?.addComposeViewToActivity {
            BottomSheetStoreContent(this, listStore)
        }
    }

    override fun onResume() {
        // Example: the user taps the default configuration item, grants permission in system
        // settings and returns; this branch runs once and posts isNotificationEnabled = true from
        // the actual permission state.
        if (isNotificationSettingsOpened) {
            isNotificationSettingsOpened = false
            configurationViewModel.run {
                val notificationPermissionGranted = isNotificationPermissionGranted()
                postViewState {
                    it.copy(isNotificationEnabled = notificationPermissionGranted)
                }
            }
        }
        super.onResume()
    }
}
