package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.prefs.PreferenceStore
import app.resid.ViewIds
import app.util.playClickSound
import app.viewmodel.BaseDialogFragment
import br.org.ralretec.edu.R
import br.org.ralretec.edu.presentation.util.views.VariableGravityButton
import com.google.android.material.tabs.TabLayout

/**
 * Onboarding pager shown before print or digital activities
 */
class OnboardingDialog : BaseDialogFragment() {

    /**
     * Set only by showForType(). It is a plain field outside the saved state, so it stays "" unless
     * showForType() ran on this instance. With "" the adapter falls back to the print arrays and
     * onStartClicked records no flag.
     */
    private var activityType: String = ""

    /**
     * Called when the Next button is clicked
     */
    fun onNextClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        requireContext().playClickSound()
        // Go to next page
        val viewPager = requireView().findViewById<ViewPager>(ViewIds.view_pager)!!
        val currentItem = viewPager.currentItem
        val pagerAdapter = viewPager.adapter as OnboardingPagerAdapter
        // On the last page Next acts as Start, so the preference-saving path in onStartClicked
        // runs either way.
        if (currentItem == pagerAdapter.count - 1) {
            requireView().findViewById<VariableGravityButton>(ViewIds.start_button)!!.callOnClick()
        } else {
            // 66 is View.FOCUS_RIGHT
            requireView().findViewById<ViewPager>(ViewIds.view_pager)!!.arrowScroll(66)
        }
    }

    /**
     * Called when the start button is clicked
     */
    fun onStartClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // Only "print" and "digital" write a completion flag; any other value dismisses without
        // recording one.
        if (activityType == "print") {
            PreferenceStore(requireContext()).putBoolean("onboarding_print_activities", true)
        }
        if (activityType == "digital") {
            PreferenceStore(requireContext()).putBoolean("onboarding_digital_activities", true)
        }
        dismiss()
    }

    // ============== Setup and Init ==============

    /**
     * Sets the content of the views
     */
    private fun setupViews() {

        // Screens
        val viewPager: ViewPager = requireView().findViewById<ViewPager>(ViewIds.view_pager)!!
        // The adapter must be in place before setupWithViewPager, which builds the tabs from the
        // adapter's pages.
        viewPager.adapter = OnboardingPagerAdapter(requireContext(), activityType)
        val tabLayout = requireView().findViewById<TabLayout>(ViewIds.tab_layout)!!
        tabLayout.setupWithViewPager(requireView().findViewById<ViewPager>(ViewIds.view_pager))

        // Buttons
        val btnNext = requireView().findViewById<View>(ViewIds.next_button)!!
        btnNext.setOnClickListener { onNextClicked(it) }
        val btnStart = requireView().findViewById<VariableGravityButton>(ViewIds.start_button)!!
        btnStart.setOnClickListener { onStartClicked(it) }

    }

    // ============== Overrides ==============

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, so it is called in onCreate.
        setStyle(0, R.style.AppTheme_FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_onboarding, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Set width and height to match_parent
        val dialog = this.dialog
        // The dialog window exists by onStart; sizing it here makes the dialog fill the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * typeActivity is stored before the fragment is added, because setupViews reads it once the
     * view is created.
     */
    fun showForType(fragmentManager: FragmentManager, typeActivity: String) {
        activityType = typeActivity
        isCancelable = false
        show(fragmentManager, "ActivitiesOnboardingDialog")
    }
}
