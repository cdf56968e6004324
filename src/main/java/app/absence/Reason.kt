/*
 * Value pairing an integer id with a title string, compared by both.
 */
package app.absence

data class Reason(val id: Int, val title: String)
