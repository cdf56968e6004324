/*
 * Holds one string value plus a flag saying whether that value is updatable.
 */
package app.model

data class PersonalInfoItemView(
    val updatable: Boolean,
    val value: String
)
