package br.org.ralretec.edu.presentation.ui.kids.detail

import account.dialog.AccountRequiredDialog
import ageverification.AgeVerificationDialog
import ageverification.AgeVerificationFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.Toast
import androidx.compose.ui.res.stringResource
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.support.AnalyticsFragment
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.Award
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.MelvaTraWith
import br.org.ralretec.edu.presentation.ui.MainActivity
import br.org.ralretec.edu.presentation.ui.awards.AwardDialogFragment
import br.org.ralretec.edu.presentation.ui.awards.AwardListFragment
import app.classroom.ClassroomListOnKidDetailFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import components.ConfirmationDialog
import app.ui.binding.TabbedPagerBinding
import app.history.portuguese.PortugueseHistoryFragment
import java.util.Date
import kids.KidDetailViewModel
import kids.KidsDetailsFragmentArgs
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel
import preferences.AppPreferences
import app.presentation.viewmodel.Result
import sharing.SharingViewModel
import app.presentation.sybeza.SocioKidSelectFragment
import splitties.toast.longToast
import app.util.AnalyticsEvent
import utils.buildTutorialPrompt
import utils.launchInLifecycle
import app.analytics.loadImage
import app.analytics.logActivityEvent
import app.analytics.logActivityEventWithOptions
import app.analytics.navigateSafely
import utils.notifyTabChanged
import utils.setScreenTitle
import app.analytics.setVisible
import utils.toHtml

/**
 * Records analytics for how long this screen stays visible, and keeps the window secure while it
 * is started.
 */
class KidsDetailsFragment : AnalyticsFragment() {

    override var screenName = "kid_details"

    val userViewModel by viewModel<KidDetailViewModel>()
    val sharingViewModel by viewModel<SharingViewModel>()

    val kidViewModel: KidsDetailsFragmentArgs by navArgs()
    private var _binding: TabbedPagerBinding? = null

    /**
     * Reset in onResume so each visible stretch is timed on its own.
     */
    private var visibleSince: Date = Date()
    private var remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
    /**
     * Once true, the age check is not offered again by this fragment instance.
     */
    private var ageDialogShown: Boolean = false
    private var tutorial: le.k_2? = null
    private val navOptions = NavOptions.Builder()
        .setEnterAnim(R.anim.nav_default_enter_anim)
        .build()
    private var initialized = false

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    val binding get() = _binding!!

    private val kidId by lazy { kidViewModel.kidId }
    /**
     * Computed once: the stored "age_verification" config (default true) and the navigation
     * argument must both ask for it.
     */
    val ageVerificationRequired by lazy {
        val prefs = AppPreferences(requireContext())
        prefs.config("age_verification",true) && kidViewModel.ageVerification
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TabbedPagerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Any pause counts as the age check having had its chance, so returning to the screen does
        // not offer it again.
        ageDialogShown = true
        // Whole seconds visible, e.g. 90500 ms between resume and pause logs a duration of 90.
        val duration: Long = (Date().time - visibleSince.time) / 1000
        logActivityEventWithOptions(
            this,
            AnalyticsEvent.SCREEN_KID_DETAIL,
            KidsDetailsFragment::class.java.name + ".onPause()",
            bundleOf("duration" to duration)
        )
    }

    override fun onResume() {
        super.onResume()
        visibleSince = Date()
        observeNewAwards()
    }

