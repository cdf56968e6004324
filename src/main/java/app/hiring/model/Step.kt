/*
 * One step with a completion flag; only payload and subTitle may be null.
 */
package app.hiring.model

data class Step(
    val isCompleted: Boolean,
    val key: String,
    val payload: List<Any?>?,
    val subTitle: String?,
    val text: String
)
