/*
 * Shows a data-privacy term screen and records the user's answer to it. On view creation it reads
 * the stored JWT for the tenant and policy status, builds a Retrofit-backed LgpdRepository and
 * LgpdInteractor into the view model, then requests the terms. LiveData observers for terms, error
 * and loading fill the text, enable the button once the term is scrolled to the end, and report
 * failures. The button opens a bottom sheet whose callbacks post acceptance, switch to one of two
 * decline screens, or swap in LgpdMessageFragment. The final buttons call the host activity
 * through LgpdCallbackInterface when it implements it.
 */
package br.com.brabeza.cockpit.lgpd.view

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import br.com.brabeza.cockpit.lgpd.callback.LgpdCallbackInterface
import br.com.brabeza.cockpit.lgpd.databinding.FragmentLgpdBinding
import br.com.brabeza.cockpit.lgpd.domain.StatusTerm
import br.com.brabeza.cockpit.lgpd.domain.TermId
import br.com.brabeza.cockpit.lgpd.infra.repositories.LgpdRepository
import br.com.brabeza.cockpit.lgpd.interactors.LgpdInteractor
import br.com.brabeza.cockpit.lgpd.utils.LoadingUtils
import br.com.brabeza.cockpit.lgpd.utils.BrabezaSharedPreferences
import br.com.brabeza.cockpit.lgpd.viewmodel.LgpdViewModel
import br.com.brabeza.network.model.JwtModel
import br.com.brabeza.network.provider.BrabezaNetworkProvider
import br.com.brabeza.network.utils.UtilsJWT
import br.com.brabeza.webmotorsrevendedor.production.R
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson

// Decodes a stored JWT; an empty token yields no model
private fun String.toJwtModel(): JwtModel? =
    if (isNotEmpty()) Gson().fromJson(UtilsJWT.decoded(this), JwtModel::class.java) else null

class LgpdFragment: Fragment() {
    private lateinit var binding: FragmentLgpdBinding
    private lateinit var loadingUtils: LoadingUtils
    /**
     * Becomes true once a term with a non-blank title and body has been shown; this hides the
     * error image on later load failures.
     */
    private var lgpdLoaded = false
    /**
     * False until the first decline; it picks the decline branch and is passed to each new bottom
     * sheet.
     */
    private var isSecondDecline: Boolean = false
    private var statusPolicy: String? = null
    private lateinit var lgpdViewModel: LgpdViewModel

    private val brabezaSharedPreference by lazy {
        BrabezaSharedPreferences(requireContext())}

