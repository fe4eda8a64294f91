package br.org.ralretec.edu.presentation.ui.auth.onboarding

import app.util.getAppContext
import app.analytics.navigateSafely
import app.analytics.playTapSound
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ui.binding.TabPagerBinding
import app.prefs.PreferenceStore
import ageverification.AgeVerificationDialog
import ageverification.AgeVerificationFragment
import br.org.ralretec.edu.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.onboarding.OnboardingFragment

class OnBoardingFragment : Fragment() {
    private var _binding: TabPagerBinding? = null
    private val binding get() = _binding!!

    /**
     * Handles the click event for the next button.
     *
     * The function plays a sound, calls the finish button's onClick event if the current
     * item in the ViewPager is the last item, and then scrolls to the next item.
     *
     * @param it The View that was clicked.
     * @note This function uses the `playTapSound()` function to play a sound.
     * @note This function uses the `requireContext()` function to get the context.
     * @see TabPagerBinding.divider
     * @see TabPagerBinding.actionButton
     * @see TabPagerBinding.pager
     */
    private fun onNextClicked(it: View) {
        requireContext().playTapSound()
        val currentItem = binding.pager.currentItem
        // Index of the last page, e.g. 4 descriptions give 3; with no descriptions this is -1 and
        // never matches.
        val totalItems = (binding.pager.adapter as OnBoardingAdapter).count - 1
        if (currentItem == totalItems) {
            // On the last page Next acts as Finish and runs the same handler before the scroll is
            // attempted.
            binding.actionButton.callOnClick()
        }
        binding.pager.arrowScroll(View.FOCUS_RIGHT)
    }

    /**
     * Handles the click event for the finish button.
     *
     * This function is called when the user clicks the "Finish" button.
     * It performs the following actions:
     *   1. Plays the tap sound.
     *   2. Sets the 'tour' flag in AppPreferences to true.
     *   3. Edits the provided SharedPreferences object to set the 'ageVerification' flag to true.
     *   4. Applies the changes to the SharedPreferences.
     *   5. Navigates to the 'registerFragment' using the NavController.
     *
     * @param prefs The SharedPreferences object to be edited.
     * @param it The View that was clicked.
     * @note This function uses the `playTapSound()` function to play a sound.
     * @note This function uses the `PreferenceStore` class to set the 'tour' flag.
     * @note This function uses the `findNavController()` function to navigate to the `registerFragment`.
     */
    private fun onFinishClicked(prefs: SharedPreferences, it: View) {
        requireContext().playTapSound()
        // Both flags are written before navigating; "ageVerification" goes into the same "onboard"
        // preferences that checkAgeDialog reads, so the age check is not shown on later visits.
        PreferenceStore(requireContext()).putBoolean("tour", true)
        // The androidx edit extension applies by default, so the write is asynchronous and does
        // not block the click.
        prefs.edit {
            putBoolean("ageVerification", true)
        }
        findNavController().navigateSafely(R.id.registerFragment)
    }

    /**
     * Checks if the age verification dialog should be shown and shows it if necessary.
     *
     * This function reads the value of the "ageVerification" preference and launches a coroutine
     * that shows the age verification dialog if the preference is false (meaning the age hasn't
     * been verified yet).
     *
     * @param prefs The SharedPreferences object to get the "ageVerification" preference from.
     * @note This function uses a coroutine to handle the UI update on the UI thread.
     * @see ageverification.AgeVerificationDialog
     * @see ageverification.AgeVerificationFragment
     */
    fun checkAgeDialog(prefs: SharedPreferences) {
        // A missing key counts as not verified, so the dialog shows on first launch.
        val ageVerified = prefs.getBoolean("ageVerification", false)
        // Runs in the view lifecycle scope, so it is tied to this view rather than the fragment
        // instance.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            ageVerified.let {
                if (!it) {
                    (if (FirebaseRemoteConfig.getInstance().getBoolean("age_verification_numbers_probability")) AgeVerificationFragment() else AgeVerificationDialog()).apply {
                        // Not cancelable, so back presses and outside taps cannot dismiss it
                        // without answering.
                        setCancelable(false)
                        this.show(this@OnBoardingFragment.parentFragmentManager, null)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TabPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Sets up the ViewPager with an adapter.
     *
     * This function sets up the ViewPager with an adapter that contains the fragments for the onboarding process.
     * It also sets up a TabLayout to show the page indicators.
     *
     * @param view The view that was created.
     * @param savedInstanceState The saved instance state.
     * @see TabPagerBinding.pager
     * @see TabPagerBinding.tabs
     * @see OnBoardingAdapter
     * @see OnBoardingFragment.onNextClicked
     * @see OnBoardingFragment.onFinishClicked
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val prefs = requireContext().getSharedPreferences(
            "onboard",
            Context.MODE_PRIVATE
        )
        // The prefs instance read here is the same one the finish button writes to.
        checkAgeDialog(prefs)
        binding.pager.adapter = OnBoardingAdapter(childFragmentManager)
        // Passing true makes the tabs rebuild whenever the adapter's data changes.
        binding.tabs.setupWithViewPager(binding.pager, true)
        binding.divider.setOnClickListener { onNextClicked(it) }
        with(binding) {
            actionButton.setOnClickListener { onFinishClicked(prefs, it) }
        }
    }

    /**
     * The page count comes from descriptions alone, so titles and icons need at least as many
     * entries or getItem throws ArrayIndexOutOfBoundsException.
     */
    class OnBoardingAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm) {
        private val titles: Array<String> =
            getAppContext().resources.getStringArray(R.array.onboarding_titles)
        private val descriptions: Array<String> =
            getAppContext().resources.getStringArray(R.array.onboarding_descs)
        private val icons: Array<String> =
            getAppContext().resources.getStringArray(R.array.onboarding_icons)

        /**
         * Returns the number of fragments in the adapter.
         *
         * This function returns the number of fragments in the adapter, which is equal to the number of descriptions.
         *
         * @return The number of fragments in the adapter.
         * @see descriptions
         */
        override fun getCount() = descriptions.size

        /**
         * Creates a new fragment for the specified position in the ViewPager.
         *
         * This function creates a new fragment for the specified position in the ViewPager.
         * It uses the position to get the title, description, and icon of the fragment.
         *
         * @param position The position of the fragment in the ViewPager.
         * @return A new fragment for the specified position.
         * @see OnboardingFragment.newInstance
         * @see getCount
         */
        override fun getItem(position: Int) =
            OnboardingFragment.newInstance(icons[position], titles[position], descriptions[position])
    }

}
