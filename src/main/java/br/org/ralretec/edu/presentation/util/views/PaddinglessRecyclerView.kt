package br.org.ralretec.edu.presentation.util.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import br.org.ralretec.edu.R

/**
 *
 * This class enables a RecyclerView to be used inside a Fragment and set it's clipToPadding
 * and push it's items to left or right of the layout, but not both. For this to work, call
 * <b>setClipToPadding(false)</b> and add <b>clipChildren="false"</b> to the preferred
 * RecyclerView.
 */
class PaddinglessRecyclerView(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
    :RecyclerView(context, attrs, defStyleAttr) {
    /**
     * Because isPaddingOffsetRequired is true, View applies these offsets to the edges it uses
     * when drawing. -paddingLeft and +paddingRight move each edge outward by its padding.
     */
    override fun getLeftPaddingOffset() = -paddingLeft

    override fun getRightPaddingOffset() = paddingRight

    override fun isPaddingOffsetRequired() = true

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Unlike the two-argument constructor, which passes 0, this one uses recyclerViewStyle as the
     * default style attribute.
     */
    constructor(context: Context) : this(context, null, R.attr.recyclerViewStyle)
}
