/*
 * Watches global layout changes of the new-lead screen and switches the user-data disclaimer
 * between gone and visible, depending on how much of the window the soft keyboard appears to
 * cover.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

class DisclaimerLayoutListener(private val activity: StoreFlowCRMActivity) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val r = Rect()
        activity.binding?.llNewLead?.getWindowVisibleDisplayFrame(r)
        val screenHeight = activity.binding?.llNewLead?.rootView?.height
        // Keyboard height is the root view height minus the bottom of the visible frame; for
        // example, a 2000 px root with a frame ending at 1200 gives 800, above the 300 px
        // threshold. If the binding is null, nothing changes.
        val keypadHeight = screenHeight?.minus(r.bottom)

        // Hide the disclaimer while the soft keyboard covers more than 15% of the screen
        keypadHeight?.let { keyHeight ->
            screenHeight?.let { screenHgh ->
                if (keyHeight > screenHgh * 0.15) {
                    activity.binding?.tvStoreFlowCrmUserDataDisclaimer?.visibility = View.GONE
                } else {
                    activity.binding?.tvStoreFlowCrmUserDataDisclaimer?.visibility = View.VISIBLE
                }
            }
        }
    }
}
