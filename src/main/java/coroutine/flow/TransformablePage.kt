package coroutine.flow

/**
 * Holds the data of a page together with the offsets of the original pages it was built from.
 *
 * @param originalPageOffsets offsets of the original pages; must not be empty.
 *
 * @param data the items of this page.
 */
internal class TransformablePage<T : Any>(
    val originalPageOffsets: IntArray,
    val data: List<T>,
    /**
     * Offset of the original page that this page is associated with.
     */
    val hintOriginalPageOffset: Int
) {
    @kotlin.jvm.JvmField
    val hintOriginalIndices: List<Int>? = null

    init {
        if (originalPageOffsets.isEmpty()) {
            throw IllegalArgumentException(
                "originalPageOffsets cannot be empty when constructing TransformablePage"
            )
        }
    }

    /**
     * Create a page for a single original page offset, which also serves as its hint offset.
     */
    internal constructor(
        originalPageOffset: Int,
        data: List<T>
    ) : this(
        intArrayOf(originalPageOffset),
        data,
        originalPageOffset
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Exact class match rather than an `is` check, so a subclass instance never equals a base
        // instance and equality stays symmetric.
        if (other == null || TransformablePage::class.java != other.javaClass) {
            return false
        }
        val that = other as TransformablePage<*>
        // Arrays compare by identity with `!=`, so offsets are compared element by element.
        if (!originalPageOffsets.contentEquals(that.originalPageOffsets)) {
            return false
        }
        if (data != that.data) {
            return false
        }
        if (hintOriginalPageOffset != that.hintOriginalPageOffset) {
            return false
        }
        return if (hintOriginalIndices != that.hintOriginalIndices) {
            false
        } else true
    }

    override fun hashCode(): Int {
        // Uses the array's content hash to stay consistent with the contentEquals check in equals.
        var result = originalPageOffsets.contentHashCode()
        result = 31 * result + data.hashCode()
        result = 31 * result + hintOriginalPageOffset
        result = 31 * result + (hintOriginalIndices?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("TransformablePage(originalPageOffsets=")
            .append(originalPageOffsets.contentToString())
            .append(", data=")
            .append(data)
            .append(", hintOriginalPageOffset=")
            .append(hintOriginalPageOffset)
            .append(", hintOriginalIndices=")
            .append(hintOriginalIndices)
            .append(')')
        return sb.toString()
    }

    companion object {
        /**
         * Offset 0 serves as both the only original offset and the hint, which satisfies the
         * non-empty offsets rule.
         */
        val EMPTY = TransformablePage(0, listOf<Any>())
    }
}
