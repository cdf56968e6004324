/*
 * An immutable node that compares by value: equals and hashCode cover all nine constructor fields.
 * Each instance also takes an instanceId from a counter shared by every LayoutNode. Width, height,
 * tint and mode are compared through helper functions, and the other fields with plain equality.
 */
package app.ui.draw

import app.graphics.ColorValue
import app.graphics.GraphicsValues
import app.locks.Monitor
import app.units.Dimension

public class LayoutNode(
    @JvmField public val key: String,
    @JvmField public val width: Float,
    @JvmField public val height: Float,
    @JvmField public val innerWidth: Float,
    @JvmField public val innerHeight: Float,
    @JvmField public val root: SegmentList,
    @JvmField public val tint: Long,
    @JvmField public val mode: Int,
    @JvmField public val mirrored: Boolean,
) {

    /**
     * Postfix increment under idLock, so the first node gets 0 and the next gets 1, and
     * constructors on different threads do not read and bump the counter at the same time. The id
     * is not part of equals or hashCode, so equal nodes may carry different ids.
     */
    @JvmField
    public val instanceId: Int = synchronized(idLock) {
        instanceCount++
    }


    public companion object {
        /** Lock guarding [instanceCount]. */
        @JvmField
        public val idLock = Monitor(27)

        /** Instance counter that increments each time a new node is created. */
        @JvmField
        public var instanceCount = 0
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LayoutNode) return false

        if (key != other.key) return false
        if (!Dimension.sameValue(width, other.width)) return false
        if (!Dimension.sameValue(height, other.height)) return false
        if (innerWidth != other.innerWidth) return false
        if (innerHeight != other.innerHeight) return false
        if (root != other.root) return false
        if (!ColorValue.sameColor(tint, other.tint)) return false
        if (!GraphicsValues.modeEquals(mode, other.mode)) return false
        if (mirrored != other.mirrored) return false

        return true
    }

    /**
     * Folds the same fields in the same order as equals, using multiplier 31; mode is added as its
     * raw Int value.
     */
    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + width.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + innerWidth.hashCode()
        result = 31 * result + innerHeight.hashCode()
        result = 31 * result + root.hashCode()
        result = 31 * result + tint.hashCode()
        result = 31 * result + mode
        result = 31 * result + mirrored.hashCode()
        return result
    }


}
