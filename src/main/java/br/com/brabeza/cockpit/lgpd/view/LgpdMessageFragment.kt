/*
 * Lets a user type a question and send it as a term with QUESTION status through LgpdViewModel,
 * then turns the same screen into a success message. onViewCreated gives the view model its
 * interactor first, built from the stored JWT's tenant and a Retrofit instance, and only then
 * wires observers and listeners. Three LiveData streams drive the UI: postTermsResponse switches
 * to the success layout, error shows a Snackbar, and loading feeds LoadingUtils. The clean/back
 * button changes its label and action as the text moves between blank and non-blank.
 */
package br.com.brabeza.cockpit.lgpd.view

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import br.com.brabeza.cockpit.lgpd.databinding.FragmentLgpdMessageBinding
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

class LgpdMessageFragment : Fragment() {
    /**
     * Public lateinit so the shared click listeners can read the text field; it is set in
     * onCreateView, so any access before that throws.
     */
    lateinit var binding: FragmentLgpdMessageBinding
    lateinit var loadingUtils: LoadingUtils
    /**
     * Also read from outside by LgpdMessageFragmentOnClickListener0; it is only assigned in
     * onViewCreated.
     */
    lateinit var lgpdViewModel: LgpdViewModel
    /**
     * Lazy so requireContext runs on first use, after the fragment is attached; its get() result
     * is passed to getRetrofit.
     */
    private val brabezaSharedPreference by lazy { BrabezaSharedPreferences(requireContext()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLgpdMessageBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingUtils = LoadingUtils(requireActivity())
        // Scoped to this fragment, yet the interactor below is reassigned every time the view is
        // recreated.
        lgpdViewModel = ViewModelProvider(this).get(LgpdViewModel::class.java)
        val jwt = requireContext().getSharedPreferences(
            "br.com.brabeza.network.NetworkPrefsFile",
            Context.MODE_PRIVATE
        ).getString("user-jwt", "").toString()
        // The tenant id comes from the stored JWT; without a token it falls back to 0
        val tenant = if (jwt.isNotEmpty())
            // A null parse result or a null tenant gives 0; a tenant that is present must be a
            // numeric string for toInt.
            Gson().fromJson<JwtModel>(
                UtilsJWT.decoded(jwt),
                JwtModel::class.java
            )?.tenant?.toInt() ?: 0
        else 0
        // Must be set before any postTerms call, because the view model sends through this
        // interactor.
        lgpdViewModel.interactor =
            LgpdInteractor(
                LgpdRepository(
                    BrabezaNetworkProvider(
                        requireActivity().applicationContext
                    ).getRetrofit(brabezaSharedPreference.get()), tenant
                )
            )
        lgpdViewModel.postTermsResponse.observe(
            viewLifecycleOwner
        ) {
            // Hiding the input and the clean button, and giving the send button a new back action,
            // means a second tap navigates back instead of posting again.
            it?.let {
                binding.tvCharsLeft.visibility = View.GONE
                binding.tietCustomerMessage.visibility = View.GONE
                binding.btnCleanBack.visibility = View.GONE
                binding.ivIcon.setImageResource(R.drawable.check_circle_gradient)
                binding.tvDoubtMessage.text = getString(R.string.success_message_sent)
                // The size is given in pixels from getDimensionPixelSize, so the dimension's own
                // scaling is already applied.
                binding.tvDoubtMessage.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimensionPixelSize(R.dimen.font_size_28sp).toFloat()
                )
                binding.btnDoubtMessageNext.text = getString(R.string.back_to_login)
                binding.btnDoubtMessageNext.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
            }
        }

        lgpdViewModel.error.observe(
            viewLifecycleOwner
        ) {
            // The typed message is kept, so the user can tap send again.
            it?.let {
                Snackbar.make(
                    requireView(),
                    getString(R.string.fail_on_send_message),
                    Snackbar.LENGTH_LONG
                ).show()
            }
        }
        lgpdViewModel.loading.observe(viewLifecycleOwner, loadingUtils.initialLoader)

        // No length or blank check happens here; the button is disabled while the text is blank,
        // starting from the initial state set below.
        binding.btnDoubtMessageNext.isEnabled = !binding.tietCustomerMessage.text.isNullOrBlank()
        binding.btnDoubtMessageNext.setOnClickListener {
            val message = binding.tietCustomerMessage.text.toString()
            lgpdViewModel.postTerms(
                status = StatusTerm.QUESTION.status,
                termId = TermId.DEFAULT.id,
                comments = message
            )

        }
        // This starting listener matches the empty-text "back" state. Replacing into this
        // fragment's own container id swaps the screen for a new LgpdFragment.
        binding.btnCleanBack.setOnClickListener {
            activity?.supportFragmentManager?.commit {
                replace(id, LgpdFragment())
            }
        }
        // Runs on every edit and sets the button listener again each time. Example: 120 typed
        // characters give 500 - 120 = 380, formatted into var_chars_left.
        binding.tietCustomerMessage.doAfterTextChanged {
            binding.tvCharsLeft.text =
                getString(R.string.var_chars_left).format((500 - (it?.length ?: 0)))
            binding.btnDoubtMessageNext.isEnabled = !it.isNullOrBlank()
            if (!it.isNullOrBlank()) {
                binding.btnCleanBack.text = getString(R.string.clear)
                binding.btnCleanBack.setOnClickListener {
                    binding.tietCustomerMessage.text?.clear()
                }
            } else {
                binding.btnCleanBack.text = getString(R.string.back)
                binding.btnCleanBack.setOnClickListener {
                    activity?.supportFragmentManager?.commit {
                        replace(id, LgpdFragment())
                    }
                }
            }
        }
    }
}
