/*
 * Supplies the two walkaround tutorial pages to a ViewPager2. Position 0 gets the first page, and
 * any other position gets the second.
 */
package com.torritec.sdk.camera.instructions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class WATutorialPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Must stay in step with createFragment, which only tells position 0 apart.
     */
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) WATutorialPage1Fragment() else WATutorialPage2Fragment()
    }
}
