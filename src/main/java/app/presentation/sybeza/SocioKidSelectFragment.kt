/*
 * Shows one kid's history in a single-page ViewPager2, or leaves the screen when no kid id is
 * available. The id comes from the field set by the secondary constructor or, after recreation
 * through the no-arg constructor, from the arguments bundle. onViewCreated runs after onCreateView
 * has inflated the binding, and loadKids needs that binding to reach the pager.
 */
package app.presentation.sybeza

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.sybeza.SybezaHistoryFragment
import app.ui.binding.TabPagerBinding3

class SocioKidSelectFragment() : Fragment() {

    /**
     * Falls back to the "kidId" argument while the field is null, so both construction paths yield
     * the same id.
     */
    var kidId: String? = null
        get() = field ?: arguments?.getString("kidId")
    var kidName: String?=null

    /**
     * The id and name live in fields; the id is also kept in the arguments bundle, where a
     * fragment recreated through the no-arg constructor finds it.
     */
    constructor(kidId: String, kidName: String? = null):this(){
        this.kidId = kidId
        this.kidName  = kidName
        arguments = bundleOf("kidId" to kidId)
    }

    companion object {
        fun newInstance(kidId: String, kidName: String?): SocioKidSelectFragment {
            return SocioKidSelectFragment(kidId, kidName)
        }
    }

    private var binding: TabPagerBinding3? = null
    /**
     * Throws if called before onCreateView has set the binding.
     */
    fun getBinding() = binding!!

    /*Lifecycle*/

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = TabPagerBinding3.inflate(layoutInflater, container, false)
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadKids()
    }

    private fun loadKids() {

        // With no id there is nothing to show, so the fragment pops itself off the navigation back
        // stack and skips the pager setup.
        if(kidId == null) {
            findNavController().popBackStack()
            return
        }

        val fragments = listOf(SybezaHistoryFragment.newInstance(kidId!!as String, null))

        val pager = getBinding().viewPager

        // The adapter hands out the instances built above, so the count and the positions follow
        // that list: one page, at position 0.
        val adapter = object:FragmentStateAdapter(this){
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }


        }

        pager.adapter=adapter
        pager.setCurrentItem(0,false)

    }


}
