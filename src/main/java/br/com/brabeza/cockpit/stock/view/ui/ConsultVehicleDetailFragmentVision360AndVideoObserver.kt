/*
 * The same observer is used by two fragments, selected by classId. For 0, a Vision360 modality
 * list decides whether and how the detail fragment opens the Vision360 flow. For any other id, a
 * vehicle's YouTube URL fills the video fragment's thumbnail field. In the detail branch, the
 * first modality's remaining quota and the view model's modalityCalledFrom pick the route and
 * action type. openVision360 is called at most once per value.
 */
package br.com.brabeza.cockpit.stock.view.ui

import android.app.AlertDialog

import androidx.lifecycle.Observer

import br.com.brabeza.cockpit.core.base.BaseFragment
import br.com.brabeza.cockpit.datastock.models.db.VehicleModel
import br.com.brabeza.cockpit.stock.viewmodel.ConsultVehicleDetailViewModel
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeVideoFragment
import br.com.brabeza.cockpit.vision360.domain.Vision360Modality
import br.com.brabeza.cockpit.vision360.util.Vision360ActionType
import br.com.brabeza.cockpit.vision360.view.navigation.NavRoutes
import br.com.brabeza.webmotorsrevendedor.production.R

class ConsultVehicleDetailFragmentVision360AndVideoObserver(
    private val classId: Int,
    private val target: BaseFragment
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (classId) {
            0 -> {
                val fragment = target as ConsultVehicleDetailFragment

                // An empty list is handled below like a list whose first modality has no data.
                val v360ModalityList = value as ArrayList<Vision360Modality>?

                var launchActivity = true
                // Unless a branch below changes them, the flow would launch with NoQuota and no
                // action type.
                var actionType: Vision360ActionType? = null
                var remaining: Number? = null
                var fragmentAction: NavRoutes = NavRoutes.NoQuota

                // If the list is non-null and its first item has modalities whose remaining is
                // null, the code opens NoQuota directly with the caller's action type. A null
                // list, or a first item without modalities, falls through to the else branch.
                if (v360ModalityList != null && v360ModalityList.firstOrNull()?.modalities?.let { it.remaining == null } == true) {
                    fragment.openVision360(
                        NavRoutes.NoQuota,
                        fragment.viewModel.modalityCalledFrom?.getActionType()
                    )

                } else {
                    // remaining is the first modality's count, or null when there is no list, no
                    // first item or no modalities.
                    remaining = if (v360ModalityList?.firstOrNull() != null && v360ModalityList.first()?.modalities != null) {
                        v360ModalityList.first().modalities?.remaining
                    } else {
                        null
                    }

                    when (fragment.viewModel.modalityCalledFrom) {
                        null -> {
                            // Without a recorded caller, nothing is opened.
                            launchActivity = false
                        }
                        ConsultVehicleDetailViewModel.ModalityCalledFromType.GET_QUOTAS_BUTTON -> {
                            // With a known count, a non-cancelable dialog uses the
                            // available-quotas string as its title and the count as its message;
                            // its button has no listener and only dismisses.
                            if (remaining != null) {
                                val context = fragment.requireContext()
                                val positiveMessage = context.getString(R.string.alert_dialog_default_positive_message)
                                val negativeMessage = context.getString(R.string.alert_dialog_default_negative_message)
                                val remainingMessage = fragment.getString(R.string.v360_available_quotas)
                                val remainingString = remaining.toString()
                                val remainingButtonText = fragment.getString(R.string.v360_available_quotas_ok)

                                AlertDialog.Builder(context, R.style.BrabezaDialogStyle)
                                    .setTitle(remainingMessage)
                                    .setMessage(remainingString)
                                    .setPositiveButton(remainingButtonText, null)
                                    .setCancelable(false)
                                    .show()
                            }
                            // Checking quotas never launches the flow, whether or not a count was
                            // known.
                            launchActivity = false
                        }
                        ConsultVehicleDetailViewModel.ModalityCalledFromType.ACTIVATE_BUTTON -> {
                            fragmentAction = NavRoutes.NoQuota

                            // A null count cancels the launch. Any known count sets ACTIVATE, but
                            // only a count above zero changes the route to Activate360. For
                            // example, 0 or 0.5 (toInt truncates) stays NoQuota, while 2 gives
                            // Activate360.
                            remaining?.let {
                                if (it.toInt() > 0) {
                                    fragmentAction = NavRoutes.Activate360
                                }

                                actionType = Vision360ActionType.ACTIVATE

                            } ?: run { launchActivity = false }
                        }
                        ConsultVehicleDetailViewModel.ModalityCalledFromType.REACTIVATE_BUTTON -> {
                            remaining?.let {
                                // As with activation, a count above zero gives Reactivate360 and
                                // zero or less gives NoQuota, with REACTIVATE_EXPIRED as the
                                // action; a null count cancels the launch.
                                fragmentAction = if (it.toInt() > 0) {
                                    NavRoutes.Reactivate360
                                } else {
                                    NavRoutes.NoQuota
                                }

                                actionType = Vision360ActionType.REACTIVATE_EXPIRED

                            } ?: run { launchActivity = false }
                        }
                    }

                    // Among the callers handled above, only activation and reactivation with a
                    // known count leave launchActivity true.
                    if (launchActivity) fragment.openVision360(fragmentAction, actionType)
                }

            }
            else -> {
                val fragment = target as IncludeVideoFragment

                // Nothing happens until the binding exists. A null value leaves the field
                // unchanged, while a vehicle without videos or a YouTube URL sets it to an empty
                // string.
                fragment.binding?.itThumbnailVideo?.let { itInputText ->
                    (value as VehicleModel?)?.let {
                        itInputText.setText(it.videos?.youtube?.url ?: "")
                    }
                }
            }
        }
    }
}
