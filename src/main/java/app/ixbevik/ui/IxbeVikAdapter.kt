/*
 * Feeds a RecyclerView with a fixed list of activity items and builds and binds a different holder
 * for each kind of item. Bundle, aptitude and quiz holders share BaseDAViewHolder and work out
 * their lock and done state from their neighbours in the same list, so one item's change can alter
 * how later items look. The public mutators change a bundle object inside that shared list in
 * place and then ask for a rebind. Every click reaches the single onClick callback with an action
 * code: 1 for next or primary, 2 for repeat or secondary, 3 for finish and 4 for more info.
 */
package app.ixbevik.ui

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.analytics.fromHtmlCompat
import app.analytics.loadImage
import app.support.MotionClickResponse
import app.ui.binding.FormItemBinding
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.digital_activity.DAAptitude
import br.org.ralretec.edu.data.model.digital_activity.DABundle
import br.org.ralretec.edu.data.model.digital_activity.DACard
import br.org.ralretec.edu.data.model.digital_activity.DACardTypeEnum
import br.org.ralretec.edu.data.model.digital_activity.DAEndVideo
import br.org.ralretec.edu.data.model.digital_activity.DAPortugueseQuiz
import br.org.ralretec.edu.data.model.digital_activity.DASpacer
import br.org.ralretec.edu.data.model.digital_activity.DisplayableDAItem
import br.org.ralretec.edu.presentation.util.views.MotionRocketView

/**
 * The items list is never replaced. Holders read it directly, and the mutators below change its
 * elements, so the list's own objects are the source of truth.
 */
