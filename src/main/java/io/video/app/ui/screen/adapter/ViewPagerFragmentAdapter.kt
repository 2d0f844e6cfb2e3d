/*
 * Feeds a replaceable list of fragments to ViewPager2, using each fragment's hashCode as its item
 * id.
 */
package io.video.app.ui.screen.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPagerFragmentAdapter(
    fragment: Fragment,
    private var fragments: List<Fragment>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]

    /**
     * This id must stay consistent with containsItem, which checks the same hashCode-derived
     * value.
     */
    override fun getItemId(position: Int): Long {
        return fragments[position].hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return fragments.any { it.hashCode().toLong() == itemId }
    }

    fun addFragments(newFragments: List<Fragment>) {
        if (newFragments.isEmpty()) return

        val start = fragments.size
        // A new list is built and notification covers only the appended range.
        fragments = (fragments.toMutableList().apply { addAll(newFragments) }).toList()

        notifyItemRangeInserted(start, newFragments.size)
    }

    fun clearFragments() {
        // Clearing reports a full data change.
        fragments = mutableListOf<Fragment>().toList()
        notifyDataSetChanged()
    }
}
