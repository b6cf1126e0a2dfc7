/*
 * Supplies the ForgotPasswordActivity injector that dagger.android requests before injecting that
 * activity.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.view.login.ForgotPasswordActivity
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$ForgotPasswordActivitySubcomponentFactory`(
  @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`) :
    AndroidInjector.Factory<ForgotPasswordActivity> {
  override fun create(instance: ForgotPasswordActivity):
      AndroidInjector<ForgotPasswordActivity> {
    // The activity is verified as non-null and then discarded; the returned injector carries only
    // the graph reference.
    checkNotNull(instance)
    return `DaggerCockpitApplication_HiltComponents_SingletonC$ForgotPasswordActivitySubcomponentImpl`(singletonCImpl)
  }
}
