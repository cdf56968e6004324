package app.collections

import Ed.DependencyLocator
import w3.HashUtils
import java.util.RandomAccess

class SubList<out T>(val list: AbstractReadOnlyList<T>, val fromIndex: Int, toIndex: Int) : AbstractReadOnlyList<T>(), RandomAccess {
    val _size: Int

    /**
     * Constructs a sub-range view into the given list.
     *
     * @param fromIndex the index into the given [list]
     * denoting the start of the range (inclusive)
     * @param toIndex the index into the given [list]
     * denoting the end of the range (exclusive)
     */
    init {
        // Bounds are checked against list's size only here. After that, reads map index to
        // fromIndex + index.
        DependencyLocator.checkRangeIndexes(fromIndex, toIndex, list.size)
        _size = toIndex - fromIndex
    }

    public override val size: Int
        get() = _size

    public override fun get(index: Int): T {
        val size = _size
        if (index < 0 || index >= size) {
            // E.g. fromIndex 2 and toIndex 5 give size 3: get(1) reads list[3], and get(3) throws.
            throw IndexOutOfBoundsException(HashUtils.buildMessage(index, size, "index: ", ", size: "))
        }
        return list[fromIndex + index]
    }
}
