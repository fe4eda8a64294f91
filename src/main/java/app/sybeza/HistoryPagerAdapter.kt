/*
 * Backs a ViewPager2 with a fixed list of prebuilt fragments, returning the instance at each
 * position; the list size is the page count.
 */
package app.sybeza

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class HistoryPagerAdapter(
    private val fragments: List<SybeZaFragment>,
    fragment: SybezaHistoryFragment
) :
    FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
