/*
 * Holds a reason's id and title; toString labels them ReasonView.
 */
package app.model.reason

data class ReasonView2 (val id: Int, val title: String) {

    override fun toString(): String = "ReasonView(id=$id, title=$title)"
}