class IxbeVikAdapter(
    private val context: Context,
    private val items: List<DisplayableDAItem>,
    private val rocketView: MotionRocketView,
    private val onClick: (MotionClickResponse?, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {}

    /**
     * These codes must match the branches of onCreateViewHolder. For example, a bundle at position
     * 3 gives 1 and so uses item_planet_right. Any item not listed, such as DAEndVideo, gives 3,
     * which onCreateViewHolder handles in its else branch.
     */
    override fun getItemViewType(position: Int): Int =
        when (items[position]) {
            is DASpacer -> 2
            // Bundles alternate between two layouts by position
            is DABundle -> if (position % 2 == 0) 0 else 1
            is DAAptitude -> 4
            is DAPortugueseQuiz -> 5
            is DACard -> 6
            else -> 3
        }


    /**
     * Returns -1 when no bundle has this id. Only bundles are searched.
     */
    fun findPositionById(id: String): Int = items.indexOfFirst { it is DABundle && it.id == id }

    /**
     * Copies the stars onto the list's own bundle, since the argument may be a separate object,
     * and then rebinds it.
     */
    fun updateBundleStars(finishedDa: DABundle) {
        val index = findPositionById(finishedDa.id)
        val da = items.firstOrNull { it is DABundle && it.id == finishedDa.id } as? DABundle
        da?.stars = finishedDa.stars
        notifyItemChanged(index)

        // A new star count can unlock or complete the next playable item, so that item is rebound
        // too.
        notifyItemsAfter(index)
    }

    /**
     * Walks forward by recursion past spacers, cards and aptitude items, and notifies only the
     * first bundle, end-video or quiz item it finds. Example: at index 4, if 5 is a spacer and 6
     * is a bundle, only 6 is notified. It stops quietly at the end of the list.
     */
    fun notifyItemsAfter(index: Int) {
        val nextIndex = index + 1
        val next = items.getOrNull(nextIndex) ?: return
        if (next !is DABundle && next !is DAEndVideo && next !is DAPortugueseQuiz) {
            notifyItemsAfter(nextIndex)
        } else {
            notifyItemChanged(nextIndex)
        }
    }

    fun markBundleDownloaded(daID: String) {
        val da = items.firstOrNull { it is DABundle && it.id == daID } as? DABundle
        // Clearing needDownload makes updateNavButtons show the next and repeat buttons on the
        // rebind.
        da?.needDownload = false
        notifyItemChanged(findPositionById(daID))
    }

    /**
     * isDownloading decides whether updateProgress shows the progress bar at all.
     */
    fun setBundleDownloading(daID: String, inProgress: Boolean) {
        (items.firstOrNull { it is DABundle && it.id == daID } as DABundle?)?.isDownloading =
            inProgress
        notifyItemChanged(findPositionById(daID))
    }

    /**
     * The stored progress only shows while isDownloading is true; otherwise the bar is reset to 0.
     */
    fun setBundleProgress(daID: String, progress: Int) {
        val bundle = items.firstOrNull { it is DABundle && it.id == daID } as? DABundle
        bundle?.progress = progress
        notifyItemChanged(findPositionById(daID))
    }

    /**
     * Each cast relies on getItemViewType having built the matching holder for this position.
     * Spacers and any unlisted item bind nothing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (item is DABundle) {
            (holder as BundleViewHolder).bindBundle(item, position)
        } else if (item is DAEndVideo) {
            (holder as EndVideoViewHolder).bind()
        } else if (item is DAAptitude) {
            (holder as AptitudeViewHolder).bindAptitude(item, position)
        } else if (item is DAPortugueseQuiz) {
            (holder as PortugueseQuizViewHolder).bindQuiz(item, position)
        } else if (item is DACard) {
            (holder as CardViewHolder).bindCardType(item.cardType)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_planet_left, parent, false)
                BundleViewHolder(view)
            }
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_planet_right, parent, false)
                BundleViewHolder(view)
            }
            2 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_spacer, parent, false);
                SpacerViewHolder(view)
            }
            4 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_planet_aptitude, parent, false)
                AptitudeViewHolder(view)
            }
            5 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_planet_quiz, parent, false)
                PortugueseQuizViewHolder(view)
            }
            6 -> {
                // Card items use view binding, so CardViewHolder takes the binding rather than a
                // raw view.
                val binding = FormItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                CardViewHolder(binding)
            }
            else -> {
                // Type 3 and any unknown code end up here, so every non-listed item gets the
                // end-video layout.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_motion_end_video, parent, false)
                EndVideoViewHolder(view)
            }
        }


    /**
     * The bound position indexes the shared list, and only bundle items get a planet loaded, using
     * the holder's layout position.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)

        // Load the planet of a bundle item every time its view is shown
        if (holder is BaseDAViewHolder) {
            (holder.absoluteAdapterPosition.let { items[it] } as? DABundle)?.let {
                holder.loadPlanet(
                    it,
                    holder.imagePlanet,
                    holder.layoutPosition
                )
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)

        // Release the holder's resources when its view leaves the window
        if (holder is BaseDAViewHolder) {
            // Aptitude and quiz holders are released as well, because the check is on the base
            // class.
            holder.release()
        }
    }


    override fun getItemCount() = items.size

    inner class BundleViewHolder(val view: View) : BaseDAViewHolder(view, rocketView, items) {

        private val placeholderTitle: String = "Teste title"

        /**
         * Casts da to DABundle, so only bundle items may be bound here. The progress, stars and
         * buttons are refreshed on every bind so that a recycled view drops the previous bundle's
         * state.
         */
        fun bindBundle(da: DisplayableDAItem, position: Int) {
            super.bindCommon(da, position, context, onClick)

            updateProgress(da as DABundle)
            updateStars(da)
            updateNavButtons(da, position)

            titleText.text = da.title.fromHtmlCompat()
        }

        /**
         * The listeners are cleared as well as hidden, so a recycled view keeps no handler for
         * another bundle. The root view must be a MotionLayout, or the click casts fail.
         */
        private fun updateNavButtons(da: DABundle, position: Int) {
            if (da.needDownload) {
                btnNext.isVisible = false
                btnRepeat.isVisible = false
                btnNext.setOnClickListener(null)
                btnRepeat.setOnClickListener(null)
            } else {
                btnNext.isVisible = false
                btnRepeat.isVisible = false

                btnNext.isVisible = true
                btnRepeat.isVisible = true

                btnNext.setOnClickListener {
                    onClick(MotionClickResponse(it, da, position, view as MotionLayout), 1)
                }
                btnRepeat.setOnClickListener {
                    onClick(MotionClickResponse(it, da, position, view as MotionLayout), 2)
                }
            }
        }

        /**
         * The bar is reset to 0 when not downloading so that stale progress from an earlier bind
         * never shows.
         */
        private fun updateProgress(da: DABundle) {
            if (da.isDownloading) {
                progressDownload.progress = da.progress
            } else {
                progressDownload.progress = 0
            }
            progressDownload.isVisible = da.isDownloading
        }

        /**
         * Star child i is lit when i + 1 <= stars. For example, with stars = 2 and three children,
         * the first two are lightYellow and the third is stars_blue. Every child must be an
         * ImageView.
         */
        private fun updateStars(da: DABundle) {
            val container = infoContainer.findViewById<View>(R.id.star_container) as ViewGroup
            container.children.forEachIndexed { index, view ->
                val color = if (index + 1 <= (da as DABundle).stars)
                    R.color.lightYellow
                else
                    R.color.stars_blue
                ImageViewCompat.setImageTintList(
                    view as ImageView,
                    ColorStateList.valueOf(context.getColor(color))
                )
            }
        }

        /**
         * Either the bundle's avatar or a drawable resource id, which is why the type is Any.
         */
        override val iconRes: Any
            get() = if (isUnlocked) (currentItem as DABundle).avatar else R.drawable.egg_locked

        override val actionButtons: List<Pair<View, Int>>
            get() = emptyList()

        /**
         * Unlocked once the bundle has stars, or when the nearest earlier bundle has stars, or
         * when no bundle comes before it.
         */
        override val isUnlocked: Boolean
            get() = (currentItem as DABundle).stars > 0 || hasUnlockedPrevious(absolutePosition)

        override val isPending: Boolean
            get() = (currentItem as DABundle).stars == 0

        /**
         * True at the second-to-last index, which usually precedes the end-video item. Otherwise
         * it is decided by nextDaBundle.
         */
        override val isDone: Boolean
            get() = absolutePosition == items.lastIndex - 1 || nextDaBundle()

        override fun onPrimaryClick(position: Int, view: View) =
            onClick(MotionClickResponse(view, currentItem, position, this.view as MotionLayout), 1)

        override fun onSecondaryClick(position: Int, view: View) =
            onClick(MotionClickResponse(view, currentItem, position, this.view as MotionLayout), 2)

        /**
         * Steps back until it finds a bundle or reaches 0. Example: items 0 = bundle with 1 star,
         * 1 = spacer; at position 2 it checks 1, finds no bundle, recurses to 1, then finds bundle
         * 0 with stars > 0 and returns true. At 0, getOrNull(-1) is null, so the second branch
         * returns true.
         */
        private fun hasUnlockedPrevious(position: Int): Boolean = when {
            items.getOrNull(position - 1) is DABundle -> (items.getOrNull(position - 1) as DABundle).stars > 0
            position == 0 -> true
            else -> hasUnlockedPrevious(position - 1)
        }

        /**
         * True when the following item is not a bundle, or when this bundle already has stars. It
         * indexes absolutePosition + 1 directly.
         */
        private fun nextDaBundle() = items[absolutePosition + 1] !is DABundle ||
            (currentItem as DABundle).stars > 0


    }


    inner class SpacerViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class EndVideoViewHolder(private val rootView: View) :
        RecyclerView.ViewHolder(rootView) {

        /**
         * Visibility is recomputed on each bind, and notifyItemsAfter reaches this item after the
         * last bundle's stars change.
         */
        fun bind() {
            updateEndVideoVisibility()
            rootView.findViewById<ImageView>(R.id.image_finish)!!.setOnClickListener(::onFinishClick)
        }

        private fun onFinishClick(view: View) {
            onClick(null, 3)
        }

        private fun updateEndVideoVisibility() {
            val all = items.filterIsInstance<DABundle>()
            // With no bundles, all returns true on the empty list, so the finish image shows.
            val allDone = all.all { it.stars > 0 }
            rootView.findViewById<View>(R.id.image_finish)!!.isVisible = allDone
        }
    }

    inner class AptitudeViewHolder(val view: View) :
        BaseDAViewHolder(view, rocketView, items) {

        /**
         * Once the aptitude is done, the check mark appears and repeat is disabled.
         */
        fun bindAptitude(da: DisplayableDAItem, position: Int) {
            super.bindCommon(da, position, context, onClick)

            titleText.text = title;

            imageCheck.isVisible = (da as DAAptitude).hasDoneAptitude
            btnRepeat.isEnabled = !da.hasDoneAptitude

        }

        /**
         * These initializers run at construction, before any bind, and the id lookup throws if the
         * layout lacks iv_check.
         */
        private val title: String = context.getString(R.string.aptitude)

        private val imageCheck =
            view.findViewById<ImageView>(R.id.iv_check)!!

        override val iconRes: Any
            get() = if (isUnlocked) R.drawable.circuit else R.drawable.egg_locked

        override val actionButtons: List<Pair<View, Int>>
            get() = listOf(Pair(infoContainer, View.GONE))

        /**
         * Aptitude items are never locked, so the locked egg icon is never chosen.
         */
        override val isUnlocked: Boolean
            get() = true

        override val isPending: Boolean
            get() = !(currentItem as DAAptitude).hasDoneAptitude

        override val isDone: Boolean
            get() = (currentItem as DAAptitude).hasDoneAptitude

        override fun onPrimaryClick(position: Int, view: View) =
            onClick(MotionClickResponse(view, currentItem, position, this.view as MotionLayout), 1)

        override fun onSecondaryClick(position: Int, view: View) =
            onClick(MotionClickResponse(view, currentItem, position, this.view as MotionLayout), 2)

    }

    inner class CardViewHolder(private val binding: FormItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Only QUIZ_BEST_SCENARIO shows secondText and gives it the more-info click. QUIZ_NOT_DONE
         * hides secondText but leaves any earlier listener attached.
         */
        fun bindCardType(cardType: DACardTypeEnum) {
            when (cardType) {
                DACardTypeEnum.QUIZ_BEST_SCENARIO -> {
                    binding.firstText.text = context.getString(R.string.item_card_quiz_best_scenario)
                    binding.secondText.isVisible = true
                    binding.imageView.loadImage(R.drawable.note)
                    binding.secondText.setOnClickListener(::onMoreInfoClick)
                }
                DACardTypeEnum.QUIZ_NOT_DONE -> {
                    binding.firstText.text = context.getString(R.string.item_card_quiz_not_done)
                    binding.secondText.isVisible = false
                    binding.imageView.loadImage(R.drawable.circuit_full)
                }
            }
        }

        /**
         * Sends action code 4 with no response object, just as the finish click sends 3.
         */
        private fun onMoreInfoClick(view: View) {
            onClick(null, 4)
        }
    }


    inner class PortugueseQuizViewHolder(private val view: View) :
        BaseDAViewHolder(view, rocketView, items) {

        fun bindQuiz(da: DisplayableDAItem, position: Int) {
            super.bindCommon(da, position, context, onClick)

            titleText.text = title

            imageCheck.isVisible = (da as DAPortugueseQuiz).hasDoneQuiz
        }

        private val title: String = "Prova"

        private val imageCheck =
            view.findViewById<ImageView>(R.id.iv_check)!!

        override val iconRes: Any get() = if (isUnlocked) R.drawable.person_fit else R.drawable.egg_locked

        override val actionButtons: List<Pair<View, Int>>
            get() = listOf(Pair(infoContainer, View.GONE))

        /**
         * Locked only when the item just before is an aptitude that is not done. A missing or
         * non-aptitude predecessor gives null, and null != false is true, so the quiz is unlocked.
         */
        override val isUnlocked: Boolean
            get() = (items.getOrNull((absolutePosition - 1)) as? DAAptitude)?.hasDoneAptitude != false

        override val isPending: Boolean
            get() = !(currentItem as DAPortugueseQuiz).hasDoneQuiz

        /**
         * Done only when the quiz status is blocked and a bundle follows directly. A quiz at the
         * end of the list is never done.
         */
        override val isDone: Boolean
            get() = (currentItem as DAPortugueseQuiz).quizStatus.isQuizBlocked && items.getOrNull(absolutePosition + 1) is DABundle

        override fun onPrimaryClick(position: Int, view: View) =
            onClick(MotionClickResponse(view, currentItem, position, this.view as MotionLayout), 1)

        override fun onSecondaryClick(position: Int, view: View) =
            onClick(MotionClickResponse(view, currentItem, position, this.view as MotionLayout), 2)
    }

}
