/*
 * Chooses where the app goes at launch: a deep link from a push payload, MainActivity, or
 * LoginActivity. After an optional CDN token registration, control waits on the UXCam flag
 * LiveData. Once that flag emits, the login state, the build flavor and the JWT status pick the
 * target. Logged-in users also wait for internationalRepository.saveMasks to emit before moving
 * on. Most navigations are posted on splashHandler with a delay, and onDestroy clears that handler
 * so a pending start cannot fire after the activity is gone.
 */
package br.com.brabeza.cockpit.view.login

import android.content.Intent
import android.graphics.PixelFormat
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.VideoView
import androidx.lifecycle.ViewModelProvider
import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.crm.tools.utils.services.RegistrationIntentService
import br.com.brabeza.cockpit.domain.login.JWTStatus
import br.com.brabeza.cockpit.notification.BrabezaNotification
import br.com.brabeza.cockpit.view.MainActivity
import br.com.brabeza.cockpit.viewModel.login.SplashViewModel
import br.com.brabeza.webmotorsrevendedor.production.BuildConfig
import br.com.brabeza.webmotorsrevendedor.production.R
import javax.inject.Inject

class SplashScreenActivity : BaseActivity() {

    @Inject
    internal lateinit var brabezaNotification : BrabezaNotification

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(SplashViewModel::class.java)
    }

    @JvmField
    var SPLASH_TIME_OUT = 0

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the activity, which
     * is the main thread.
     */
    private val splashHandler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val notificationHandler = brabezaNotification
        // A push payload may carry a deep link to open instead of the regular flow
        intent.extras?.getString("notification")?.let { notification ->
            BrabezaNotification.getCDNPushObject(notification)?.let { pushObject ->
                notificationHandler.getDeepLinkIntent(pushObject)?.let { intent ->
                    startActivity(intent)
                    // Only a non-null intent from getDeepLinkIntent reaches this point; a missing
                    // extra or an unparsed payload falls through to the normal flow.
                    finish()
                }
            }
        }

        // Read with an empty default, so a missing token counts as not stored.
        val cdnToken = SharedPreferencesUtil(this).get("br.com.brabeza.revendedor.cdn-token", "")

        // Registration runs only for a logged-in user with no stored token, not on every launch.
        if(brabezaLogin.isLogged() && cdnToken.isEmpty()){
            RegistrationIntentService.registerCDNToken(this, brabezaNotification)
        }

        // Everything below runs inside this observer, so navigation waits for the flag to emit; a
        // null value counts as disabled because only true enables UXCam.
        viewModel.interactor.isUXCamEnabled().observe(this, {  enabled ->
            if (enabled == true) {
                initializeUXCam()
            }

            try {

                // In builds whose flavor name contains "hmb", both the main and the login screen
                // are reached after a fixed 2000 ms delay.
                if (BuildConfig.FLAVOR.contains("hmb")) {

                    if(brabezaLogin.isLogged()) {

                        val jwt = brabezaLogin.getJWT()
                        // A missing JWT or tenant passes an empty tenant to saveMasks.
                        val tenant = jwt?.tenant ?: ""

                        // Navigation waits for the LiveData returned by saveMasks to emit.
                        internationalRepository.saveMasks(tenant).observe(this,  {


                            // A PENDING or EXPIRED token goes back to login, and that path does not
                            // finish the splash.
                            if (jwt?.status.equals(JWTStatus.PENDING.text, true) || jwt?.status.equals(JWTStatus.EXPIRED.text, true)) {
                                startActivity(Intent(this, LoginActivity::class.java))
                            }
                            else
                            {
                                splashHandler.postDelayed({
                                    val intent = Intent(this, MainActivity::class.java)
                                    // putExtras copies the splash intent's extras, so push data
                                    // such as the notification extra reaches MainActivity.
                                    intent.putExtras(this.intent)
                                    startActivity(intent)
                                    finish()
                                }, 2000)
                            }
                        })

                    } else {
                        splashHandler.postDelayed({
                            startActivity(Intent(this, LoginActivity::class.java))
                            finish()
                        }, 2000)
                    }

                } else {

                    if (brabezaLogin.isLogged()) {

                        val jwt = brabezaLogin.getJWT()
                        val tenant = jwt?.tenant ?: ""

                        internationalRepository.saveMasks(tenant).observe(this, {

                            // The comparison ignores case, and a null JWT or status compares
                            // unequal, so that case goes on to MainActivity; in this branch it
                            // does so with no delay.
                            if (jwt?.status.equals(JWTStatus.PENDING.text, true) || jwt?.status.equals(JWTStatus.EXPIRED.text, true))
                                startActivity(Intent(this, LoginActivity::class.java))
                            else {
                                val intent = Intent(this, MainActivity::class.java)
                                intent.putExtras(this.intent)
                                startActivity(intent)
                                finish()
                            }
                        })

                    } else {

                        // Only non-hmb users who are not logged in see the splash video; this
                        // layout is set here and nowhere earlier.
                        setContentView(R.layout.video_player)

                        SPLASH_TIME_OUT = 4500
                        val videoView = findViewById<VideoView>(R.id.splashVideoView)
                        videoView.setZOrderOnTop(true)
                        videoView.setVideoPath("android.resource://" + packageName + "/" + R.raw.splash)

                        videoView.start()

                        window.setFormat(PixelFormat.UNKNOWN)

                        videoView.visibility = View.VISIBLE

                        // The login start is timed to SPLASH_TIME_OUT rather than to the end of
                        // the video.
                        splashHandler.postDelayed({
                            startActivity(Intent(this, LoginActivity::class.java))
                            finish()
                        }, SPLASH_TIME_OUT.toLong())
                    }
                }

            } catch (e: java.lang.Exception) {
                // Any exception thrown while choosing the route sends the user to login, and this
                // path does not finish the splash.
                startActivity(Intent(this, LoginActivity::class.java))
            }
        })
    }

    override fun onDestroy() {
        // Drops every pending delayed start, so none of the posted navigations fires after
        // destruction.
        splashHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun sendAnalyticsOnStart() {
    }
}
