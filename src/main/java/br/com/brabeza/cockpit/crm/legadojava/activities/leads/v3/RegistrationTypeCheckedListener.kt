/*
 * Sets the hint of the secondary ID field from the activity's international model, depending on
 * which radio button is checked.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.widget.RadioGroup

class RegistrationTypeCheckedListener(
    private val activity: EditClientCRMActivity
) : RadioGroup.OnCheckedChangeListener {

  override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
    // Any other id, including -1 for a cleared group, falls through to the secondaryClientID
    // label.
    if (checkedId == activity.binding?.iInternationalRegistration?.rbPrimaryID?.id) {
      activity.binding?.iInternationalRegistration?.edtSecundID?.hint =
          activity.internationalModel?.fields?.clientID?.label
    } else {
      activity.binding?.iInternationalRegistration?.edtSecundID?.hint =
          activity.internationalModel?.fields?.secondaryClientID?.label
    }
  }
}
