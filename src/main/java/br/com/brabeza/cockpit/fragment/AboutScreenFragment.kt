/*
 * Shows the About screen as a Compose view inside a Hilt fragment and wires its two callbacks.
 * Back moves up the navigation graph. Reporting a suspect sends a tracking event and then opens an
 * external link in a view intent.
 */
package br.com.brabeza.cockpit.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import br.com.brabeza.cockpit.core.utils.AdobeTrackingUtils
import br.com.brabeza.cockpit.core.utils.extensions.fragmentComposeView
import br.com.brabeza.cockpit.view.about.AboutAppScreenModel
import br.com.brabeza.cockpit.view.about.AboutScreen
import br.com.brabeza.tracking.analytics.interfaces.BrabeZaCustomProperties
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AboutScreenFragment : Hilt_AboutScreenFragment() {

    /**
     * Built once, on the first report tap, from fixed section names; later taps reuse the same
     * builder.
     */
    private val adobeCustomProperties: BrabeZaCustomProperties.Builder by lazy {
        val defaultProperties =
            AdobeTrackingUtils.DefaultProperties(
                "configuracoes", "cockpit-configuracoes", "brabeza/cockpit/configuracoes"
            )
        // also returns the new builder itself after getDefaultProperties has filled it, not the
        // result of that call.
        BrabeZaCustomProperties.Builder()
            .also { properties ->
                AdobeTrackingUtils.getDefaultProperties(defaultProperties, properties)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = fragmentComposeView {
        // Looked up once per composition, so the back lambda uses this controller.
        val navController = findNavController()
        AboutScreen(
            aboutAppScreenModel = AboutAppScreenModel(),
            goBackMenu = {
                navController.navigateUp()
            },
            onClickReport = {
                sendTrackEvent("plusMenuAbout", adobeCustomProperties)
                val url = internationalModel?.internationalFlags?.reportExternalLink
                    ?: return@AboutScreen
                Intent(Intent.ACTION_VIEW).also {
                    // url is set here; the tap ends early when internationalModel or its flags are not set.
                    it.data = Uri.parse(url)
                }.also {
                    startActivity(it)
                }
            }
        )
    }

}
