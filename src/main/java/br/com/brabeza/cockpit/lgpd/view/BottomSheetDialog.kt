package br.com.brabeza.cockpit.lgpd.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import br.com.brabeza.cockpit.lgpd.databinding.BottomSheetBinding
import br.com.brabeza.cockpit.lgpd.domain.StatusTerm
import br.com.brabeza.webmotorsrevendedor.production.R

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetDialog : BottomSheetDialogFragment() {

    lateinit var binding: BottomSheetBinding

    var onTermsAccepted: (() -> Unit)? = null
    var onTermsDeclined: (() -> Unit)? = null
    var onDoubts: (() -> Unit)? = null

    var secondDecline: Boolean = false
    var statusPolicy: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BottomSheetBinding.inflate(this.layoutInflater)
        return binding.root
    }

    fun onCheckboxClicked() {
        val checkBoxPrivacyPolicy = binding.cbPrivacyPolicy
        val checkBoxCookiesPolicy = binding.cbCookiesPolicy

        // Accept is enabled only while both policy boxes are checked; unchecking either disables
        // it again.
        binding.btnAcceptTerms.isEnabled =
            checkBoxPrivacyPolicy.isChecked && checkBoxCookiesPolicy.isChecked
    }

    override fun onResume() {
        super.onResume()
        // Every resume clears both boxes and disables accept, so consent must be given again after
        // the sheet returns to the foreground, not carried over from before.
        binding.cbPrivacyPolicy.isChecked = false
        binding.cbCookiesPolicy.isChecked = false
        binding.btnAcceptTerms.isEnabled = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.cbPrivacyPolicy.setOnClickListener {
            onCheckboxClicked()
        }

        binding.cbCookiesPolicy.setOnClickListener {
            onCheckboxClicked()
        }

        // Each action runs its callback before dismissing; a null callback only closes the sheet.
        binding.btnAcceptTerms.setOnClickListener {
            onTermsAccepted?.invoke()
            this.dismiss()
        }

        binding.btnDeclineTerms.setOnClickListener {
            onTermsDeclined?.invoke()
            this.dismiss()
        }

        binding.btnDoubts.setOnClickListener {
            onDoubts?.invoke()
            this.dismiss()
        }

        // Read once when the view is built, so set this before the sheet is shown; later changes
        // do not relabel the decline button.
        if(secondDecline) {
            getString(R.string.exit_cockpit).also { binding.btnDeclineTerms.text = it }
        }

        // The doubts button is hidden when the policy status matches the question status.
        if(statusPolicy == StatusTerm.QUESTION.status.toString()) binding.btnDoubts.visibility = View.GONE
    }
}