    override fun onStart() {
        super.onStart()
        // FLAG_SECURE stops screenshots and screen recording of this screen. It is set on the
        // activity's window, so onStop must clear it or every later screen stays secure.
        requireActivity().window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onStop() {
        super.onStop()
        // Drops the start tab so a later rebind keeps the current tab instead of jumping back to
        // it.
        arguments?.remove("tabStart")
        kidViewModel.toBundle().remove("tabStart")
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        tutorial?.f()
        tutorial?.g()
        // The stopped fragment drops its tutorial; a later tour needs showTutorial to build a new
        // one.
        tutorial = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        startObservers()
        logActivityEvent(this, AnalyticsEvent.SCREEN_KID_DETAIL, KidsDetailsFragment::class.java.name + ".onViewCreated()")
    }

    fun maybeShowAgeVerification() {
        if (ageVerificationRequired && !ageDialogShown) {
            // The remote config flag picks which of the two age check screens is used.
            val dialog = if(remoteConfig.getBoolean("age_verification_numbers_probability")) {
                AgeVerificationFragment()
            } else {
                AgeVerificationDialog()
            }
            // The user cannot leave the age check with back or an outside touch.
            dialog.isCancelable = false
            ageDialogShown = true
            dialog.show(
                parentFragmentManager,
                null
            )
        }
    }

    private fun startObservers() {
        collectKid()
        collectUserResult()
        collectKidOwnerInfo()
    }

    private fun collectKid() {
        launchInLifecycle(this) {
            userViewModel.kidResult.collectLatest { result ->
                when {
                    result is Result.Success -> {
                        val kid = result.data
                        // A successful result with no kid means there is nothing to show, so the
                        // screen is left.
                        if (kid == null) {
                            findNavController().navigateUp()
                        } else {
                            bindKidDetails(kid)
                            // A kid owned by another user is a shared one, so the owner's details
                            // are loaded for the owner label.
                            if (kid.getUserId() != userViewModel.getUser()?.getId()) {
                                userViewModel.loadKidOwnerInfo(kidId)
                            }
                            setScreenTitle(this@KidsDetailsFragment, kid.name)
                        }
                    }
                    result is Result.Failure -> {
                        result.throwable.printStackTrace()

                        longToast(getString(R.string.something_went_wrong))
                        // After a load error the app goes home rather than showing an empty detail
                        // screen.
                        findNavController().navigate(R.id.navigation_home)
                    }
                }
            }
        }
    }

    private fun onShareClick() {
        val user = userViewModel.getUser()
        if (user != null && user.isAnonymous) {
            AccountRequiredDialog.show(parentFragmentManager)
        } else {
            // Does nothing until the kid has loaded.
            userViewModel.getKid()?.let { kid ->
                findNavController().navigateSafely(
                    R.id.nav_share_kid,
                    Bundle().apply {
                        putString("kidId", kid.getId())
                        putString("kidName", kid.name)
                        putInt("kidSchoolYear", kid.schoolYear)
                        putString("kidAvatar", kid.avatar)
                    },
                    navOptions = navOptions
                )
            }
        }
    }

    private fun onEditClick() {
        findNavController().navigateSafely(
            R.id.nav_edit_kid,
            Bundle().apply {
                putBoolean("isOrganization", false)
                putString("kidId", kidId)
            },
            navOptions = navOptions,
        )
    }

    private fun collectUserResult() {
        launchInLifecycle(this) {
            userViewModel.userResult.collectLatest { result ->
                when {
                    result is Result.Failure -> {
                        result.throwable.printStackTrace()

                        longToast(getString(R.string.snackbar_unexpected_error))
                    }
                    result is Result.Loading -> {
                    }
                    result is Result.Success -> {
                        // The kid is loaded only after the user is known, because bindKidDetails
                        // compares the kid's owner with the current user.
                        maybeShowAgeVerification()
                        userViewModel.loadKid(kidId)
                    }
                    result == null -> userViewModel.setLoading(false)
                }
            }
        }
    }

    fun collectKidOwnerInfo() {
        launchInLifecycle(this) {
            userViewModel.kidOwnerInfo.collectLatest { melvaTraWith ->
                if (melvaTraWith.isNotEmpty()) {
                    // Only the first entry is shown, even when the list holds more.
                    melvaTraWith.first().apply {
                        binding.ownerTv.setVisible(true)
                        binding.ownerTv.text = getString(R.string.kid_shared_by_name_in_study_list, this.ownerName)
                        binding.removeShareBt.setOnClickListener {
                            displayRemoveShareDialog(this)
                        }
                    }
                }
            }
        }
    }

    fun collectRemoveSharedKid() {
        launchInLifecycle(this) {
            sharingViewModel.removeSharedKidResult.collectLatest { result ->
                when {
                    result is Result.Failure -> {
                        Toast.makeText(requireContext(), getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show()
                    }
                    result is Result.Success -> {
                        // Once the share is removed the kid is no longer visible to this user, so
                        // the screen is closed.
                        findNavController().popBackStack()
                    }
                }
            }
        }
    }

    fun displayRemoveShareDialog(melvaTraWith: MelvaTraWith) {
        sharingViewModel.setMelvaTraWith(melvaTraWith)

        binding.composeView.setContent {
            if (sharingViewModel.showRemoveShareDialog.value) {
                ConfirmationDialog(
                    onDismiss = { sharingViewModel.dismissDialog() },
                    icon = R.drawable.baseline_heart_broken_24,
                    text = stringResource(R.string.kid_unshared_confirmation, melvaTraWith.ownerName!!).toHtml().toString(),
                    confirmText = stringResource(R.string.action_confirm),
                    onConfirm = {
                        collectRemoveSharedKid()
                        sharingViewModel.removeSharedKid()
                    },
                    cancelText = stringResource(R.string.action_cancel),
                    onCancel = { sharingViewModel.dismissDialog() }
                )
            }
        }
    }

    fun observeNewAwards() {
        launchInLifecycle(this) {
            userViewModel.getNewAwards(kidId).collectLatest { awards ->
                if (awards.isNotEmpty()) {
                    bindKidDetailsAwards(awards)
                }
            }
        }
    }

    private fun setupClickListeners() {
        binding.kidNameTv.isSelected = true
        binding.editBt.setOnClickListener { onEditClick() }
        binding.shareBt.setOnClickListener { onShareClick() }
    }

    private fun onTutorialFirstStep(tutorial: le.i_2, step: Int) {
        if (step == 7 || step == 8) {
            binding.tablayout.getTabAt(0)?.select()
        }
    }

    private fun onTutorialAwardsStep(tutorial: le.i_2, step: Int) {
        if (step == 7 || step == 8) {
            binding.tablayout.getTabAt(2)?.select()
        }
    }

    private fun onTutorialClassroomStep(tutorial: le.i_2, step: Int) {
        if (step == 7 || step == 8) {
            binding.tablayout.getTabAt(3)?.select()
        }
    }

    fun getTabStart(): String? = arguments?.getString("tabStart")

    private fun bindKidDetails(kid: Kid) {
        // getIdentifier returns 0 when no drawable has that name; a kid with no avatar uses
        // ic_avatar9.
        val avatarResId = resources.getIdentifier(
            kid.avatar ?: "ic_avatar9",
            "drawable",
            requireContext().packageName
        )
        binding.iv.loadImage(
            avatarResId,
            placeholder = ResourcesCompat.getDrawable(resources, R.drawable.ic_person_image, null),
            scale = true
        )

        binding.kidNameTv.text = kid.name
        // School year 0 shows the kindergarten label; any other value is formatted into the year
        // string.
        binding.schoolYearTv.text = if (kid.schoolYear == 0) context?.getString(R.string.year_kindergarden) else context?.getString(R.string.literals_appointment, kid.schoolYear)
        binding.tablayout.setVisible(true)

        val kidOwner = kid.getUserId() == userViewModel.getUser()?.getId()

        binding.shareBt.setVisible(kidOwner)
        binding.editBt.setVisible(kidOwner)
        binding.removeShareBt.setVisible(!kidOwner)
        binding.ownerTv.setVisible(!kidOwner)

        // Digital activities are passed only on the first bind; later rebinds pass false so the
        // history tab does not act on that argument again.
        val activitiesOperationsResults = if (this.initialized) false else kidViewModel.callaVel
        val socioHistoryFragment = PortugueseHistoryFragment.newInstance(kid.getId(), bundleOf("callaVel" to activitiesOperationsResults))
        initialized = true

        // Tab order is fixed: 0 history, 1 socio, 2 awards, and 3 classroom. The tab indexes in
        // selectInitialTab, onTabConfigured and the tutorial depend on this order.
        val fragments = mutableListOf<Fragment>(
            socioHistoryFragment,
            SocioKidSelectFragment.newInstance(kid.getId(), arguments?.getString("tab")),
            AwardListFragment.newInstance(kid.getId())
        )
        // The classroom tab exists only when the kid has teacher classes, so getTabAt(3) can be
        // null and those selects then do nothing.
        if ((kid.teacherClassId ?: emptyList()).isNotEmpty()) {
            fragments.add(ClassroomListOnKidDetailFragment.newInstance(kid))
        }

        binding.viewPager.adapter = object : FragmentStateAdapter(this) {

            // Hands out the instances built above rather than new ones on each call.
            override fun createFragment(position: Int): Fragment = fragments[position]

            override fun getItemCount(): Int = fragments.size
        }

        TabLayoutMediator(binding.tablayout, binding.viewPager) { tab, position ->
            onTabConfigured(tab, position)
        }.attach()

        (binding.tablayout.getChildAt(0) as LinearLayout).apply {
            showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            dividerPadding = 20
            dividerDrawable = ResourcesCompat.getDrawable(this@KidsDetailsFragment.resources, R.drawable.tab_divider, null)
        }

        binding.tablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(p0: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                (activity as? MainActivity)?.let {
                    it.notifyTabChanged()
                }
            }

            override fun onTabReselected(p0: TabLayout.Tab?) {

            }
        })

        selectInitialTab()
    }

