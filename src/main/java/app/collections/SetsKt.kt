/*
 * Builds new insertion-ordered sets and never modifies the receiver. Each LinkedHashSet is sized
 * with mapCapacity of the number of elements it is expected to hold.
 */
package app.collections

import java.util.Collections
import java.util.LinkedHashSet

public infix fun <T> Set<T>.union(other: Iterable<T>): LinkedHashSet<T> {
    // A non-Collection has no known size, so twice the receiver's size is used as the estimate.
    // For example, a 3-element set plus a 4-element list gives 7.
    val capacity = when (other) {
        is Collection -> this.size + other.size
        else -> this.size * 2
    }
    val result = LinkedHashSet<T>(mapCapacity(capacity))
    result.addAll(this)
    result.addAll(other)
    return result
}

public operator fun <T> Set<T>.plus(element: T): LinkedHashSet<T> {
    val result = LinkedHashSet<T>(mapCapacity(size + 1))
    result.addAll(this)
    result.add(element)
    return result
}

public fun <T> setOf(vararg elements: T): Set<T> =
    when (elements.size) {
        // Zero or one argument returns EmptySet or an immutable singleton. Larger inputs keep each
        // duplicate once, in first-seen order.
        0 -> EmptySet
        1 -> Collections.singleton(elements[0])
        else -> {
            val set = LinkedHashSet<T>(mapCapacity(elements.size))
            for (element in elements) {
                set.add(element)
            }
            set
        }
    }
