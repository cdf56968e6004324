/*
 * Holds the id and title, both strings, nested inside PersonalInfoObject.
 */
package app.hiring.model

data class PersonalInfoValue(
    val id: String,
    val title: String
)
