/*
 * Shows a community screen with three statistic labels, a help-center card, a ticket entry, an
 * external community link, a tour shortcut and an app-share action, wiring each to its handler.
 * onCreateView inflates the binding, and onActivityCreated then builds the toolbar and views
 * before it acts on any launch arguments, since both steps read the binding. Preference flows keep
 * the labels and panel visibility current for as long as the view lives. Remote config decides the
 * first visibility of the ticket and community panels and supplies the share text. Request code
 * 100 links the ticket launch to the tooltip shown when that activity returns OK.
 */
package br.org.ralretec.edu.presentation.ui.help

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.lifecycleScope
import app.util.AnalyticsEvent
import app.analytics.hasKey
import app.analytics.logFragmentEvent
import app.analytics.setVisible
import app.util.getAppContext
import app.remote.FirebaseFunctions.Companion.logScore
import app.prefs.PreferenceStore
import app.resid.dataStore
import app.support.AnalyticsFragment
import app.support.SupportManager
import com.tapadoo.alerter.Alerter
import app.ui.binding.ItemDetailBinding
import account.dialog.AccountRequiredDialog
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.UserScore
import br.org.ralretec.edu.presentation.ui.MainActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import settings.SettingViewModel

class CommunityFragment : AnalyticsFragment() {
    override val screenName: String = "help_screen"

    private lateinit var binding: ItemDetailBinding

    private val viewModel: SettingViewModel by activityViewModel()

    /**
     * Lazy, so requireContext runs on first use, which the code only reaches from view callbacks
     * and argument handling while the fragment is attached.
     */
    private val repository by lazy { SupportManager.getInstance(requireContext()) }

