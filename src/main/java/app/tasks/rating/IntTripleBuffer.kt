/*
 * Growable IntArray stack for single values and groups of three or four ints. It also has an
 * in-place quicksort over groups of three.
 */
package app.tasks.rating

class IntTripleBuffer(capacity: Int = 10) {
    var data = IntArray(capacity)
    var size = 0

    /**
     * No bounds check: the caller must not pop when size is 0.
     */
    fun pop(): Int {
        return data[--size]
    }

    fun push(a: Int) {
        // The array doubles when full, e.g. capacity 10 grows to 20 on the eleventh push.
        if (size >= data.size) {
            data = data.copyOf(data.size * 2)
        }
        data[size++] = a
    }

    fun pushTriple(a: Int, b: Int, c: Int) {
        if (size + 3 >= data.size) {
            data = data.copyOf(data.size * 2)
        }
        // The third value is added to the first two before they are stored: (2, 5, 1) is stored as
        // 3, 6, 1.
        data[size] = a + c
        data[size + 1] = b + c
        data[size + 2] = c
        size += 3
    }

    fun pushQuad(a: Int, b: Int, c: Int, d: Int) {
        if (size + 4 >= data.size) {
            data = data.copyOf(data.size * 2)
        }
        data[size] = a
        data[size + 1] = b
        data[size + 2] = c
        data[size + 3] = d
        size += 4
    }

    // Quicksort of the triples starting at a..b, ordered by first then second value;
    // the triple at b is the pivot.
    fun sort(a: Int, b: Int) {
        if (a < b) {
            // Lomuto partition over triple start indices. j is the start of the last triple found
            // at or below the pivot, so it begins one triple before a. For keys 5, 1, 3 at starts
            // 0, 3 and 6, the pivot is 3: only key 1 moves, to start 0, and j ends at 0.
            var j = a - 3
            for (k in a until b step 3) {
                val t0 = data[k]
                val t1 = data[b]
                if (t0 < t1 || (t0 == t1 && data[k + 1] <= data[b + 1])) {
                    j += 3
                    swapTriples(j, k)
                }
            }
            // The pivot moves just after the low group. In that example the keys become 1, 3, 5;
            // the left part ends at j and the right part starts at j + 6, one triple past the
            // pivot.
            swapTriples(j + 3, b)
            sort(a, j)
            j += 6
            sort(j, b)
        }
    }

    fun swapTriples(a: Int, b: Int) {
        for (k in 0 until 3) {
            val t = data[a + k]
            data[a + k] = data[b + k]
            data[b + k] = t
        }
    }
}
