package app.absence

import androidx.fragment.app.A0_2
import io.sentry.c_2

data class SelectedReason(val reasons: IntArray, val otherReason: String?) {
    /**
     * The generated toString would print the array's identity; contentToString lists its elements.
     */
    override fun toString(): String = c_2.n(
        A0_2.n("SelectedReason(reasons=", reasons.contentToString(), ", otherReason="),
        otherReason,
        ")"
    )
}
