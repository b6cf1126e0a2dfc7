/*
 * Changes the hint of edtSecundID whenever the radio selection changes, taking the label text from
 * the activity's internationalModel fields.
 */
package br.com.brabeza.cockpit.crm.view.paydetail

import android.widget.RadioGroup

class BuyerDataCrmActivityInternationalRadioListener(val activity: BuyerDataCrmActivity) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Checking rbPrimaryID shows the clientID label. Any other id, including -1 when the group
        // is cleared, shows the secondaryClientID label, and a null model leaves the hint null.
        if (checkedId == activity.binding?.iInternationalRegistration?.rbPrimaryID?.id) {
            activity.binding?.iInternationalRegistration?.edtSecundID?.hint = activity.internationalModel?.fields?.clientID?.label
        } else {
            activity.binding?.iInternationalRegistration?.edtSecundID?.hint = activity.internationalModel?.fields?.secondaryClientID?.label
        }
    }
}
