/*
 * Ranking data with every field nullable; each rank entry is typed only as Any?.
 */
package app.hiring.model

data class Ranking(
    val ranks: List<Any?>?,
    val userRank: String?,
    val daysRemains: Int?,
    val dateLabel: String?
)
