package ui.platform

import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Positions, sizes and the transform origin all travel as single Long values, so callers must pack
 * both axes the way the implementation unpacks them.
 */
interface GraphicsLayer {
    fun drawInto(canvas: Canvas)
    fun setPosition(position: Long)
    fun setSize(size: Long)
    fun containsPosition(position: Long): Boolean
    /**
     * Every transform input arrives in one call; changing one value still means passing all the
     * others.
     */
    fun setTransform(
         scaleX: Float,
         scaleY: Float,
         translationX: Float,
         translationY: Float,
         rotationZ: Float,
         rotationX: Float,
         rotationY: Float,
         z: Float,
         cX: Float,
         cY: Float,
         origin: Long,
         shape: Shape,
         clipToOutline: Boolean,
         layoutDirection: LayoutDirection,
         density: Density
    )

    fun setCompositing(compositingStrategy: CompositingStrategy, enabled: Boolean)

    fun invalidate()

    /**
     * Destroy any underlying resources
     */
    fun discard()

    /**
     * Transform the proposed coordinate to map into the local coordinate space of this layer,
     * performing the reverse-transformation if invertTransform is set to true.
     */
    fun transformPoint(pcoord: Long, invertTransform: Boolean): Long

    fun release()
}
