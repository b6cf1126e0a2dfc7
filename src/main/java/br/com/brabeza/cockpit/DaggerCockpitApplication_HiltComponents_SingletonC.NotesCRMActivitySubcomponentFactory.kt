/*
 * Creates the injector for a NotesCRMActivity, handing the singleton component to a new
 * subcomponent.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.NotesCRMActivity
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$NotesCRMActivitySubcomponentFactory`(
  @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
) : AndroidInjector.Factory<NotesCRMActivity> {
  /**
   * The activity argument is not stored, and it has to be given to inject on the returned object.
   */
  override
      fun create(activity: NotesCRMActivity):
      AndroidInjector<NotesCRMActivity> =
      `DaggerCockpitApplication_HiltComponents_SingletonC$NotesCRMActivitySubcomponentImpl`(singletonCImpl)
}
