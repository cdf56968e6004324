package app.regex

/**
 * Splits [input] into the ranges lying between the matches that [nextFunction] finds,
 * starting at [startIndex] and yielding at most [limit] ranges when [limit] is positive.
 */
class RegexMatchSequence(
    val input: CharSequence,
    val startIndex: Int,
    val limit: Int,
    val nextFunction: (CharSequence, Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {
    /**
     * Every call builds a fresh iterator, so the sequence can be walked more than once.
     */
    public override fun iterator(): Iterator<IntRange> = RegexMatchIterator(this)
}
