/*
 * Decides whether and how strongly the user must update, using the remote "appUpdate" config, the
 * installed version name, the login state and the version last deferred with "remember later".
 * checkUpdate parses the config with Gson and picks FORCE, MANDATORY, RECOMMENDED or NONE. It
 * publishes the matching UpdateScreenAction, copies the type into typeUpdate for
 * UpdateScreenFragment, and stores whether the update is forced. Versions are compared numerically,
 * dot-separated part by part.
 */
package br.com.brabeza.cockpit.core.updateversion.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.brabeza.cockpit.core.config.BuildConstants
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.updateversion.interactor.UpdateModel
import br.com.brabeza.cockpit.core.updateversion.interactor.UpdateVersionInteractor
import br.com.brabeza.cockpit.core.updateversion.model.UpdateVersionModel
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class UpdateScreenViewModel @Inject constructor(
    val updateVersionInteractor: UpdateVersionInteractor,
    val sharedPreferencesUtils: SharedPreferencesUtil,
    val buildConstants: BuildConstants,
) : ViewModel() {

    /**
     * Null until checkUpdate publishes a decision; each call replaces the value.
     */
    private val _viewState: MutableStateFlow<UpdateScreenAction?> = MutableStateFlow(null)
    val viewState: StateFlow<UpdateScreenAction?> get() = _viewState

    /**
     * Only the non-NONE branches assign this, so a NONE result leaves the previous value in place.
     */
    var typeUpdate: UpdateModel.UpdateTypes = UpdateModel.UpdateTypes.NONE

    fun checkUpdate() {
        viewModelScope.launch {
            val appUpdateModel: UpdateVersionModel? = Gson().fromJson(
                updateVersionInteractor.firebaseConfigsUtils.configString("appUpdate"),
                UpdateVersionModel::class.java,
            )

            var typeVersion = updateVersionInteractor.buildConstants.VERSION_NAME
            // This local shadows the typeUpdate property, which is why the branches below assign
            // the property through this@UpdateScreenViewModel.
            var typeUpdate = UpdateModel.UpdateTypes.NONE
            var newVersion = ""

            appUpdateModel?.let {
                // Example: installed "2.0", available "2.1", update=true gives FORCE with
                // newVersion "2.1", even when logged out; with update=false and a logged-in user
                // the same versions give MANDATORY.
                if (it.update && compareVersions(it.version.available, typeVersion) > 0) {
                    typeUpdate = UpdateModel.UpdateTypes.FORCE
                    newVersion = it.version.available
                } else {
                    if (updateVersionInteractor.brabezaLogin.isLogged()) {
                        if (compareVersions(it.version.available, typeVersion) > 0) {
                            typeUpdate = UpdateModel.UpdateTypes.MANDATORY
                            newVersion = it.version.available
                        } else {
                            // A newer latest version is recommended only when the installed
                            // version is above the remembered one. Example: installed "2.0",
                            // available "2.0", latest "2.2", remembered "1.9" gives RECOMMENDED
                            // "2.2"; remembered "2.0" gives NONE until a later version is
                            // installed.
                            if (compareVersions(it.version.latest, typeVersion) > 0 && compareVersions(typeVersion, updateVersionInteractor.sharedPreferencesUtils.get("br.com.brabeza.revendedor.version_remember_later", "")) > 0) {
                                typeUpdate = UpdateModel.UpdateTypes.RECOMMENDED
                                newVersion = it.version.latest
                            } else {
                                typeVersion = ""
                            }
                        }
                    } else {
                        typeVersion = ""
                    }
                }
            } ?: run {
                // Without a remote config there is no current version to report
                typeVersion = ""
            }

            // For every NONE result both typeVersion and newVersion are empty strings; otherwise
            // they hold the installed and the offered version.
            val updateModel = UpdateModel(typeVersion, newVersion, typeUpdate)
            when (typeUpdate) {
                // RECOMMENDED uses the dimmed dialog layout, MANDATORY and FORCE the full-screen
                // one, and only FORCE stores true under the force_update key.
                UpdateModel.UpdateTypes.RECOMMENDED -> {
                    _viewState.value = UpdateScreenAction.Dialog(updateModel)
                    this@UpdateScreenViewModel.typeUpdate = UpdateModel.UpdateTypes.RECOMMENDED
                    sharedPreferencesUtils.save("br.com.brabeza.revendedor.force_update", false)
                }

                UpdateModel.UpdateTypes.MANDATORY -> {
                    _viewState.value = UpdateScreenAction.Full(updateModel)
                    this@UpdateScreenViewModel.typeUpdate = UpdateModel.UpdateTypes.MANDATORY
                    sharedPreferencesUtils.save("br.com.brabeza.revendedor.force_update", false)
                }

                UpdateModel.UpdateTypes.FORCE -> {
                    _viewState.value = UpdateScreenAction.Full(updateModel)
                    this@UpdateScreenViewModel.typeUpdate = UpdateModel.UpdateTypes.FORCE
                    sharedPreferencesUtils.save("br.com.brabeza.revendedor.force_update", true)
                }

                UpdateModel.UpdateTypes.NONE -> {
                    _viewState.value = UpdateScreenAction.None
                    sharedPreferencesUtils.save("br.com.brabeza.revendedor.force_update", false)
                }
            }
        }
    }

    private fun compareVersions(a: String, b: String): Int {
        val pa = a.split(".")
        val pb = b.split(".")
        for (i in 0 until maxOf(pa.size, pb.size)) {
            val x = pa.getOrNull(i)?.takeWhile { c -> c.isDigit() }?.toLongOrNull() ?: 0L
            val y = pb.getOrNull(i)?.takeWhile { c -> c.isDigit() }?.toLongOrNull() ?: 0L
            if (x != y) return x.compareTo(y)
        }
        return 0
    }
}
