/*
 * Shows the financing terms, read from a bundled HTML asset, and records whether the user accepts
 * them. In read-only mode the button only goes back. Otherwise the button is enabled once the text
 * is scrolled to the bottom, and it opens a bottom sheet. Accepting sends a tracking event, saves
 * true under "IsFinancingTermsAccepted", opens SimulateFinancingActivity with the same extras and
 * closes this screen. Refusing sends its own event, saves false and goes back.
 */
package br.com.brabeza.cockpit.crm.view.financing

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View

import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.crm.databinding.ActivityFinancingTermBinding
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.design.components.bottomsheet.BottomSheetDialog
import br.com.brabeza.design.components.button.WMButton
import br.com.brabeza.webmotorsrevendedor.production.R

import com.google.gson.Gson

import java.io.BufferedReader
import java.io.InputStreamReader

class FinancingTermActivity : BaseActivity() {
    /**
     * This stays null until getContentViewFromBinding inflates it, and onCreate reaches it only
     * through safe calls.
     */
    var binding: ActivityFinancingTermBinding? = null

    override fun sendAnalyticsOnStart() {
    }

    companion object {
        fun showTermsDialog(activity: FinancingTermActivity) {
            // The JSON extra "LEAD_MODEL" is checked before the serializable "FinancingData". With
            // neither extra, the tracking calls get a null negotiation id.
            val leadModel: Registros? = if (activity.intent.hasExtra("LEAD_MODEL")) {
                Gson().fromJson(
                    activity.intent.getStringExtra("LEAD_MODEL"),
                    Registros::class.java
                )
            } else if (activity.intent.hasExtra("FinancingData")) {
                activity.intent.getSerializableExtra("FinancingData") as Registros?
            } else {
                null
            }

            BottomSheetDialog().apply {
                firstActionText = "Aceitar termos"
                // Order on accept: track, persist the choice, start the next screen with a slide
                // animation, then finish, so the terms screen leaves the back stack.
                onFirstAction = {
                    SendCustomTracking(
                        activity,
                        activity.buildConstants
                    ).sendCustomtracking(
                        CustomTrackingKeys.ACEITAR_TERMO_FINANCIAMENTO.idTipoAcao,
                        leadModel?.idNegociacao,
                        null,
                        null
                    )

                    SharedPreferencesUtil(activity).save(
                        "IsFinancingTermsAccepted",
                        true
                    )

                    val intent = Intent(activity, SimulateFinancingActivity::class.java)
                    intent.putExtras(activity.intent)
                    activity.startActivity(
                        intent,
                        ActivityOptions.makeCustomAnimation(
                            activity, R.anim.slide_in,
                            R.anim.slide_in_finish
                        ).toBundle()
                    )
                    activity.finish()
                }
                secondActionText = "Recusar termos"
                // Refusing leaves through onBackPressed, so it uses this activity's slide-out
                // transition.
                onSecondAction = {
                    SendCustomTracking(
                        activity,
                        activity.buildConstants
                    ).sendCustomtracking(
                        CustomTrackingKeys.RECUSAR_TERMO_FINANCIAMENTO.idTipoAcao,
                        leadModel?.idNegociacao,
                        null,
                        null
                    )

                    SharedPreferencesUtil(activity).save(
                        "IsFinancingTermsAccepted",
                        false
                    )

                    activity.onBackPressed()
                }
                secondButtonStyle = WMButton.Style.STYLE_SECONDARY
                secondButtonType = WMButton.Type.TYPE_OUTLINED

            }.show(activity.supportFragmentManager, null)
        }
    }

    /**
     * The exit animation runs on every way back: a system back press, refusing the terms, and the
     * read-only button.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
    }

    override fun getContentViewFromBinding(): View? {
        // The binding is inflated only once, and later calls return the same root view.
        if (binding == null) {
            binding = ActivityFinancingTermBinding.inflate(
                layoutInflater
            )
            return binding?.run { root }
        }
        return binding?.run { root }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The terms text is read whole from a bundled asset as HTML; the stream is closed after
        // reading and a missing file throws here.
        val text = BufferedReader(InputStreamReader(assets.open("financing_terms.txt"))).use { it.readText() }
        binding?.tvFinancingTermsBody?.text = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)

        // The extra defaults to false, so without it the screen asks the user to accept.
        if (intent.getBooleanExtra("isReadOnly", false)) {
            // Read-only mode needs no scrolling, so the button is enabled at once and restyled as
            // an outlined "back" action.
            binding?.wmbTermsNext?.isEnabled = true
            binding?.wmbTermsNext?.setButtonAppearance(
                WMButton.Type.TYPE_OUTLINED,
                WMButton.Style.STYLE_SECONDARY
            )
            binding?.wmbTermsNext?.text = getString(R.string.back)
            binding?.wmbTermsNext?.setOnClickListener { onBackPressed() }
        } else {
            binding?.wmbTermsNext?.setButtonAppearance(
                WMButton.Type.TYPE_CONTAINED,
                WMButton.Style.STYLE_PRIMARY
            )
            // This runs on every scroll change. canScrollVertically(1) becomes false only when no
            // content remains below. Once the button is enabled, nothing here disables it again.
            binding?.nsvFinancingTerms?.viewTreeObserver?.addOnScrollChangedListener {
                binding?.nsvFinancingTerms?.run {
                    if (!canScrollVertically(1)) { // bottom of scroll view
                        binding?.wmbTermsNext?.isEnabled = true
                    }
                }
            }
            // The companion helper gets this activity so it can read the intent extras and start
            // or finish the screen.
            binding?.wmbTermsNext?.setOnClickListener { showTermsDialog(this) }
        }
    }
}
