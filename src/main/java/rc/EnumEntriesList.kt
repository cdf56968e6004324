/*
 * Exposes a fixed enum array as a read-only indexed list whose lookups go through ordinals.
 */
package rc

import java.io.Serializable
import app.collections.d_2

class EnumEntriesList<T : Enum<T>>(
    private val entries: Array<T>
) : d_2<T>(), a_2<T>, Serializable {

    override fun c(): Int = entries.size
    override fun get(index: Int): T {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }
    /**
     * The ordinal is used as the index, then identity is checked, so an entry whose position
     * differs from its ordinal reads as absent.
     */
    override fun contains(element: T): Boolean = entries.getOrNull(element.ordinal) === element
    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }
    override fun lastIndexOf(element: T): Int = indexOf(element)

}
