/*
 * Holds four dependencies from its injected constructor as public read-only properties. The class
 * has no body and adds no behaviour of its own, so callers use those dependencies directly.
 */
package br.com.brabeza.cockpit.core.updateversion.interactor

import br.com.brabeza.cockpit.core.config.BuildConstants
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.utils.FirebaseConfigsUtils
import br.com.brabeza.network.login.BrabezaLogin

import javax.inject.Inject

class UpdateVersionInteractor @Inject constructor(
    val firebaseConfigsUtils: FirebaseConfigsUtils,
    val sharedPreferencesUtils: SharedPreferencesUtil,
    val buildConstants: BuildConstants,
    val brabezaLogin: BrabezaLogin
)
