/*
 * Shows a Compose developer screen where three buttons each pass one CockpitEnvironment value to
 * DevModeViewModel.selectEnv. The screen also observes the view model's restartApp state. While
 * that state is non-null, a dialog shows its value. When the value reaches 0, the activity
 * relaunches the app's launcher activity in a fresh task and ends the process. The view model is
 * only read inside setContent, so the injected factory is already set by then.
 */
package br.com.brabeza.cockpit.core.config.devmode

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import br.com.brabeza.cockpit.core.config.devmode.model.CockpitEnvironment
import br.com.brabeza.cockpit.core.config.devmode.viewmodel.DevModeViewModel
import br.com.brabeza.cockpit.core.di.ViewModelFactory
import br.com.brabeza.design.components.button.WMButton
import br.com.brabeza.design.components.button.compose.WMButtonCompose
import br.com.brabeza.design.core.ui.theme.WMTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
internal class DevModeActivity : Hilt_DevModeActivity() {

    // region Properties
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * The lazy delegate defers the lookup until the composable first reads it. That happens after
     * Hilt has filled viewModelFactory, so reading it earlier would hit an uninitialized lateinit.
     */
    private val devModeViewModel by lazy {
        // The provider is keyed on this activity's viewModelStore, so the same DevModeViewModel
        // instance, and its countdown state, is kept across configuration changes.
        ViewModelProvider(
            viewModelStore,
            viewModelFactory,
            defaultViewModelCreationExtras
        )[DevModeViewModel::class]
    }
    // endregion

    // region Override Methods
    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            WMTheme {
                Scaffold(
                    topBar = { TopAppBar(title = { Text(text = "Dev Mode") }) }
                ) { innerPadding ->
                    val restartApp by devModeViewModel.restartApp.collectAsStateWithLifecycle()
                    // Shows the countdown and relaunches the app when it reaches zero
                    restartApp?.let {
                        // The empty onDismissRequest ignores back presses and outside taps, so the
                        // dialog stays up for as long as restartApp is non-null.
                        Dialog(onDismissRequest = { }) {
                            Text(text = "Reiniciando em $it...")
                        }
                        // Only the value 0 triggers the restart. Any other non-null value, for
                        // example 2, just shows "Reiniciando em 2...".
                        if (it == 0) {
                            // makeRestartActivityTask sets new-task and clear-task flags on an
                            // intent for the package's launcher component. The !! throws if the
                            // package has no launch intent.
                            val intent = Intent.makeRestartActivityTask(
                                packageManager.getLaunchIntentForPackage(packageName)!!.component
                            ).apply { setPackage(packageName) }
                            // The new task is requested before the process exits, so the system
                            // can start it even though this process is killed on the next line.
                            startActivity(intent)
                            // Exiting the runtime discards all in-memory state, so everything is
                            // created again from scratch when the relaunched activity starts.
                            Runtime.getRuntime().exit(0)
                        }
                    }
                    // The inner padding from Scaffold keeps the button column below the top app
                    // bar.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(innerPadding),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // The button label and the enum constant differ in case and spelling:
                            // "Hml" maps to HML, "Azl" to AZL and "Prod" to PRD.
                            WMButtonCompose(
                                text = "Hml",
                                type = WMButton.Type.TYPE_TEXT,
                                onClick = { devModeViewModel.selectEnv(CockpitEnvironment.HML) }
                            )
                        }
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            WMButtonCompose(
                                text = "Azl",
                                type = WMButton.Type.TYPE_TEXT,
                                onClick = { devModeViewModel.selectEnv(CockpitEnvironment.AZL) }
                            )
                        }
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            WMButtonCompose(
                                text = "Prod",
                                type = WMButton.Type.TYPE_TEXT,
                                onClick = { devModeViewModel.selectEnv(CockpitEnvironment.PRD) }
                            )
                        }
                    }
                }
            }
        }
    }
    // endregion

}
