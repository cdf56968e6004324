/*
 * Holds a Matcher and its input; range() spans the current match.
 */
package app.regex

import java.util.regex.Matcher

class RegexMatchResult(val matcher: Matcher, val input: String) {
    fun range() = matcher.start() until matcher.end()
}
