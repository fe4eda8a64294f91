/*
 * Describes a styled text label as immutable values with value equality. equals checks every
 * constructor property. The Int-coded alignment, direction and maxLines are compared through the
 * Alignment, Direction and LineLimit helpers, and hashCode feeds them through the matching hash
 * helpers. Equal labels hash equally as long as each areEqual and hash pair agrees.
 */
package app.ui.label

import graphics.Alignment
import graphics.Direction
import graphics.LineLimit
import graphics.Paint

class StyledLabel(
    val text: String = "",
    val spans: List<TextSpan>,
    val maxLines: Int,
    val background: Paint? = null,
    val cornerRadius: Float = 1f,
    val border: Paint? = null,
    val borderWidth: Float = 1f,
    val spacing: Float = 0f,
    val alignment: Int = LabelDefaults.defaultAlignment(),
    val direction: Int = LabelDefaults.defaultDirection(),
    val fontSize: Float = 4f,
    val lineHeight: Float = 0f,
    val letterSpacing: Float = 1f,
    val shadowRadius: Float = 0f,
) : LabelBase() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes means a subclass instance never equals a StyledLabel.
        if (other == null || StyledLabel::class != other::class) return false

        other as StyledLabel

        if (text != other.text) return false
        if (background != other.background) return false
        if (cornerRadius != other.cornerRadius) return false
        if (border != other.border) return false
        if (borderWidth != other.borderWidth) return false
        if (spacing != other.spacing) return false
        // Alignment, direction and maxLines are compared through helpers rather than with !=, so
        // two different Ints can count as equal.
        if (!Alignment.areEqual(alignment, other.alignment)) return false
        if (!Direction.areEqual(direction, other.direction)) return false
        if (fontSize != other.fontSize) return false
        if (lineHeight != other.lineHeight) return false
        if (letterSpacing != other.letterSpacing) return false
        if (shadowRadius != other.shadowRadius) return false
        if (!LineLimit.areEqual(maxLines, other.maxLines)) return false
        // Lists compare element by element in order, so the same spans in another order are
        // unequal.
        if (spans != other.spans) return false

        return true
    }

    /**
     * hashCode must stay consistent with equals. Any property added to or dropped from equals
     * needs the same change here, using the matching hash helper.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + spans.hashCode()
        result = 31 * result + (background?.hashCode() ?: 0)
        result = 31 * result + cornerRadius.hashCode()
        result = 31 * result + (border?.hashCode() ?: 0)
        result = 31 * result + borderWidth.hashCode()
        result = 31 * result + spacing.hashCode()
        result = 31 * result + Alignment.hash(alignment)
        result = 31 * result + Direction.hash(direction)
        result = 31 * result + fontSize.hashCode()
        result = 31 * result + lineHeight.hashCode()
        result = 31 * result + letterSpacing.hashCode()
        result = 31 * result + shadowRadius.hashCode()
        result = 31 * result + LineLimit.hash(maxLines)
        return result
    }

}
