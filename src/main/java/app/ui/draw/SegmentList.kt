/*
 * A named group of transform values (offsets, scale, pivot and rotation) plus segments and tags.
 * It is compared by value and can be iterated through SegmentIterator.
 */
package app.ui.draw

import app.iterators.SegmentIterator

class SegmentList(
    @JvmField val name: String,
    @JvmField val offsetX: Float,
    @JvmField val offsetY: Float,
    @JvmField val scaleX: Float,
    @JvmField val scaleY: Float,
    @JvmField val pivotX: Float,
    @JvmField val pivotY: Float,
    @JvmField val rotation: Float,
    @JvmField val segments: List<Any>,
    @JvmField val tags: List<Any>
) : LayoutBase(), Iterable<Any> {

    /**
     * After the name matches, all seven transform floats must be exactly equal; these are IEEE
     * Float comparisons, so a NaN in any of them makes two otherwise identical lists unequal. The
     * segment and tag lists are compared last, element by element through List equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SegmentList) return false
        if (name != other.name) return false
        if (offsetX == other.offsetX && offsetY == other.offsetY && scaleX == other.scaleX &&
            scaleY == other.scaleY && pivotX == other.pivotX && pivotY == other.pivotY &&
            rotation == other.rotation
        ) {
            if (segments != other.segments) return false
            if (tags != other.tags) return false
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + offsetX.hashCode()
        result = 31 * result + offsetY.hashCode()
        result = 31 * result + scaleX.hashCode()
        result = 31 * result + scaleY.hashCode()
        result = 31 * result + pivotX.hashCode()
        result = 31 * result + pivotY.hashCode()
        result = 31 * result + rotation.hashCode()
        result = 31 * result + segments.hashCode()
        result = 31 * result + tags.hashCode()
        return result
    }

    /**
     * Every call returns a new SegmentIterator over this list, so separate loops do not share a
     * position.
     */
    override fun iterator(): Iterator<Any> {
        return SegmentIterator(this)
    }
}
