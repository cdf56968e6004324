/*
 * Holds text with its spans, optional leading and trailing styles, spacing, line range and
 * padding, and is compared and hashed by value over all fourteen fields. Equality checks text,
 * leading style and hashSeed first. It then checks the trailing style and spacing, the line bounds
 * through GraphicsValues helpers, and the paddings and maxLines, with the span list last.
 */
package app.ui.draw

import app.graphics.GraphicsValues
import app.graphics.PaintStyle

class StyledText(
    @JvmField val text: String,
    @JvmField val spans: List<Any>,
    @JvmField val maxLines: Int,
    @JvmField val leadingStyle: PaintStyle?,
    @JvmField val hashSeed: Float,
    @JvmField val trailingStyle: PaintStyle?,
    @JvmField val lineSpacing: Float,
    @JvmField val letterSpacing: Float,
    @JvmField val firstLine: Int,
    @JvmField val lastLine: Int,
    @JvmField val topPadding: Float,
    @JvmField val bottomPadding: Float,
    @JvmField val startPadding: Float,
    @JvmField val endPadding: Float
) : LayoutBase() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The javaClass check admits only objects of exactly this class.
        if (other == null || javaClass != other.javaClass) return false
        other as StyledText
        if (text != other.text) return false
        // Using != on the nullable styles makes two nulls equal and a null against a non-null
        // unequal.
        if (leadingStyle != other.leadingStyle) return false
        if (hashSeed == other.hashSeed) {
            if (trailingStyle != other.trailingStyle) return false
            if (lineSpacing == other.lineSpacing && letterSpacing == other.letterSpacing) {
                if (!GraphicsValues.lineStartEquals(firstLine, other.firstLine)) return false
                if (!GraphicsValues.lineEndEquals(lastLine, other.lastLine)) return false
                if (topPadding == other.topPadding && bottomPadding == other.bottomPadding &&
                    startPadding == other.startPadding && endPadding == other.endPadding &&
                    maxLines == other.maxLines
                ) {
                    if (spans != other.spans) return false
                    return true
                }
            }
        }
        return false
    }

    /**
     * A null style contributes 0. firstLine, lastLine and maxLines go in as raw Ints, and the
     * floats through Float.hashCode.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + spans.hashCode()
        result = 31 * result + (leadingStyle?.hashCode() ?: 0)
        result = 31 * result + hashSeed.hashCode()
        result = 31 * result + (trailingStyle?.hashCode() ?: 0)
        result = 31 * result + lineSpacing.hashCode()
        result = 31 * result + letterSpacing.hashCode()
        result = 31 * result + firstLine
        result = 31 * result + lastLine
        result = 31 * result + topPadding.hashCode()
        result = 31 * result + bottomPadding.hashCode()
        result = 31 * result + startPadding.hashCode()
        result = 31 * result + endPadding.hashCode()
        result = 31 * result + maxLines
        return result
    }
}
