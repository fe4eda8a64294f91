/*
 * Tells whether a RecyclerView with a LinearLayoutManager or a subclass of it shows its last item;
 * any other layout manager gives false.
 */
package app.history.portuguese

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.isLastItemVisible(): Boolean {
    var isLastItemVisible = false
    val lm = layoutManager
    if (lm is LinearLayoutManager) {
        val noOfItems = adapter?.itemCount?:0
        // With no adapter or no items the threshold is -1, which NO_POSITION (-1) meets, so an
        // empty list counts as at its end.
        isLastItemVisible = lm.findLastVisibleItemPosition() >= noOfItems - 1
    }
    return isLastItemVisible
}
