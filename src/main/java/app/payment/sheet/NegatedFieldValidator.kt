package app.payment.sheet

import kotlin.text.Regex

// True when the value does not satisfy the pattern
class NegatedFieldValidator(private val validator: Regex) : (String?) -> Boolean {
    override fun invoke(value: String?): Boolean {
        // Null is checked as an empty string before the result is inverted.
        return !validator.matches(value.orEmpty())
    }
}
