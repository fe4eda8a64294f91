/*
 * Shows one onboarding page whose background animation, title and description come from strings
 * that newInstance places in its arguments. onViewCreated reads them back into the layout.
 */
package app.onboarding

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.resid.ViewIds
import app.util.fromHtml
import br.org.ralretec.edu.R
import com.airbnb.lottie.LottieAnimationView

class OnboardingFragment : Fragment() {
    companion object {
        /**
         * Keeping the values in arguments rather than in fields lets them survive when the system
         * recreates the fragment.
         */
        fun newInstance(bg: String, title: String, desc: String): OnboardingFragment {
            return OnboardingFragment().apply {
                arguments = Bundle().apply {
                    putString("bg", bg)
                    putString("title", title)
                    putString("desc", desc)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_onboarding_1, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(ViewIds.tvTitle)!!
            .text = requireArguments().getString("title")?.let { it.fromHtml() }
        requireView().findViewById<TextView>(ViewIds.tvDesc)!!
            .text = Html.fromHtml(requireArguments().getString("desc"))
        requireView().findViewById<LottieAnimationView>(ViewIds.lottieBackground)!!
            .setAnimation(requireArguments().getString("bg"))
    }
}
