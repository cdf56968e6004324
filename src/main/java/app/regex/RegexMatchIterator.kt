package app.regex

class RegexMatchIterator(private val sequence: RegexMatchSequence) : Iterator<IntRange> {

    private var nextState = -1 // -1 for unknown, 0 for done, 1 for continue
    /**
     * The start is clamped to the input, e.g. -3 becomes 0 and 10 on a 4-char input becomes 4.
     */
    private var nextIndex = sequence.startIndex.coerceIn(0, sequence.input.length)
    private var nextStart = nextIndex
    private var nextItem: IntRange? = null

    private var count = 0

    private fun calculateNext() {
        if (nextIndex < 0) {
            nextState = 0
            nextItem = null
            return
        }

        // count rises before the check, so limit n yields at most n ranges. The last of them runs
        // to the end of the input. Past the end, only the skip after a zero-length match occurs.
        if (sequence.limit > 0 && ++count >= sequence.limit || nextIndex > sequence.input.length) {
            nextItem = nextStart..sequence.input.lastIndex
            // No further search: the next call ends the iteration
            nextIndex = -1
        } else {
            val match = sequence.nextFunction(sequence.input, nextIndex)
            if (match == null) {
                nextItem = nextStart..sequence.input.lastIndex
                // No further search: the next call ends the iteration
                nextIndex = -1
            } else {
                val (index, length) = match
                // For input "a,b" with a match at 1 of length 1, this yields 0..0 and the next
                // range starts at 2.
                nextItem = nextStart until index

                // Next time continue searching after the previous match
                nextIndex = index + length
                nextStart = index + length

                // Skip a character after a zero-length match
                if (length == 0) nextIndex++
            }
        }
        nextState = 1
    }

    override fun hasNext(): Boolean {
        if (nextState == -1) {
           calculateNext()
        }
        return nextState == 1
    }

    override fun next(): IntRange {
        if (nextState == -1) {
            calculateNext()
        }
        if (nextState == 0) {
            throw NoSuchElementException()
        }

        val result = nextItem
        nextItem = null

        // Reset the state so the next call computes the following range
        nextState = -1

        // Never null here, because state 1 is only set after nextItem is assigned.
        return result as IntRange
    }
}
