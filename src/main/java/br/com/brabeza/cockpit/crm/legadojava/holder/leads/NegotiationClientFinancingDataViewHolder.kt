/*
 * Binds a financing card in a lead's client tab and handles taps on it. The binding code calls the
 * setters to choose the brand image, texts, visibility and enabled state. The three image setters
 * are where this class attaches itself as click listener, so one of them must run before taps
 * reach onClick. onClick then checks which view was tapped. The financing button opens an external
 * link or an in-app financing screen and then sends a tracking event. The inform text opens a
 * dialog whose content depends on whether the client has an email.
 */
package br.com.brabeza.cockpit.crm.legadojava.holder.leads

import android.app.ActivityOptions
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.crm.legadojava.fragment.leads.LeadClientCRMFragment
import br.com.brabeza.cockpit.crm.legadojava.holder.BaseViewHolder
import br.com.brabeza.cockpit.crm.view.financing.FinancingTermActivity
import br.com.brabeza.cockpit.crm.view.financing.SimulateFinancingActivity
import br.com.brabeza.design.components.button.WMButton
import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * The email picks which dialog the inform text opens. The context supplies strings and dialog
 * styling. The fragment supplies the host activity, the lead passed to the financing screens, and
 * simulateFinancing.
 */
class NegotiationClientFinancingDataViewHolder(
    itemView: View,
    private val email: String?,
    private val context: Context,
    private val leadClientCRMFragment: LeadClientCRMFragment
) : BaseViewHolder(itemView), View.OnClickListener {

    /**
     * Gray variant: the financing button is shown, and both it and the inform text are wired to
     * onClick.
     */
    fun setImgSantanderGray(){
        itemView.findViewById<ImageView>(R.id.img_santander).setBackgroundResource(R.drawable.ic_santander_cinza)
        itemView.findViewById<WMButton>(R.id.financing_button).visibility = View.VISIBLE
        itemView.findViewById<WMButton>(R.id.financing_button).setOnClickListener(this)
        itemView.findViewById<TextView>(R.id.inform_data_financing).setOnClickListener(this)
    }
    /**
     * The button is hidden here, so only the inform text gets a listener. A listener set on this
     * button by an earlier variant on a recycled view is not cleared, but a GONE button takes no
     * taps.
     */
    fun setImgSantanderRed(){
        itemView.findViewById<ImageView>(R.id.img_santander).setBackgroundResource(R.drawable.ic_ico_santander_financiamento)
        itemView.findViewById<WMButton>(R.id.financing_button).visibility = View.GONE
        itemView.findViewById<TextView>(R.id.inform_data_financing).setOnClickListener(this)
    }

    /**
     * Same wiring as the gray variant, but with the red drawable.
     */
    fun setImgSantanderRedWithButton(){
        itemView.findViewById<ImageView>(R.id.img_santander).setBackgroundResource(R.drawable.ic_ico_santander_financiamento)
        itemView.findViewById<WMButton>(R.id.financing_button).visibility = View.VISIBLE
        itemView.findViewById<WMButton>(R.id.financing_button).setOnClickListener(this)
        itemView.findViewById<TextView>(R.id.inform_data_financing).setOnClickListener(this)
    }

    fun setFirstText(text: String) {
        this.itemView.findViewById<TextView>(R.id.first_text_financing).text = text
    }

    fun setSecondText(text: String) {
        this.itemView.findViewById<TextView>(R.id.second_text_financing).text = text
    }

    fun setTextSimulateFinancing(text: String) {
        this.itemView.findViewById<TextView>(R.id.inform_data_financing).text = text
    }

    /**
     * True maps to VISIBLE and false to GONE, so a hidden text also gives up its layout space.
     */
    fun setTextSimulateFinancingVisibility(visibility: Boolean) {
        if (visibility) {
            this.itemView.findViewById<TextView>(R.id.inform_data_financing).visibility = View.VISIBLE
        } else {
            this.itemView.findViewById<TextView>(R.id.inform_data_financing).visibility = View.GONE
        }
    }

    fun setSimulateFinancingIsEnabled(isEnable: Boolean) {
        this.itemView.findViewById<WMButton>(R.id.financing_button).isEnabled = !isEnable
        this.itemView.findViewById<TextView>(R.id.inform_data_financing).isEnabled = !isEnable
    }

    fun setValuesFieldVisibility(visibility: Boolean) {
        if (visibility) {
            this.itemView.findViewById<LinearLayout>(R.id.values_financing).visibility = View.VISIBLE
        } else {
            this.itemView.findViewById<LinearLayout>(R.id.values_financing).visibility = View.GONE
        }
    }

    fun setTextLabelParcelValue(text: String) {
        this.itemView.findViewById<TextView>(R.id.label_parcel_value).text = text
    }

    fun setTextParcelValue(text: String) {
        this.itemView.findViewById<TextView>(R.id.parcel_value).text = text
    }

    fun setTextReleaseValue(text: String) {
        this.itemView.findViewById<TextView>(R.id.release_value).text = text
    }

    /**
     * The score label text is set in both branches, so it is already filled in if the area is
     * shown later.
     */
    fun setValuesFinancingScore(visibility: Boolean, labelScore: String) {
        if (visibility) {
            this.itemView.findViewById<LinearLayout>(R.id.area_financing_score).visibility = View.VISIBLE
        } else {
            this.itemView.findViewById<LinearLayout>(R.id.area_financing_score).visibility = View.GONE
        }
        this.itemView.findViewById<TextView>(R.id.financing_score_label).text = labelScore
    }


    /**
     * The tapped view is found by comparing references with fresh findViewById lookups on this
     * holder's item view. A view that matches neither is ignored.
     */
    override fun onClick(view: View) {
        if (itemView.findViewById<WMButton>(R.id.financing_button) == view) {
            leadClientCRMFragment.let { fragment ->
                val baseActivity = (fragment.activity as? BaseActivity)
                // An external financing link configured for the country takes precedence over the in-app flow
                if (!baseActivity?.internationalModel?.internationalFlags?.financingExternalLink.isNullOrEmpty()) {
                    // The link is read again through the same nullable chain, which the check
                    // above guarantees is non-empty. It is opened with ACTION_VIEW by whatever app
                    // handles the URI.
                    fragment.activity?.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse((fragment.activity as? BaseActivity)?.let { it.internationalModel }
                                ?.let { it.internationalFlags }?.let { it.financingExternalLink })
                        )
                    )

                } else {
                    // The terms flag defaults to false. A user who never accepted the terms
                    // therefore goes to FinancingTermActivity first, and once the flag is true
                    // goes straight to SimulateFinancingActivity.
                    val clazz = if (SharedPreferencesUtil(fragment.requireContext()).get("IsFinancingTermsAccepted", false)) SimulateFinancingActivity::class.java
                    else FinancingTermActivity::class.java
                    Intent(
                        fragment.context,
                        clazz
                    ).let {
                        // Both screens get the same extras: writable mode and the fragment's lead
                        // under "FinancingData". If the fragment has no context, the safe call
                        // skips startActivity without any error.
                        it.putExtra("isReadOnly", false)
                        it.putExtra("FinancingData", fragment.lead)
                        // The custom slide animation is passed as the options bundle of this start
                        // only.
                        fragment.context?.startActivity(it, ActivityOptions.makeCustomAnimation(fragment.context, R.anim.slide_in, R.anim.slide_in_finish).toBundle())
                    }
                }

                // Tracking runs after either branch, including the external link. requireContext
                // throws if the fragment is no longer attached.
                val sendCustomTracking = SendCustomTracking(
                    fragment.requireContext(),
                    (fragment.activity as? BaseActivity)?.buildConstants
                )

                sendCustomTracking.sendCustomtracking(
                    CustomTrackingKeys.CLICAR_FINANCIAMENTO_ABA_CLIENTE.idTipoAcao,
                    fragment.lead?.idNegociacao
                )
            }

        } else if (itemView.findViewById<TextView>(R.id.inform_data_financing) == view) {
            // isNullOrBlank sends null, empty and whitespace-only emails to the close-only dialog
            // below.
            if (!this.email.isNullOrBlank()) {
                val positiveMessage = this.context.getString(R.string.alert_dialog_default_positive_message)
                val negativeMessage = this.context.getString(R.string.alert_dialog_default_negative_message)
                val financingTitle = this.context.getString(R.string.title_simulate_financing)
                val financingMessage = this.context.getString(R.string.text_simulate_financing)
                val positiveButton = itemView.context.getString(R.string.alert_suggest)
                val negativeButton = itemView.context.getString(R.string.cancel_button)
                // The confirm button closes the dialog and then starts the fragment's
                // simulateFinancing. This branch is the only path in this class to that call.
                val listener = { dialog: DialogInterface, _: Int ->
                    dialog.cancel()
                    leadClientCRMFragment.simulateFinancing()
                }
                // With setCancelable(false), back or an outside tap does not dismiss the dialog;
                // only its buttons do. The null negative listener just closes it.
                AlertDialog.Builder(this.context, R.style.BrabezaDialogStyle)
                    .setTitle(financingTitle)
                    .setMessage(financingMessage)
                    .setPositiveButton(positiveButton, listener)
                    .setNegativeButton(negativeButton, null)
                    .setCancelable(false)
                    .show().let {
                        // The button is fetched from the dialog that show() returns, because
                        // AlertDialog creates its buttons only once shown. It is recoloured after
                        // display.
                        val negativeButton: Button = it.getButton(DialogInterface.BUTTON_NEGATIVE)
                        negativeButton.setTextColor(context.resources.getColor(R.color.color_gray))
                    }
            } else {
                val positiveMessage = this.context.getString(R.string.alert_dialog_default_positive_message)
                val negativeMessage = this.context.getString(R.string.alert_dialog_default_negative_message)
                val financingTitle = this.context.getString(R.string.title_simulate_financing)
                val financingMessage =
                    this.context.getString(R.string.text_simulate_financing_without_email)
                val positiveButton = itemView.context.getString(R.string.alert_close)
                val listener = { dialog: DialogInterface, _: Int ->
                    dialog.cancel()
                }
                // Without an email there is nothing to confirm, so this dialog has a single close
                // button and no follow-up action.
                AlertDialog.Builder(this.context, R.style.BrabezaDialogStyle)
                    .setTitle(financingTitle)
                    .setMessage(financingMessage)
                    .setPositiveButton(positiveButton, listener)
                    .setCancelable(false)
                    .show()
            }
        }
    }

}
