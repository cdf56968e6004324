/*
 * Holds one achievement's key, label, description, completion flag and progress percentage; every
 * field may be null.
 */
package app.hiring.model

data class Achievement(
    val description: String?,
    val donePercentage: Int?,
    val isCompleted: Boolean?,
    val key: String?,
    val label: String?
)
