package br.com.brabeza.cockpit.core.base.interfaces

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import br.com.brabeza.cockpit.core.config.BuildConstantsHml
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.network.exception.AuthenticationException
import br.com.brabeza.network.model.NetworkErrorModel
import br.com.brabeza.webmotorsrevendedor.production.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** A screen of the app as the payment screens are: an activity that takes the base screen rules. */
class ExpiredSessionHostActivity : AppCompatActivity(), IBaseActivityOrFragment {
    override val buildConstants = BuildConstantsHml("2.0")
}

@RunWith(RobolectricTestRunner::class)
class IBaseActivityOrFragmentTest {
    private fun expiredSession(forceUpdate: Boolean): ExpiredSessionHostActivity {
        val activity = Robolectric.buildActivity(ExpiredSessionHostActivity::class.java).setup().get()
        SharedPreferencesUtil(activity).save("br.com.brabeza.revendedor.force_update", forceUpdate)
        val response = MutableLiveData<NetworkErrorModel>()
        with(activity) { response.observeWithRedirect(activity, false, Observer {}) }
        response.value = NetworkErrorModel(AuthenticationException())
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun expiredSessionAsksToLogInAgainAndOpensTheLogin() {
        val activity = expiredSession(forceUpdate = false)

        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals(activity.getString(R.string.title_expired_session), shadowOf(dialog).title)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val login = shadowOf(activity).nextStartedActivity
        assertEquals("br.com.brabeza.cockpit.login.open", login.action)
        assertEquals(activity.packageName, login.`package`)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun pendingForcedUpdateKeepsTheUserOnTheUpdatePrompt() {
        expiredSession(forceUpdate = true)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }
}
