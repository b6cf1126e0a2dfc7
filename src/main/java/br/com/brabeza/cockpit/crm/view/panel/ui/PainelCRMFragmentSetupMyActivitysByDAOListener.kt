/*
 * Lets the view pager and pull-to-refresh share the screen: any scroll movement disables the
 * swipe-refresh layout, returning to SCROLL_STATE_IDLE enables it again, and selecting a page
 * refreshes the fragment's indicators for that position.
 */
package br.com.brabeza.cockpit.crm.view.panel.ui

import androidx.viewpager.widget.ViewPager

class PainelCRMFragmentSetupMyActivitysByDAOListener(private val fragment: PainelCRMFragment) :
    ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            fragment.binding?.activityPainelSwipeRefreshLayout?.isEnabled = true
        }
    }
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        fragment.binding?.activityPainelSwipeRefreshLayout?.isEnabled = false
    }
    override fun onPageSelected(position: Int) {
        fragment.updateIndicators(position)
    }
}
