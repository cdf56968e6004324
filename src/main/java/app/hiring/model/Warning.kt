/*
 * Records a warning by required id, with a nullable reason, datetime and status.
 */
package app.hiring.model

data class Warning(
    val id: Int,
    val warningReason: String?,
    val warningDatetime: String?,
    val status: String?
)
