/*
 * Links a required job id to a Float penalty that may be null.
 */
package models

data class Penalty(
    val jobId: Int,
    val penalty: Float?
)
