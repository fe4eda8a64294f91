/*
 * Reports whether a RecyclerView laid out by a LinearLayoutManager shows its last adapter item.
 * Any other layout manager gives false.
 */
package app.material

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.isLastItemVisible(): Boolean {
    val layoutManager = layoutManager as? LinearLayoutManager ?: return false
    val totalItemCount = adapter?.itemCount ?: 0
    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
    
    // With no adapter or no items, totalItemCount is 0 and the check becomes position >= -1, which
    // holds.
    return lastVisibleItemPosition >= totalItemCount - 1
}
