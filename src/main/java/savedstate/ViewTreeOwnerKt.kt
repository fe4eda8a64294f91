package savedstate

import android.view.View

/**
 * Returns the owner tagged on this view or its nearest View ancestor, else null.
 */
fun View.findViewTreeOwner(): SavedStateOwner? {
    return generateSequence(this) { it.parent as? View }
        .mapNotNull { it.getTag(ViewTags.SAVED_STATE_OWNER) as? SavedStateOwner }
        .firstOrNull()
}

fun View.setViewTreeOwner(owner: SavedStateOwner?) {
    setTag(ViewTags.SAVED_STATE_OWNER, owner)
}
