/*
 * Holds one warning: its id plus an optional reason, datetime and status.
 */
package app.model

data class WarningView(
    val id: Int,
    val warningReason: String?,
    val warningDatetime: String?,
    val status: String?,
)