    /**
     * Stays 0 when the token is empty or has no tenant, and is passed to LgpdRepository.
     */
    private var tenant: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.fragment_lgpd, null, false)
        binding = FragmentLgpdBinding.bind(view)
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadingUtils = LoadingUtils(requireActivity())

        // Reads the same "user-jwt" entry as the tenant lookup below; an empty token makes
        // toJwtModel return null, so statusPolicy stays null.
        statusPolicy = requireActivity()
            .getSharedPreferences("br.com.brabeza.network.NetworkPrefsFile", Context.MODE_PRIVATE)
            .getString("user-jwt", "")
            .toString()
            .toJwtModel()?.statusPolicy

        // The view model is scoped to this fragment, so it survives view recreation but not the
        // fragment's removal.
        lgpdViewModel = ViewModelProvider(this)[LgpdViewModel::class.java]

        this.tenant = requireContext()
            .getSharedPreferences("br.com.brabeza.network.NetworkPrefsFile", Context.MODE_PRIVATE)
            .getString("user-jwt", "")
            .toString()
            .toJwtModel()?.tenant?.toInt() ?: 0

        // Creating the network provider here is also the first access to the lazy preferences
        // wrapper, which needs requireContext and so must run after attachment.
        val retrofit = requireActivity().applicationContext.let { context ->
            return@let BrabezaNetworkProvider(context).getRetrofit(brabezaSharedPreference.get())
        }
        val repository = LgpdRepository(retrofit, tenant)

        // The interactor has to be set before getTerms is called below, because the view model is
        // created without one.
        lgpdViewModel.interactor = LgpdInteractor(repository)

        // A null response, or one with a blank title or term, leaves the screen and lgpdLoaded
        // unchanged.
        lgpdViewModel.terms.observe(viewLifecycleOwner) { lgpdResponse ->
            lgpdResponse?.let { response ->
                if (!response.title.isNullOrBlank() && response.term.isNotBlank()) {
                    binding.tvTitle?.text = response.title
                    val termHtml = Html.fromHtml(response.term, Html.FROM_HTML_MODE_LEGACY)
                    binding.tvTerm.text = termHtml
                    // Enable the button once the term has been scrolled to the end
                    binding.nsvLgpd.viewTreeObserver.addOnScrollChangedListener {
                        binding.nsvLgpd?.let {
                            if (!it.canScrollVertically(1)) {
                                binding.btnLgpdNext.isEnabled = true
                            }
                        }
                    }
                    lgpdLoaded = true
                }
            }

            // This is registered inside the terms observer, so load errors are reported only after
            // terms has emitted at least once.
            lgpdViewModel.error.observe(viewLifecycleOwner) { error ->
                error?.let {
                    Snackbar.make(
                        requireView(),
                        getString(R.string.fail_on_load_term),
                        Snackbar.LENGTH_INDEFINITE
                    ).setAction(
                        getString(R.string.try_again)
                    ) {
                        // Retry replaces this fragment's container with a fresh LgpdFragment,
                        // which reloads the terms. Nothing is committed when the fragment is
                        // detached from its activity.
                        activity?.supportFragmentManager?.let { fragmentManager ->
                            fragmentManager.beginTransaction().replace(this.id, LgpdFragment())
                        }?.commit()
                    }.show()

                    // The error image is kept for an initial load failure and is not shown once a
                    // term has loaded or the user has declined once.
                    if (!isSecondDecline && !lgpdLoaded) {
                        binding.ivErrorImage.visibility = View.VISIBLE
                    }
                }
            }
        }

        // Loading states are forwarded to the activity-wide loader observer from LoadingUtils.
        lgpdViewModel.loading.observe(viewLifecycleOwner, loadingUtils.initialLoader)
        lgpdViewModel.getTerms()

        binding.btnLgpdNext.setOnClickListener {
            val mBottomSheetDialog = BottomSheetDialog()
            // Accepting first removes the older observers, so a post failure does not show the
            // load-failure snackbar with its retry. It then posts ACCEPT for the loaded term's id,
            // or TermId.DEFAULT.id when no term arrived, with an empty third argument.
            mBottomSheetDialog.onTermsAccepted = {
                lgpdViewModel.postTermsResponse.removeObservers(viewLifecycleOwner)
                lgpdViewModel.error.removeObservers(viewLifecycleOwner)
                lgpdViewModel.postTermsResponse.observe(viewLifecycleOwner) {
                    // A non-null post response turns the screen into a success message, and the
                    // button is rebound to continue into the app.
                    if (it != null) {
                        binding.ivErrorImage.visibility = View.GONE
                        binding.ivIcon.setImageResource(R.drawable.check_circle_icon)
                        binding.ivIcon.visibility = View.VISIBLE
                        binding.tvTitle?.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            resources.getDimensionPixelSize(R.dimen.font_size_32sp).toFloat()
                        )
                        binding.tvTitle?.text = getString(R.string.term_accepted)
                        binding.tvTerm.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            resources.getDimensionPixelSize(R.dimen.wm_font_size_large).toFloat()
                        )
                        binding.tvTerm.text = getString(R.string.enjoy_cockpit)
                        binding.btnLgpdNext.text = getString(R.string.access_cockpit)
                        binding.btnLgpdNext.setOnClickListener {
                            // The safe cast lets a host without the interface just log instead of
                            // crashing.
                            val lgpdCallbackInterface = requireActivity() as? LgpdCallbackInterface
                            if (lgpdCallbackInterface != null) {
                                lgpdCallbackInterface.onAcceptTerm()
                            } else {
                                Log.d(
                                    "LGPD Sample",
                                    "require activity implements LgpdCallbackInterface"
                                )
                            }
                        }
                    }
                }

                lgpdViewModel.error.observe(viewLifecycleOwner) {
                    // After acceptance, errors show only a short-lived snackbar without retry,
                    // because the load observer was removed above.
                    if (it != null) {
                        Snackbar.make(
                            requireView(),
                            getString(R.string.fail_on_accept_terms),
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                }
                lgpdViewModel.postTerms(
                    lgpdViewModel.terms.value?.termId ?: TermId.DEFAULT.id,
                    StatusTerm.ACCEPT.status,
                    ""
                )
            }

            // The first decline shows a greeting and sets isSecondDecline. A decline while the
            // flag is set shows the leaving screen, whose button ends the flow through
            // onDeclineTerm.
            mBottomSheetDialog.onTermsDeclined = {
                if (isSecondDecline) {
                    binding.ivIcon.setImageResource(R.drawable.wm_ui_alert_icon)
                    binding.ivIcon.visibility = View.VISIBLE
                    binding.tvTitle?.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimensionPixelSize(R.dimen.font_size_28sp).toFloat()
                    )
                    binding.tvTitle?.text = getString(R.string.you_are_leaving_cockpit)
                    binding.tvTerm.text = getString(R.string.leaving_cockpit_message)
                    binding.btnLgpdNext.text = getString(R.string.ok_leave)
                    // The button is rebound, so from here it no longer opens the bottom sheet.
                    binding.btnLgpdNext.setOnClickListener {
                        val lgpdCallbackInterface = requireActivity() as? LgpdCallbackInterface
                        if (lgpdCallbackInterface != null) {
                            lgpdCallbackInterface.onDeclineTerm()
                        } else {
                            Log.d(
                                "LGPD Sample",
                                "require activity implements LgpdCallbackInterface"
                            )
                        }
                    }
                } else {
                    // First decline: the term text is replaced by an explanation and the title by
                    // a greeting, while the button still reopens the sheet.
                    binding.ivIcon.setImageResource(R.drawable.user_block_icon)
                    binding.ivIcon.visibility = View.VISIBLE
                    binding.tvTitle?.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimensionPixelSize(R.dimen.font_size_24sp).toFloat()
                    )

                    // The greeting is built only when the layout provides a title view, because
                    // tvTitle is nullable in the binding.
                    binding.tvTitle?.let { tvTitle ->
                        val token: String = requireActivity()
                            .getSharedPreferences("br.com.brabeza.network.NetworkPrefsFile", Context.MODE_PRIVATE)
                            .getString("user-jwt", "")
                            .toString()

                        val jwt = token.toJwtModel()
                        var message = getString(R.string.hello)

                        // When nameid is missing or blank, the plain hello string is kept.
                        // Otherwise the literal "{name}" placeholder in hello_name is replaced by
                        // it, with case-sensitive matching.
                        if (!jwt?.nameid.isNullOrBlank()) {
                            message = getString(R.string.hello_name).replace("{name}", jwt?.nameid ?: "", false)
                        }
                        tvTitle.text = message
                    }
                    binding.tvTerm.text = getString(R.string.declined_once_message)
                    // The flag is set after the screen changes, so the next button press hands a
                    // sheet with secondDecline true.
                    isSecondDecline = true
                }
            }

            // Doubts swaps this fragment for LgpdMessageFragment in the same container, without
            // adding to the back stack.
            mBottomSheetDialog.onDoubts = {
                activity?.supportFragmentManager?.let {
                    it.beginTransaction()
                        .replace(this.id, LgpdMessageFragment())
                }?.commit()
            }
            // These values are copied into each new sheet on every press, so the sheet sees the
            // current decline state.
            mBottomSheetDialog.secondDecline = isSecondDecline
            mBottomSheetDialog.statusPolicy = statusPolicy
            // The sheet is shown through the parent fragment manager with no tag.
            mBottomSheetDialog.show(parentFragmentManager, null)
        }
    }

}
