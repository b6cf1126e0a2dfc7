/*
 * On each scroll of the fragment's activity list, decides whether the host LeadDetailsCRMActivity
 * shows its scroll-down arrow. With fragment.doScroll set, the arrow shows only while the first
 * item is at the top and more content lies below. Otherwise the arrow fades in while content
 * remains below and fades out once the bottom is reached. The host must be a
 * LeadDetailsCRMActivity and the binding and layout manager must exist, or the casts and !! throw.
 */
package br.com.brabeza.cockpit.crm.legadojava.fragment.leads

import android.os.Handler
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.LeadDetailsCRMActivity

class LeadNegotiationScrollListener(private val fragment: LeadNegotiationCRMFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val layoutManager = fragment.binding!!.activityRecyclerView.layoutManager as LinearLayoutManager?
        val firstVisibleItem: Int = layoutManager!!.findFirstVisibleItemPosition()
        // Example: first visible position 0 with content below gives setVisibleArrowDown(true);
        // position 3, or nothing left below, gives false.
        if (fragment.doScroll) {
            if (firstVisibleItem == 0 && fragment.binding?.activityRecyclerView?.canScrollVertically(1) == true) {
                (fragment.activity as LeadDetailsCRMActivity).setVisibleArrowDown(true)
            } else {
                (fragment.activity as LeadDetailsCRMActivity).setVisibleArrowDown(false)
            }
        } else if (fragment.binding?.activityRecyclerView?.canScrollVertically(1) == true) {
            // The arrow fades in once when it becomes visible.
            val animation: Animation = AlphaAnimation(0.0f, 1.0f)
            animation.duration = 300

            // The fade-in is attached only when the arrow is not already visible, so repeated
            // scroll events do not restart it.
            if ((fragment.activity as LeadDetailsCRMActivity).binding?.scrollDown?.visibility != View.VISIBLE) {
                (fragment.activity as LeadDetailsCRMActivity).binding?.scrollDown?.animation = animation
                (fragment.activity as LeadDetailsCRMActivity).binding?.scrollDown?.visibility = View.VISIBLE
            }
        } else {
            val activity = fragment.activity as LeadDetailsCRMActivity
            val animation: Animation = AlphaAnimation(1.0f, 0.0f)
            animation.duration = 300
            activity.binding?.scrollDown?.animation = animation
            activity.binding?.scrollDown?.visibility = View.GONE
            // The arrow is set GONE at once and again 500 ms later, after the 300 ms fade-out has
            // run.
            Handler().postDelayed({activity.binding?.scrollDown?.visibility = View.GONE}, 500)
        }
    }
}
