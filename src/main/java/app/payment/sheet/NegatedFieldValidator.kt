package app.payment.sheet

import kotlin.text.Regex as e_2

// True when the value does not satisfy the pattern
class NegatedFieldValidator(private val validator: e_2) : (String?) -> Boolean {
    override fun invoke(value: String?): Boolean {
        // Null is checked as an empty string before the result is inverted.
        return !validator.matches(value.orEmpty())
    }
}
