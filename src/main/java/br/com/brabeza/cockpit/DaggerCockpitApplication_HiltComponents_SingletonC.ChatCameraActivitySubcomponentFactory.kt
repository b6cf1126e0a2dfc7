/*
 * Creates the ChatCameraActivity injector. The activity argument is unused, and each call yields a
 * new subcomponent holding the same singletonCImpl reference.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.view.ChatCameraActivity
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$ChatCameraActivitySubcomponentFactory`(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector.Factory<ChatCameraActivity> {
  override fun create(activity: ChatCameraActivity): AndroidInjector<ChatCameraActivity> = `DaggerCockpitApplication_HiltComponents_SingletonC$ChatCameraActivitySubcomponentImpl`(singletonCImpl)
}
