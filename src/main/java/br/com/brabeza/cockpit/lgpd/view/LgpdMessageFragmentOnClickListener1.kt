/*
 * Sends each click to one of three actions by classId: id 0 returns the LGPD message screen to
 * LgpdFragment, id 1 validates the financing simulation form and then either submits it or marks
 * the bad fields, and other ids go to IncludeGalleryFragment. For id 1, email pattern, phone,
 * unmasked CPF, age of 18 or more and a non-blank state must all pass. On success it sends
 * tracking, starts the spinner, requests the simulation, observes financingModel and returns
 * early. On failure it shows a toast and checks each field again on its own, so every input layout
 * gets its error set or cleared, not just the first one that fails.
 */
package br.com.brabeza.cockpit.lgpd.view

import android.util.Patterns
import android.view.View
import androidx.fragment.app.commit
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.crm.tools.utils.MaskEditUtil
import br.com.brabeza.cockpit.crm.view.financing.SimulateFinancingActivity
import br.com.brabeza.cockpit.crm.view.financing.SimulateFinancingActivityExternalSyntheticLambda6
import br.com.brabeza.cockpit.crm.viewmodel.financing.SimulateFinancingViewModel
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeGalleryFragment
import br.com.brabeza.webmotorsrevendedor.production.R

// Shared click listener; classId selects which screen's action runs on the target
class LgpdMessageFragmentOnClickListener1(private val target: Any?, private val classId: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (classId) {
            0 -> {
                val fragment = target as LgpdMessageFragment
                // fragment.id is the container the fragment lives in; if the fragment is detached,
                // activity is null and nothing happens.
                fragment.activity?.supportFragmentManager?.commit {
                    replace(
                        fragment.id,
                        LgpdFragment()
                    )
                }
            }
            1 -> {
                val simulateFinancingActivity = target as SimulateFinancingActivity
                // The checks are joined with &&, so validators after the first failing one are not
                // run here; the per-field block below runs each of them again.
                if (Patterns.EMAIL_ADDRESS.matcher(
                        simulateFinancingActivity.binding?.emailText?.text.toString()
                    ).matches() &&
                    SimulateFinancingViewModel.isValidPhone(
                        simulateFinancingActivity.binding?.phoneText?.text.toString()
                    ) &&
                    simulateFinancingActivity.model.isValidCpf(
                        MaskEditUtil.unmask(simulateFinancingActivity.binding?.cpfText?.text.toString())
                    ) &&
                    SimulateFinancingViewModel.isUser18Older(
                        simulateFinancingActivity.binding?.birthText?.text.toString()
                    ) &&
                    !simulateFinancingActivity.binding?.stateText?.text.toString().isBlank()
                ) {
                    // Tracking comes before the request; if modelData is null, a null negotiation
                    // id is passed.
                    SendCustomTracking(
                        simulateFinancingActivity,
                        simulateFinancingActivity.buildConstants
                    ).sendCustomtracking(
                        177,
                        simulateFinancingActivity.modelData?.idNegociacao
                    )
                    simulateFinancingActivity.startLoadingSpinner()
                    // The request is only made when modelData is non-null; the spinner and the
                    // observer below run either way.
                    simulateFinancingActivity.modelData?.let { modelData ->
                        simulateFinancingActivity.model.requestSimulateFinancing(
                            simulateFinancingActivity.binding?.emailText?.text.toString(),
                            simulateFinancingActivity.binding?.birthText?.text.toString(),
                            MaskEditUtil.unmask(
                                simulateFinancingActivity.binding?.cpfText?.text.toString()
                            ),
                            MaskEditUtil.unmask(
                                simulateFinancingActivity.binding?.phoneText?.text.toString()
                            ),
                            simulateFinancingActivity.sigla,
                            simulateFinancingActivity.stateActivity,
                            modelData.idNegociacao,
                            simulateFinancingActivity.buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY
                        )
                    }
                    // Observes financingModel with the activity as lifecycle owner and passes the
                    // result to SimulateFinancingActivityExternalSyntheticLambda6 built on the
                    // activity.
                    simulateFinancingActivity.observeWithRedirect(
                        simulateFinancingActivity.model.financingModel,
                        simulateFinancingActivity,
                        SimulateFinancingActivityExternalSyntheticLambda6(simulateFinancingActivity)
                    )
                    // Returning here skips the toast and all the field error updates below.
                    return
                }
                // A single generic toast appears first; the specific messages then go on each
                // input layout.
                simulateFinancingActivity.toast(
                    simulateFinancingActivity.getString(R.string.message_fields_fill)
                )
                // Every field follows the same pattern. Empty text gets txt_mandatory_fields;
                // filled but invalid text gets its own message; valid text clears the error and
                // turns error display off. Example: a non-empty phone that fails isValidPhone gets
                // txt_invalid_phone.
                if (simulateFinancingActivity.binding?.phoneText?.text.toString().length > 0) {
                    if (SimulateFinancingViewModel.isValidPhone(
                            simulateFinancingActivity.binding?.phoneText?.text.toString()
                        )
                    ) {
                        simulateFinancingActivity.binding?.phoneInput?.error = null
                        simulateFinancingActivity.binding?.phoneInput?.isErrorEnabled = false
                    } else {
                        simulateFinancingActivity.binding?.phoneInput?.error =
                            simulateFinancingActivity.getString(R.string.txt_invalid_phone)
                        simulateFinancingActivity.binding?.phoneInput?.isErrorEnabled = true
                    }
                } else {
                    simulateFinancingActivity.binding?.phoneInput?.error =
                        simulateFinancingActivity.getString(R.string.txt_mandatory_fields)
                    simulateFinancingActivity.binding?.phoneInput?.isErrorEnabled = true
                }
                // CPF is unmasked before validation, as on the submit path, so mask characters
                // don't affect the result.
                if (simulateFinancingActivity.binding?.cpfText?.text.toString().length > 0) {
                    if (simulateFinancingActivity.model.isValidCpf(
                            MaskEditUtil.unmask(
                                simulateFinancingActivity.binding?.cpfText?.text.toString()
                            )
                        )
                    ) {
                        simulateFinancingActivity.binding?.cpfInputLayout?.error = null
                        simulateFinancingActivity.binding?.cpfInputLayout?.isErrorEnabled = false
                    } else {
                        simulateFinancingActivity.binding?.cpfInputLayout?.error =
                            simulateFinancingActivity.getString(R.string.txt_invalid_cpf)
                        simulateFinancingActivity.binding?.cpfInputLayout?.isErrorEnabled = true
                    }
                } else {
                    simulateFinancingActivity.binding?.cpfInputLayout?.error =
                        simulateFinancingActivity.getString(R.string.txt_mandatory_fields)
                    simulateFinancingActivity.binding?.cpfInputLayout?.isErrorEnabled = true
                }
                // Email uses Android's Patterns.EMAIL_ADDRESS, the same check as the submit
                // condition.
                if (simulateFinancingActivity.binding?.emailText?.text.toString().length > 0) {
                    if (Patterns.EMAIL_ADDRESS.matcher(simulateFinancingActivity.binding?.emailText?.text.toString())
                            .matches()
                    ) {
                        simulateFinancingActivity.binding?.inputEmailClient?.error = null
                        simulateFinancingActivity.binding?.inputEmailClient?.isErrorEnabled = false
                    } else {
                        simulateFinancingActivity.binding?.inputEmailClient?.error =
                            simulateFinancingActivity.getString(R.string.txt_invalid_email)
                        simulateFinancingActivity.binding?.inputEmailClient?.isErrorEnabled = true
                    }
                } else {
                    simulateFinancingActivity.binding?.inputEmailClient?.error =
                        simulateFinancingActivity.getString(R.string.txt_mandatory_fields)
                    simulateFinancingActivity.binding?.inputEmailClient?.isErrorEnabled = true
                }
                // A filled birth date for someone under 18 gets txt_client_older rather than the
                // mandatory-field message.
                if (simulateFinancingActivity.binding?.birthText?.text.toString().length > 0) {
                    if (SimulateFinancingViewModel.isUser18Older(
                            simulateFinancingActivity.binding?.birthText?.text.toString()
                        )
                    ) {
                        simulateFinancingActivity.binding?.birthDateInput?.error = null
                        simulateFinancingActivity.binding?.birthDateInput?.isErrorEnabled = false
                    } else {
                        simulateFinancingActivity.binding?.birthDateInput?.error =
                            simulateFinancingActivity.getString(R.string.txt_client_older)
                        simulateFinancingActivity.binding?.birthDateInput?.isErrorEnabled = true
                    }
                } else {
                    simulateFinancingActivity.binding?.birthDateInput?.error =
                        simulateFinancingActivity.getString(R.string.txt_mandatory_fields)
                    simulateFinancingActivity.binding?.birthDateInput?.isErrorEnabled = true
                }
                // State uses isBlank rather than length, so whitespace alone counts as missing,
                // and it has no further format check.
                if (simulateFinancingActivity.binding?.stateText?.text.toString()
                        .isBlank()
                ) {
                    simulateFinancingActivity.binding?.stateinputlayout?.error =
                        simulateFinancingActivity.getString(R.string.txt_mandatory_fields)
                    simulateFinancingActivity.binding?.stateinputlayout?.isErrorEnabled = true
                } else {
                    simulateFinancingActivity.binding?.stateinputlayout?.error = null
                    simulateFinancingActivity.binding?.stateinputlayout?.isErrorEnabled = false
                }
            }
            else -> IncludeGalleryFragment.`$r8$lambda$TKZdZRtMediOEEL7fYy9Uqk7ES0`(target as IncludeGalleryFragment)
        }
    }
}
