/*
 * Gives subclasses a read-only List whose iteration, searches, sub-lists, equality and hashing all
 * rest on the subclass's own size and get. indexOf walks forward through iterator(). lastIndexOf
 * walks backward through a list iterator started at size. equals and hashCode are final and follow
 * the element-by-element List rules, so any List with equal elements in the same order compares
 * equal.
 */
package app.collections

import C1.IndexIterator

abstract class AbstractReadOnlyList<out E> : AbstractReadOnlyCollection<E>(), List<E> {

    override fun listIterator(): ListIterator<E> {
        return ReadOnlyListIterator<E>(this,0)
    }

    override fun listIterator(index: Int): ListIterator<E> {
        return ReadOnlyListIterator<E>(this,index)
    }

    override fun subList(fromIndex: Int, toIndex: Int): List<E> {
        return SubList(this, fromIndex, toIndex)
    }

    /**
     * The sizes are compared before the loop, so otherIterator.next() is never called past the end
     * of the other list.
     */
    final override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is List<*>) return false

        val n = size
        if (n != other.size) return false

        val otherIterator = other.iterator()
        for (elem in this) {
            val elemOther = otherIterator.next()
            if (elem != elemOther) {
                return false
            }
        }

        return true
    }

    final override fun hashCode(): Int {
        var hashCode = 1
        for (e in this)
            // This is the 31-based fold from the List hashCode rule, with null elements counting
            // as 0. For example, [1, 2] gives 31*(31*1+1)+2 = 994.
            hashCode = 31 * hashCode + (e?.hashCode() ?: 0)
        return hashCode
    }


    override fun indexOf(element: @UnsafeVariance E): Int {
        var index = 0
        for (item in iterator()) {
            if (item == element)
                return index
            index++
        }
        // The method returns -1 when the list is empty or has no equal element.
        return -1
    }

    override fun iterator(): Iterator<E> {
        return IndexIterator(this, 6) as Iterator<E>
    }

    override fun lastIndexOf(element: @UnsafeVariance E): Int {
        val iterator = listIterator(size)
        while (iterator.hasPrevious()) {
            if (iterator.previous() == element)
                // Scanning backward finds the last occurrence first. After previous() returns the
                // match, nextIndex() equals that element's index.
                return iterator.nextIndex()
        }
        return -1
    }
}
