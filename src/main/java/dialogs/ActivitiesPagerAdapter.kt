/*
 * Supplies the onboarding pager with one page per entry in a title string array. The arrays are
 * chosen once when the adapter is built: "digital" picks the digital arrays and any other type
 * picks the print ones. Each page inflates the tutorial layout, sets its title and description
 * from HTML, and sets a Lottie animation by name. The page count comes from the titles alone, so
 * shorter description or animation arrays only leave those parts blank or unset.
 */
package dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.R
import app.analytics.fromHtmlCompat
import com.airbnb.lottie.LottieAnimationView

internal class ActivitiesPagerAdapter(private val context: Context, activityType: String) : PagerAdapter() {

    private val digitalType = "digital"
    private val printType = "print"

    private val inflater: LayoutInflater
    private val titles : Array<String>?
    private val descriptions : Array<String>?
    private val animations : Array<String>?

    init {
        // Gets the inflater from the context's system service.
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        titles =
            if (activityType == digitalType) {
                context.resources.getStringArray(R.array.digital_onboarding_titles)
            } else {
                context.resources.getStringArray(R.array.print_onboarding_titles)
            }
        descriptions =
            if (activityType == digitalType) {
                context.resources.getStringArray(R.array.digital_onboarding_descriptions)
            } else {
                context.resources.getStringArray(R.array.print_onboarding_descriptions)
            }
        animations =
            if (activityType == digitalType) {
                context.resources.getStringArray(R.array.digital_onboarding_animations)
            } else {
                context.resources.getStringArray(R.array.print_onboarding_animations)
            }
    }

    override fun getCount(): Int {
        // The count comes only from titles, and a null titles array gives 0 pages.
        return titles?.size ?: 0
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val layout = inflater.inflate(
            R.layout.tutorial_screen,
            collection, false
        )

        // getOrNull gives an empty title instead of throwing when position is past the array's
        // end.
        layout.findViewById<TextView>(R.id.tutorial_screen_title)!!.text = titles?.getOrNull(position)?.fromHtmlCompat() ?: ""
        layout.findViewById<TextView>(R.id.tutorial_screen_description)!!.text = descriptions?.getOrNull(position)?.fromHtmlCompat() ?: ""
        val animationView = layout.findViewById<LottieAnimationView>(R.id.tutorial_screen_animation)
        // A page without an animation entry keeps the view's default animation.
        animations?.getOrNull(position)?.let { animationView!!.setAnimation(it) }

        (collection as? ViewPager)?.addView(layout)
        // The returned layout is the page's key object, which isViewFromObject matches against.
        return layout
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        (collection as? ViewPager)?.removeView(view as? View)
    }

    override fun isViewFromObject(view: View, anyObject: Any): Boolean {
        // Uses equality against the key, which for views compares identity.
        return view == anyObject as? View
    }
}
