/*
 * Wraps a compiled Pattern; matches2 requires the whole input to match, and toString returns the
 * pattern's source.
 */
package app.regex

import java.io.Serializable
import java.util.regex.Pattern

class Regex(regex: String?) :
    Serializable {
    private val pattern: Pattern = Pattern.compile(regex)
    fun matches2(input: CharSequence): Boolean {
        return pattern.matcher(input).matches()
    }

    override fun toString(): String {
        return pattern.toString()
    }
}