    /**
     * Does nothing when firstCall is true, and setupViews passes false.
     */
    fun handleTalkAndTelegramLayout(firstCall: Boolean) {

        if (firstCall.not()) {
            // Remote config sets the first visibility; the pro-user collector below later
            // overwrites both panels with its own value.
            val visible = FirebaseRemoteConfig.getInstance().getBoolean("show_talk_to_us")
            binding.panel.root.setVisible(visible)
            binding.panel.root.setOnClickListener {
                // Anonymous users get the account-required dialog instead of either action.
                if (viewModel.anonymous) {
                    AccountRequiredDialog.show(parentFragmentManager, true)
                } else {
                    // Request code 100 must match the check in onActivityResult, or the tooltip
                    // never appears.
                    startActivityForResult(
                        Intent(requireContext(), TicketActivity::class.java),
                        100
                    )
                }
            }

            binding.panelFooter.root.setVisible(
                FirebaseRemoteConfig.getInstance().getBoolean("telegramEnable")
            )
            binding.panelFooter.root.setOnClickListener {
                if (viewModel.anonymous) {
                    AccountRequiredDialog.show(parentFragmentManager, true)
                } else {
                    try {
                        val url = resources.getString(R.string.community_button_telegram_url)
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (ex: Exception) {
                        Toast.makeText(
                            context ?: getAppContext(),
                            getString(R.string.community_telegram_error),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
            // Each emission sets both panels to the same value, so after the first emission the
            // remote config flags no longer decide visibility.
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                viewModel.settingPrefs.observeUserPro().collect {
                    binding.panelFooter.root.setVisible(it)
                    binding.panel.root.setVisible(it)
                }
            }
        }
    }

    /**
     * Shows the tooltip banner for five seconds, or until its button hides it.
     */
    fun showTooltip() {
        Alerter
            .create(requireActivity())
            .setText(R.string.tooltip_info)
            .setBackgroundColorRes(R.color.tooltip_background)
            .setDuration(5000L)
            .addButton(getString(R.string.tooltip_ok), 0) { Alerter.hide() }
            .show()
    }

    /**
     * Section articles take precedence, so a bundle holding both keys only opens the section list.
     */
    fun handleArguments(arguments: Bundle) {
        try {
            if (arguments.hasKey(ARGUMENT_SECTION_ARTICLES)) {
                arguments.getString(ARGUMENT_SECTION_ARTICLES)?.let {
                    // Parses a comma list and drops entries that are not numbers, e.g. "12, 7,x"
                    // gives [12, 7].
                    val ids = it.split(',').mapNotNull { i -> i.trim().toLongOrNull() }
                    activity?.let { act -> repository.openSectionArticles(act, ids) }
                }
            } else if (arguments.hasKey(ARGUMENT_ARTICLE)) {
                // A value that is not a number yields null and nothing opens, with no toast.
                arguments.getString(ARGUMENT_ARTICLE)?.toLongOrNull()?.let {
                    activity?.let { act -> repository.openArticle(act, it) }
                }
            }
        } catch (ex: Exception) {
            Toast.makeText(
                context ?: getAppContext(),
                getString(R.string.help_error_process),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    private fun setupToolbar() {
        binding.toolbar.toolbar.title = getString(R.string.community_title)
    }

    /** Emits the value stored under [key] in the given preferences store. */
    fun getStringFlow(dataStore: DataStore<Preferences>, key: String): Flow<String?> {
        // Maps every emission of the store, so the flow emits again whenever any preference
        // changes, not only this key.
        return dataStore.data.map { it[stringPreferencesKey(key)] }
    }

    private fun setupViews() {
        // Each key feeds a fixed label: stats_kids to label1, stats_activities to label2 and
        // stats_quizzes to label3.
        val kidsData = getStringFlow(requireContext().dataStore, "stats_kids")
        val articlesData = getStringFlow(requireContext().dataStore, "stats_quizzes")
        val teachersData = getStringFlow(requireContext().dataStore, "stats_activities")

        // A null stored value clears the label. These collectors run for the lifetime of the
        // fragment's view.
        viewLifecycleOwner.lifecycleScope.launch { teachersData.collect { binding.label2.text = it } }
        viewLifecycleOwner.lifecycleScope.launch { articlesData.collect { binding.label3.text = it } }
        viewLifecycleOwner.lifecycleScope.launch { kidsData.collect { binding.label1.text = it } }
        binding.contentCard.root.setOnClickListener {
            try {
                activity?.let { act -> repository.openHelpCenter(act) }
            } catch (ex: Exception) {
                Toast.makeText(
                    context ?: getAppContext(),
                    getString(R.string.help_center_error),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
        handleTalkAndTelegramLayout(
            false
        )
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        binding.footer.root.setOnClickListener {
            val preferences = PreferenceStore(requireContext())
            // Stores the "tour" flag before switching the bottom navigation to item 0.
            preferences.putBoolean("tour", true)
            (requireActivity() as MainActivity).clickBottomNavItem(0)
        }
        binding.title.setOnClickListener {
            // Turns literal backslash-n pairs from remote config into real line breaks, so "a\nb"
            // typed in the console shows as two lines.
            val body = remoteConfig.getString("share_message").replace("\\n", "\n")
            val intent = Intent().also {
                it.type = "text/plain"
                it.action = Intent.ACTION_SEND
                // An empty remote value falls back to the built-in message.
                val shareBody = body.ifEmpty {
                    "Ol\u00e1! Estou usando o EduEdu e gostaria de compartilhar com voc\u00ea. Baixa l\u00e1 e vamos usar."
                }
                // Strips a ".dev" suffix so the store link uses the base id, e.g. "x.y.dev"
                // becomes "x.y".
                val packageName = requireContext().packageName.removeSuffix(".dev")
                it.putExtra(
                    Intent.EXTRA_TEXT,
                    shareBody + "\n\n${"https://play.google.com/store/apps/details?id=$packageName&referrer=utm_source%3DInAppShare%26utm_medium%3DShare"}"
                )
                it.putExtra(
                    Intent.EXTRA_SUBJECT,
                    getString(R.string.app_name).removePrefix("Test-")
                )
                // The event and score are logged while the intent is built, before the chooser
                // shows, so they count even if the user cancels.
                logFragmentEvent(
                    AnalyticsEvent.SHARE,
                    "${CommunityFragment::class.java.name}.setupViews()"
                )
                logScore(
                    UserScore.SHARED_APP
                )
            }

            startActivity(Intent.createChooser(intent, getString(R.string.upview_share_button)))
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setupToolbar()
        setupViews()

        logFragmentEvent(
            AnalyticsEvent.SCREEN_HELP,
            "${CommunityFragment::class.java.name}.onActivityCreated()"
        )

        // Runs last because the argument handlers use the repository and activity after the views
        // are ready.
        arguments?.run(::handleArguments)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both conditions must hold, so a cancelled ticket or another request code shows nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            showTooltip()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Sets the lateinit binding, and every other method reads it, so none of them may run
        // before this.
        binding = ItemDetailBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    companion object {
        /**
         * Bundle keys read by handleArguments; both values arrive as strings and are parsed there.
         */
        private const val ARGUMENT_SECTION_ARTICLES = "articles"
        private const val ARGUMENT_ARTICLE = "article"
    }
}
