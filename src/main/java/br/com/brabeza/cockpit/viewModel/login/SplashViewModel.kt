/*
 * Holds an injected SplashInteractor for the splash screen and defines no behavior itself.
 */
package br.com.brabeza.cockpit.viewModel.login

import androidx.lifecycle.ViewModel
import br.com.brabeza.cockpit.interactors.SplashInteractor
import javax.inject.Inject

class SplashViewModel @Inject constructor(val interactor: SplashInteractor) : ViewModel() {

}
