/*
 * Supplies a ViewPager2 with exactly two pages: a ConsultListCarFragment at position 0 and a
 * ConsultListMotoFragment at position 1.
 */
package br.com.brabeza.cockpit.stock.view.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import br.com.brabeza.cockpit.stock.view.ui.ConsultListCarFragment
import br.com.brabeza.cockpit.stock.view.ui.ConsultListMotoFragment

class StockViewPagerAdapter(
    fragment: Fragment
) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = 2

    /**
     * Any position other than 0 yields ConsultListMotoFragment, and getItemCount limits positions
     * to 0 and 1.
     */
    override fun createFragment(position: Int): Fragment =
        if (position == 0) ConsultListCarFragment() else ConsultListMotoFragment()
}
