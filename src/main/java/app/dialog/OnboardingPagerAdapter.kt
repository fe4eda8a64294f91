/*
 * Supplies the onboarding pages for a ViewPager, choosing the digital or print string arrays by
 * activity type. Titles, descriptions and Lottie file names come from parallel resource arrays
 * read once at construction, and the page count follows the titles array. Each page inflates one
 * layout, fills it by index, adds itself to the pager and is removed again in destroyItem.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager.widget.PagerAdapter
import app.util.fromHtml
import br.org.ralretec.edu.R
import com.airbnb.lottie.LottieAnimationView

class OnboardingPagerAdapter(
    private var context: Context,
    activityType: String
) : PagerAdapter() {

    private var layoutInflater: LayoutInflater
    private val defaultActivityType = "digital"
    /**
     * Only "digital" picks the digital arrays; any other value, "" included, falls back to print.
     * The same test repeats for descriptions and lotties.
     */
    private var titles: Array<String>? = if (activityType == defaultActivityType) {
        context.resources.getStringArray(R.array.digital_activities_onboarding_titles)
    } else {
        context.resources.getStringArray(R.array.print_activities_onboarding_titles)
    }
    private var descriptions: Array<String>? = if (activityType == defaultActivityType) {
        context.resources.getStringArray(R.array.digital_activities_onboarding_descriptions)
    } else {
        context.resources.getStringArray(R.array.print_activities_onboarding_descriptions)
    }
    private var lottieFiles: Array<String>? = if (activityType == defaultActivityType) {
        context.resources.getStringArray(R.array.digital_activities_onboarding_lotties)
    } else {
        context.resources.getStringArray(R.array.print_activities_onboarding_lotties)
    }

    init {
        layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun getCount(): Int {
        // Count follows titles alone. If descriptions or lotties are shorter, getOrNull leaves
        // later pages with empty text or no animation.
        return titles?.size ?: 0
    }

    override fun isViewFromObject(view: View, item: Any): Boolean {
        // instantiateItem returns the page view itself as its key, so the key is matched by
        // comparing it with the view.
        return view == item as? View
    }

    override fun instantiateItem(container: ViewGroup, i: Int): Any {
        val view = layoutInflater.inflate(R.layout.fragment_onboarding_1, container, false)
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)!!
        tvTitle.text = titles?.getOrNull(i)?.let { it.fromHtml() } ?: ""
        val tvDesc: TextView = view.findViewById(R.id.tvDesc)!!
        tvDesc.text = descriptions?.getOrNull(i)?.let { it.fromHtml() } ?: ""
        val ivBg: LottieAnimationView = view.findViewById(R.id.lottieBackground)!!
        lottieFiles?.getOrNull(i)?.let { ivBg.setAnimation(it) }
        (container as? ViewPager)?.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, i: Int, item: Any) {
        (container as? ViewPager)?.removeView(item as? View)
    }
}
