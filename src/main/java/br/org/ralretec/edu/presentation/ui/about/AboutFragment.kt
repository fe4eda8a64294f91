/*
 * A fragment screen that inflates a view binding, supplies the screen name "about_screen" to its
 * base class, and makes two views open web pages. The binding exists only between onCreateView and
 * onDestroyView. The button opens the terms-of-use address and the image opens the privacy-policy
 * address. Each address is read from string resources and sent as a browsable view intent. If
 * starting the intent throws, a long toast with a matching message is shown instead.
 */
package br.org.ralretec.edu.presentation.ui.about

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import br.org.ralretec.edu.R
import app.ui.binding.ActionCardBinding2
import app.support.AnalyticsFragment

class AboutFragment : AnalyticsFragment() {
    /**
     * Set only while the view exists; binding asserts non-null, so reading it outside that window
     * throws.
     */
    private var _binding: ActionCardBinding2? = null
    private val binding: ActionCardBinding2
        get() = _binding!!

    override val screenName: String
        get() = "about_screen"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ActionCardBinding2.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.actionButton.setOnClickListener { openTermsOfUse(it) }
        binding.imageView.setOnClickListener { openPrivacyPolicy(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    private fun openTermsOfUse(view: View) {
        try {
            val url: Uri = Uri.parse(resources.getString(R.string.url_terms_of_use))

            Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(url, "text/html")
                addCategory(Intent.CATEGORY_BROWSABLE)
                startActivity(this)
            }
        } catch (e: Exception) {
            Toast.makeText(
                requireContext(),
                resources.getString(R.string.unavailable_browser),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    private fun openPrivacyPolicy(view: View) {
        try {
            val url: Uri = Uri.parse(resources.getString(R.string.url_privacy_policy))

            Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(url, "text/html")
                addCategory(Intent.CATEGORY_BROWSABLE)
                startActivity(this)
            }
        } catch (e: Exception) {
            Toast.makeText(
                requireContext(),
                resources.getString(R.string.unavailable_browser_privacy_policy),
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
