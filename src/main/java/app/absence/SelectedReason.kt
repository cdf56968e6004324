/*
 * Holds chosen reason ids and optional free text; toString prints the array contents.
 */
package app.absence


data class SelectedReason(val reasons: IntArray, val otherReason: String?) {
    override fun toString(): String = "SelectedReason(reasons=${reasons.contentToString()}, otherReason=$otherReason)"
}