    private fun onTabConfigured(tab: TabLayout.Tab, position: Int) {
        // Tabs show icons only; the text is cleared.
        tab.text = ""
        val iconResourceId = when (position) {
            0 -> {
                R.drawable.tab_icon_socio_active
            }
            1 -> {
                R.drawable.tab_icon_participation_active
            }
            2 -> {
                R.drawable.tab_icon_key_active
            }
            3 -> {
                R.drawable.tab_icon_classroom_active
            }
            else -> R.drawable.tab_icon_report
        }
        tab.icon = ResourcesCompat.getDrawable(resources, iconResourceId, null)
    }

    /**
     * "socio" opens tab 1, "awards" tab 2 and "classroom" tab 3. Any other value, or none, leaves
     * the default tab.
     */
    fun selectInitialTab() {
        val startInstruction = getTabStart()
        startInstruction?.let {
            when (startInstruction) {
                "socio" -> {
                    binding.tablayout.getTabAt(1)?.select()
                }
                "classroom" -> {
                    binding.tablayout.getTabAt(3)?.select()
                }
                "awards" -> {
                    binding.tablayout.getTabAt(2)?.select()
                }
                else -> {}
            }
        }
    }

    fun bindKidDetailsAwards(awards: List<Award>) {
        // Award popups are not shown when the screen was opened for digital activities.
        if (kidViewModel.callaVel) {
            return
        }

        if (awards.isEmpty()) {
            return
        }

        // Closing the award dialog switches to the awards tab.
        AwardDialogFragment.newInstance(awards) {
            setupTabAfterAwards()
        }.show(parentFragmentManager, null)
    }

