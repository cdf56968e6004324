/*
 * Holds a transaction's amount, notes and type, each of which may be null.
 */
package models

data class Transaction(
    val amount: Float?,
    val notes: String?,
    val type: String?
)
