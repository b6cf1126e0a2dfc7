/*
 * Builds the DeleteScheduleActivity injector. create disregards the activity it receives and
 * returns a newly constructed subcomponent that shares singletonCImpl with every other injector
 * created here.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.DeleteScheduleActivity
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$DeleteScheduleActivitySubcomponentFactory`(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector.Factory<DeleteScheduleActivity> {
  override fun create(activity: DeleteScheduleActivity): AndroidInjector<DeleteScheduleActivity> = `DaggerCockpitApplication_HiltComponents_SingletonC$DeleteScheduleActivitySubcomponentImpl`(singletonCImpl)
}
