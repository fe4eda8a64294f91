/*
 * Shows a full-screen onboarding dialog for one activity type, with a tab strip linked to a pager
 * of tutorial pages built by ActivitiesPagerAdapter. showForType stores the type and makes the
 * dialog non-cancelable before showing it, and setupViewPager then builds the pages from that
 * type. Tapping the divider moves to the next page, or on the last page acts like the action
 * button. Finishing records that onboarding was seen for "print" or "digital" and dismisses the
 * dialog, which runs any registered dismiss listener. The type survives recreation through the
 * saved state, but the listener does not.
 */
package dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.R
import app.analytics.playChimeSound
import app.prefs.PreferenceStore
import app.ui.binding.TabPagerBinding

class ActivitiesOnboardingDialog : DialogFragment() {

    /**
     * Set in onCreateView; the binding getter throws if it is read while this is null.
     */
    private var _binding: TabPagerBinding? = null
    private val binding get() = _binding!!

    var activityType : String = ""
    var placeholder : String = ""

    private var onDismissListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the type before the view exists, so a recreated dialog rebuilds the same pages;
        // placeholder is not restored.
        savedInstanceState?.getString("activityType")?.let { activityType = it }
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialog)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("activityType", activityType)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = TabPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Runs on every dismissal, including the one from onFinishClicked.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
    }

    private fun setupViewPager() {
        // The adapter reads activityType only once, here, so the type must be set before the
        // dialog is shown.
        binding.pager.adapter = ActivitiesPagerAdapter(requireContext(), activityType)
        binding.tabs.setupWithViewPager(binding.pager)
        binding.divider.setOnClickListener { onNextClicked(it) }
        binding.actionButton.setOnClickListener { onFinishClicked(it) }
    }

    private fun onNextClicked(view: View) {
        requireContext().playChimeSound()
        val currentItem = binding.pager.currentItem
        val numberOfItems = (binding.pager.adapter as ActivitiesPagerAdapter).count
        // With 3 pages, currentItem 2 equals 3-1, so the finish path runs instead of a scroll.
        if (currentItem == numberOfItems-1) {
            // last item
            binding.actionButton.callOnClick()
        } else {
            // Moves one page to the right.
            binding.pager.arrowScroll(View.FOCUS_RIGHT);
        }

    }

    private fun onFinishClicked(view: View) {
        // Any other type stores no flag but still dismisses.
        if (activityType == "print") PreferenceStore(requireContext()).putBoolean("onboarding_print_activities", true)
        if (activityType == "digital") PreferenceStore(requireContext()).putBoolean("onboarding_digital_activities", true)
        dismiss()
    }

    fun showForType(fragmentManager: FragmentManager, typeActivity: String) {
        this.activityType = typeActivity
        // Back presses and outside touches cannot close it, so the user has to reach the finish
        // action.
        this.isCancelable = false
        this.show(fragmentManager, "ActivitiesOnboardingDialog")
    }

    fun setOnDismissListener(listener: () -> Unit) {
        onDismissListener = listener
    }
}
