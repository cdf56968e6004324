/*
 * Pairs a required title with an optional key, which may be null.
 */
package app.hiring.model

data class Payload(
    val key: String?,
    val title: String
)
