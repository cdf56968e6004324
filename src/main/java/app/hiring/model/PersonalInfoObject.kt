/*
 * Wraps an id and title value with the same updatable flag used for plain string fields.
 */
package app.hiring.model

data class PersonalInfoObject(
    val updatable: Boolean,
    val value: PersonalInfoValue
)
