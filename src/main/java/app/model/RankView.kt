/*
 * Holds nullable rank figures: an id, hours, total salary and an order string.
 */
package app.model

data class RankView(
    val id:Int?,
    val noOfHours:Double?,
    val totalSalary:Double?,
    val order:String?
)
