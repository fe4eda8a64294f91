/*
 * Orders bundles for display. Each round takes the first remaining bundle with axis code ES, then
 * EA, then LC, and after each one appends the bundles reached by following next_bundle_id. Every
 * bundle taken is removed from the list passed in, so the caller's list shrinks.
 */
package app.support

import br.org.ralretec.edu.data.model.digital_activity.DABundle
import br.org.ralretec.edu.data.model.digital_activity.DisplayableDAItem

class IxbeVikListBuilder(private val das: MutableList<DABundle>) {

    val displayedItems =
        mutableListOf<DisplayableDAItem>()

    fun addItem(item: DisplayableDAItem) {
        displayedItems.add(item)
    }

    fun insertItem(index: Int, item: DisplayableDAItem) {
        // Indexes past the last element are ignored, so this cannot append, and it does nothing on
        // an empty list.
        if (index > displayedItems.lastIndex) return
        displayedItems.add(index = index, element = item)
    }

    private fun moveBundleByAxisCode(
        bundleAxisCode: String,
    ) {
        val bundle = das.find {
            it.axisCode == bundleAxisCode
        }

        bundle?.let {
            addItem(it)
            moveChainedBundles(bundle = it)
            das.remove(it)
        }
    }

    private fun moveChainedBundles(bundle: DABundle) {
        val nextBundleId: String = bundle.next_bundle_id ?: return

        val chainedBundle = das.find {
            it.id == nextBundleId
        }
        chainedBundle?.let {
            addItem(it)
            das.remove(it)
            moveChainedBundles(bundle = it)
        }
    }

    fun buildDisplayList(): List<DisplayableDAItem> {
        val listRepeat = das.size
        // With three bundles this runs four rounds; a bundle that is outside every chain and has
        // none of the three codes is never listed.
        repeat(listRepeat + 1) {
            moveBundleByAxisCode(
                bundleAxisCode = "ES",
            )
            moveBundleByAxisCode(
                bundleAxisCode = "EA",
            )
            moveBundleByAxisCode(
                bundleAxisCode = "LC",
            )
        }

        return displayedItems
    }

}
