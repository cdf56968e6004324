/*
 * Describes a bank by a required id, with a nullable title and enabled flag.
 */
package app.hiring.model

data class Bank(
    val enabled: Boolean?,
    val id: Int,
    val title: String?
)
