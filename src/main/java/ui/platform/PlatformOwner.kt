package ui.platform

import ui.autofill.Autofill
import ui.autofill.AutofillTree
import ui.focus.FocusManager
import ui.font.Font
import ui.graphics.Canvas
import ui.haptic.HapticFeedback
import ui.system.AccessibilityManager
import ui.system.ClipboardManager
import ui.system.TextToolbar
import ui.system.ViewConfiguration
import ui.system.WindowInfo
import ui.textinput.TextInputService
import ui.unit.Density
import ui.unit.LayoutDirection

/**
 * Owner of a tree of [LayoutNode]s.
 */
interface PlatformOwner {

    /**
     * Bounds of each layer will be drawn if true
     */
    var showLayoutBounds: Boolean

    /**
     * Paired with onDetach; each takes the LayoutNode being added to or removed from the owned
     * tree.
     */
    fun onAttach(node: LayoutNode)

    fun onDetach(node: LayoutNode)

    /**
     * Position in and out is a single Long, so both axes are packed into one value;
     * calculateLocalPosition takes and returns the same packed form.
     */
    fun calculatePosition(localPosition: Long): Long

    fun calculateLocalPosition(position: Long): Long

    /**
     * Remeasure, layout and position changes are reported per node, each through its own callback.
     */
    fun onRemeasure(node: LayoutNode)

    fun onLayoutChange(node: LayoutNode)

    fun onPositionChange(node: LayoutNode)

    fun requestFocus(): Boolean

    fun sendApplyNotifications()

    fun onSemanticsChange()

    /**
     * The current measure iteration.
     */
    val measureIteration: Long

    /**
     * The view configuration.
     */
    val viewConfiguration: ViewConfiguration

    /**
     * The density of the current screen.
     */
    val density: Density

    /**
     * The focus manager used by the tree.
     */
    val focusManager: FocusManager

    /**
     * The autofillTree instance for autofill.
     */
    val autofillTree: AutofillTree

    /**
     * The snapshot observer.
     */
    val snapshotObserver: SnapshotObserver

    /**
     * The text input service used by the tree.
     */
    val textInputService: TextInputService

    /**
     * The font loader
     */
    val fontLoader: Font.ResourceLoader

    /**
     * The haptic feedback accessor
     */
    val hapticFeedBack: HapticFeedback

    /**
     * The accessibility manager
     */
    val accessibilityManager: AccessibilityManager

    /**
     * The clipboard manager for the current platform.
     */
    val clipboardManager: ClipboardManager

    /**
     * The text toolbar for the current platform.
     */
    val textToolbar: TextToolbar

    /**
     * The bridge object for composing with Autofill framework.
     */
    val autofill: Autofill?

    /**
     * The bridge object for checking the status of the window that Owner is attached to.
     */
    val windowInfo: WindowInfo

    /**
     * Creates a [GraphicsLayer] that draws with [drawBlock].
     */
    fun createLayer(
        drawBlock: Canvas.() -> Unit,
        invalidateParentLayer: () -> Unit
    ): GraphicsLayer

    // The layout direction of this owner
    val layoutDirection: LayoutDirection

    /**
     * Lives in the companion object, so one assignment changes it for every owner at once rather
     * than per instance; starts false.
     */
    companion object {
        /**
         * Global switch shared by all owners.
         */
        var enabled: Boolean = false
    }
}
