package br.org.ralretec.edu.host

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.shadows.ShadowDialog

/**
 * The Compose screens (and their dialogs) as a person reads and taps them, through the semantics
 * the Compose views give accessibility services.
 */
object ComposeHost {

    /** The semantics nodes of the Compose views under root and of the dialog showing, unmerged. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(root: View): List<SemanticsNode> {
        val roots = mutableListOf<ViewRootForTest>()
        fun walk(view: View) {
            if (view is ViewRootForTest) roots += view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { walk(it) }
        val found = mutableListOf<SemanticsNode>()
        fun collect(node: SemanticsNode) {
            found += node
            node.children.forEach { collect(it) }
        }
        // Compose measures and lays out (lazy lists their items) when it draws, which the host
        // does not do on its own.
        roots.forEach { it.measureAndLayoutForTest(); collect(it.semanticsOwner.unmergedRootSemanticsNode) }
        return found
    }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** The texts shown, in layout order. */
    fun texts(root: View): List<String> = nodes(root).flatMap { it.texts() }

    /** Taps the control that shows text (a button's label, a card's name). */
    fun click(root: View, text: String) {
        fun tappable(node: SemanticsNode?): SemanticsNode? =
            if (node == null || SemanticsActions.OnClick in node.config) node else tappable(node.parent)
        val node = nodes(root).filter { text in it.texts() }.firstNotNullOfOrNull { tappable(it) }
            ?: throw AssertionError("nothing to tap shows \"$text\"; shown: ${texts(root)}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Types text into the field labelled label, as the keyboard sets a field's text. */
    fun type(root: View, label: String, text: String) {
        fun field(node: SemanticsNode?): SemanticsNode? =
            if (node == null || SemanticsActions.SetText in node.config) node else field(node.parent)
        val node = nodes(root).filter { label in it.texts() }.firstNotNullOfOrNull { field(it) }
            ?: throw AssertionError("no field labelled \"$label\"; shown: ${texts(root)}")
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    }
}
