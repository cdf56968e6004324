/*
 * Pairs a plain string value with a flag saying whether it is updatable.
 */
package app.hiring.model

data class PersonalInfoItem(
    val updatable: Boolean,
    val value: String
)
