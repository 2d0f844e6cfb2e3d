/*
 * Provides a ViewPager2 with five fixed pages and builds a new fragment for each position from 0
 * to 4. FragmentStateAdapter, tied to the given activity, keeps and restores those fragments as
 * pages are swiped.
 */
package io.video.app.ui.screen.mainFragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import io.video.app.ui.screen.home.HomeFragment
import io.video.app.ui.screen.invited.InvitedFragment
import io.video.app.ui.screen.library.LibraryFragment
import io.video.app.ui.screen.me.MeFragment
import io.video.app.ui.screen.skits.SkitsFragment

class FragmentMainAdapter(
    activity: FragmentActivity
) : FragmentStateAdapter(activity) {

    /**
     * This count must match the number of branches in createFragment.
     */
    override fun getItemCount() = 5

    /**
     * Any position outside 0 to 4 falls back to the home page instead of throwing.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> HomeFragment()
        1 -> LibraryFragment()
        2 -> SkitsFragment()
        3 -> InvitedFragment()
        4 -> MeFragment()
        else -> HomeFragment()
    }
}
