/*
 * Pairs a status key with a title, either of which may be null.
 */
package models

data class JobStatus(
    val key: String?,
    val title: String?
)
