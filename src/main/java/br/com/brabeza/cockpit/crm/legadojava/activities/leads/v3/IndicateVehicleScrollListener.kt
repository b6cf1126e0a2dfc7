/*
 * Asks the view model for the next page when the user scrolls down to the end of the vehicle list.
 * It does so only while hasNext is true and isLoading is false. The list's layout manager must be
 * a LinearLayoutManager, since the casts are forced with !!.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class scrollListener(private val activity: IndicateVehicleActivity) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (activity.viewModel.hasNext) {
            if (!activity.viewModel.isLoading) {
                if (dy > 0) { // Scrolling down
                    val visibleItemCount =
                        (activity.binding?.listIndicateVehicle?.layoutManager as LinearLayoutManager?)!!.childCount
                    val totalItemCount =
                        (activity.binding?.listIndicateVehicle?.layoutManager as LinearLayoutManager?)!!.itemCount
                    val pastVisibleItems =
                        (activity.binding?.listIndicateVehicle?.layoutManager as LinearLayoutManager?)!!.findFirstVisibleItemPosition()
                    // Fires when the last row is visible. For example, 8 visible rows with the
                    // first at position 12 and 20 items gives 20 >= 20, so nextPage is called.
                    if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                        activity.viewModel.nextPage()
                    }
                }
            }
        }
    }
}
