/*
 * Pairs a required id with a label that may be null.
 */
package models

data class Reason(
    val id: Int,
    val label: String?
)
