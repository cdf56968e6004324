/*
 * Describes one step; only payload and subTitle may be null, and payload entries are untyped.
 */
package app.model

data class StepView(
    val isCompleted: Boolean,
    val key: String,
    val payload: List<Any?>?,
    val subTitle: String?,
    val text: String
)
