/*
 * Keeps pull-to-refresh from firing during horizontal paging. The swipe-refresh layout is disabled
 * on every scroll callback and enabled again only once the pager goes idle, while selecting a page
 * updates the fragment's indicators.
 */
package br.com.brabeza.cockpit.crm.view.panel.ui

import androidx.viewpager.widget.ViewPager

class PainelCRMFragmentPopulatePanelMyActivitiesListener(private val fragment: PainelCRMFragment) :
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
