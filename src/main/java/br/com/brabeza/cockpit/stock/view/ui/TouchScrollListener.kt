/*
 * Watches touches on the vehicle list to suspend the shared order and filter menu while the finger
 * drags more than 20 pixels up or down, and re-enables it when the touch ends or is cancelled. It
 * only observes events and never consumes them.
 */
package br.com.brabeza.cockpit.stock.view.ui

import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

class TouchScrollListener(private val fragment: ConsultListVehicleFragment) : RecyclerView.OnItemTouchListener {
    private var lastY = 0
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                // The down position is the baseline for the 20-pixel drag threshold.
                lastY = e.y.toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                //Se o usuário começou a rolar pra baixo
                if (e.y < lastY - 20) {
                    //Aí suspende o menu de ordenação e filtro...
                    fragment.modelViewPager.enableOrder(false)
                } else {
                    // With lastY at 300, y below 280 or above 320 disables ordering, while
                    // anything in between changes nothing.
                    if (e.y > lastY + 20) {
                        fragment.modelViewPager.enableOrder(false)
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                lastY = 0
                //libera os filtros...
                fragment.modelViewPager.enableOrder(true)
            }
        }
        // Returning false leaves scrolling and item clicks to the RecyclerView.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
