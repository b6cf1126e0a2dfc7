/*
 * Puts the base screen rules in a bare activity and feeds an authentication error through
 * observeWithRedirect. The helper saves the force-update flag first, then posts the error and
 * drains the main looper, so any dialog the rule would open exists before the test looks for one.
 */
package br.com.brabeza.cockpit.core.base.interfaces

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import br.com.brabeza.cockpit.core.config.BuildConstantsHml
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.network.exception.AuthenticationException
import br.com.brabeza.network.model.NetworkErrorModel
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** A screen of the app as the payment screens are: an activity that takes the base screen rules. */
class ExpiredSessionHostActivity : AppCompatActivity(), IBaseActivityOrFragment {
    /**
     * The build constants the interface requires, made with "2.0".
     */
    override val buildConstants = BuildConstantsHml("2.0")
}

/** The expired session's rule (MainActivityTest's expired session asks to log in again in the started program). */
@RunWith(RobolectricTestRunner::class)
class IBaseActivityOrFragmentTest {
    private fun expiredSession(forceUpdate: Boolean): ExpiredSessionHostActivity {
        // setup takes the activity through create, start and resume, so LiveData observers bound
        // to it are active.
        val activity = Robolectric.buildActivity(ExpiredSessionHostActivity::class.java).setup().get()
        // Stored before the error arrives, so the rule reads it when the error is handled.
        SharedPreferencesUtil(activity).save("br.com.brabeza.revendedor.force_update", forceUpdate)
        val response = MutableLiveData<NetworkErrorModel>()
        // with(activity) supplies the interface as receiver, since observeWithRedirect is an
        // extension declared inside it.
        with(activity) { response.observeWithRedirect(activity, false, Observer {}) }
        response.value = NetworkErrorModel(AuthenticationException())
        // Drains the main looper so the observer's handling and any dialog it posts have run.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun pendingForcedUpdateKeepsTheUserOnTheUpdatePrompt() {
        expiredSession(forceUpdate = true)
        // No alert dialog at all: with a forced update pending, the expired session opens no login
        // prompt.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }
}
