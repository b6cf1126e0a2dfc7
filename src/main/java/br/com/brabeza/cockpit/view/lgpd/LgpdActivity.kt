/*
 * Hosts LgpdFragment and reacts to its accept, decline and question callbacks through
 * LgpdCallbackInterface. Accepting refreshes the token through LgpdViewModel; a non-null result
 * stores the policy status and closes the screen, and a null result logs the user out. Declining,
 * questioning and going back each run UnregisterPushAsyncTask, and declining also finishes this
 * activity and the ones below it with the same affinity.
 */
package br.com.brabeza.cockpit.view.lgpd

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.legado.utils.UnregisterPushAsyncTask
import br.com.brabeza.cockpit.crm.databinding.ActivityLgpdBinding
import br.com.brabeza.cockpit.lgpd.callback.LgpdCallbackInterface
import br.com.brabeza.cockpit.lgpd.view.LgpdFragment
import br.com.brabeza.cockpit.viewModel.lgpd.LgpdViewModel
import br.com.brabeza.webmotorsrevendedor.production.R
import javax.inject.Inject

class LgpdActivity : BaseActivity(), LgpdCallbackInterface {

    @Inject
    lateinit var sharedPreferencesUtil: SharedPreferencesUtil

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Built on first use, so viewModelFactory must already be injected before model is first read.
     */
    private val model by lazy {
        ViewModelProvider(this, viewModelFactory).get(LgpdViewModel::class.java)
    }

    @JvmField
    var binding: ActivityLgpdBinding? = null

    /**
     * Inflates the binding only on the first call and returns the same root on later calls.
     */
    override fun getContentViewFromBinding(): View? {
        if (binding == null) {
            binding = ActivityLgpdBinding.inflate(layoutInflater)
        }
        return binding?.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores LgpdFragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.flLgpd, LgpdFragment())
                .commit()
        }
    }

    override fun onAcceptTerm() {
        startLoadingSpinner()
        model.fullRefreshToken()
        // The spinner started above is stopped on the first emission, whichever branch runs.
        model.refreshTokenModel.observe(this, {
            stopLoading()
            if (it != null) {
                // The policy status is saved only when the refreshed model is non-null.
                sharedPreferencesUtil.save("br.com.brabeza.revendedor.status-policy", it.statusPolicy)
                finish()
            } else {
                logoutUser()
            }
        })
    }

    override fun onDeclineTerm() {
        UnregisterPushAsyncTask(applicationContext, buildConstants).execute()
        finishAffinity()
    }

    /**
     * Unlike onDeclineTerm, this leaves the activity open.
     */
    override fun onQuestionTerm() {
        UnregisterPushAsyncTask(applicationContext, buildConstants).execute()
    }

    override fun onBackPressed() {
        // super runs first, so the task starts while the screen is already closing.
        super.onBackPressed()
        UnregisterPushAsyncTask(applicationContext, buildConstants).execute()
    }

    override fun sendAnalyticsOnStart() {
    }
}
