/*
 * Turns a click into one of two actions chosen by classId, casting the held fragment to the
 * matching type. The fragment must therefore be a ModalPriceFragment for 0 and a
 * MyFinancingsFragment otherwise, or the click throws ClassCastException. The modal branch cancels
 * through returnCurrencyCaller, and the other branch starts the store list with slide animations.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui

import android.content.Intent
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import br.com.brabeza.cockpit.core.base.BaseFragment
import br.com.brabeza.cockpit.crm.legadojava.activities.store.v3.StoreListCRMActivity
import br.com.brabeza.cockpit.crm.view.myfinancings.MyFinancingsFragment
import br.com.brabeza.webmotorsrevendedor.production.R

// classId 0: cancel in ModalPriceFragment; any other value: open the store list from MyFinancingsFragment.
class FragmentClickListener(val fragment: BaseFragment, val classId: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (classId) {
            0 -> {
                (fragment as ModalPriceFragment).apply {
                    // Null is the cancel value the previous screen receives.
                    returnCurrencyCaller(null)
                }
            }else -> {
                (fragment as MyFinancingsFragment).apply {
                    val intentForResult = Intent(context, StoreListCRMActivity::class.java)

                    intentForResult.putExtra("isSeller", false)

                    val optionsForResult = ActivityOptionsCompat.makeCustomAnimation(
                        requireContext(),
                        R.anim.slide_in,
                        R.anim.slide_in_finish
                    )

                    // The fragment's storeForResult launcher receives the result.
                    storeForResult.launch(intentForResult, optionsForResult)
                }
            }
        }
    }
}