    private fun setupTabAfterAwards() {
        binding.tablayout.getTabAt(2)?.select()
    }

    // Guided tour over the tabs; the state listeners switch to the tab of the following step.
    fun showTutorial() {
        // Tab 1 is selected first because the first prompt points at it.
        binding.tablayout.getTabAt(1)?.select()

        val clickableTab: TabLayout.TabView? = binding.tablayout.getTabAt(1)?.view
        val tabAwards: TabLayout.TabView? = binding.tablayout.getTabAt(2)?.view
        val tabClassroom: TabLayout.TabView? = binding.tablayout.getTabAt(3)?.view

        tutorial = le.k_2()
            .e(
                le.i_2.g_2(requireActivity())
                    .Q(ResourcesCompat.getColor(resources, 2131099784, null))
                    .b0(clickableTab)
                    .T(2131952568)
                    .X(2131952569)
                    .S(true)
                    .R(true)
                    .V(oe.b_2())
                    .W { prompt, state -> onTutorialAwardsStep(prompt, state) }
                    .P(R1.c_2())
                    .a()
            )
            .e(
                le.i_2.g_2(requireActivity())
                    .Q(ResourcesCompat.getColor(resources, 2131099784, null))
                    .b0(tabAwards)
                    .T(2131951723)
                    .X(2131951724)
                    .S(true)
                    .R(true)
                    .V(oe.b_2())
                    .W { prompt, state -> onTutorialClassroomStep(prompt, state) }
                    .P(R1.c_2())
                    .a()
            )
            .e(
                le.i_2.g_2(requireActivity())
                    .Q(ResourcesCompat.getColor(resources, 2131099784, null))
                    .b0(tabClassroom)
                    .T(2131951807)
                    .X(2131951806)
                    .S(true)
                    .R(true)
                    .V(oe.b_2())
                    .W(null)
                    .P(R1.c_2())
                    .a()
            )
            .e(
                buildTutorialPrompt(2131362574, 2131951935, 2131951941, activity) { prompt, state ->
                    onTutorialFirstStep(prompt, state)
                }
            )
        // The awards prompt's listener selects tab 2, the classroom prompt's selects tab 3, and
        // the last prompt's selects tab 0. The classroom prompt has no listener.
        tutorial?.f()
        tutorial?.i()
    }
}
